/*
 * One nutrition table row: left and right text, whether to indent it, and an optional subscript
 * count.
 */
package app.product

data class Nutrition(
  val leftLine: String,
  val rightLine: String,
  val applyIndent: Boolean,
  val subscriptCount: Int? = null
) {
  override fun toString(): String {
    return "Nutrition(" +
      "leftLine=$leftLine, " +
      "rightLine=$rightLine, " +
      "applyIndent=$applyIndent, " +
      "subscriptCount=$subscriptCount)"
  }
}
