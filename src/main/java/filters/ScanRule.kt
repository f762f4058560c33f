package filters

/** One filter chip: its text, what closing it undoes, and whether closing it resets all filters. */
class ScanRule(val title: String, val removeAction: Runnable, val isResetAll: Boolean = false)
