/*
 * Formats card numbers for display through a mask.
 */
package masking

object MaskFormatter {
    /**
     * Applies a mask to a card number: '#' takes the next card number character, '•' skips one.
     */
    fun applyMask(cardNumber: String, mask : String): String {
        // i is the card index: '#' and '•' both advance it, while other mask characters don't. For
        // example, "1234567812345678" with the mask "•••• ####" gives "•••• 5678".
        var i = 0
        return with(StringBuilder()) {
            mask.forEach { c : Char ->
                if (c == '#') {
                    append(cardNumber[i]); i++
                } else {
                    append(c)
                    if (c == '\u2022') i++
                }
            }
            toString()
        }
    }
}
