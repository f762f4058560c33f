/*
 * A titled text block of product information.
 */
package app.product

data class ProductInformation(
  val title: String,
  val body: String,
) {
  override fun toString(): String {
    return "ProductInformation(" +
      "title=$title, " +
      "body=$body)"
  }
}
