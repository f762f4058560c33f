/*
 * Both classes make every property nullable, so a key missing from the JSON leaves null without
 * breaking Kotlin's typing.
 */
package changenotes

/** Change notes read by Gson from the `change_notes_<id>` string: `{title, sections: [{heading, items}]}`. */
class ScanRule(val title: String?, val sections: ArrayList<ScanRuleSection>?)

class ScanRuleSection(val heading: String?, val items: ArrayList<String>?)
