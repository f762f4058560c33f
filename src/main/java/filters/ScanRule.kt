package filters

/** One filter tag: its chip text, what removing it does, and whether removing it resets every filter. */
class ScanRule(val title: String, val removeAction: Runnable, val isResetAll: Boolean = false)
