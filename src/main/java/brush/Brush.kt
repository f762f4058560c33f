/*
 * Value type for a fill colour, a stroke colour and a stroke width, with equality and hashing over
 * all three and a toString that shows the colours in hex.
 */
package brush

class Brush(private val fillColor: Int, private val strokeColor: Int, private val strokeWidth: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an instance of a subclass never equals a Brush.
        if (other?.javaClass != Brush::class.java) return false
        val brush = other as Brush

        when {
            fillColor != brush.fillColor -> return false
            strokeColor != brush.strokeColor -> return false
            strokeWidth != brush.strokeWidth -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        // Folds the three fields with 31 as multiplier, over the same fields that equals checks.
        return (fillColor * 31 + strokeColor) * 31 + strokeWidth.hashCode()
    }

    override fun toString(): String {
        // Both colours print as #AARRGGBB; the stroke width prints as a plain float.
        return "Brush{fillColor=${"#%08X".format(fillColor)}, strokeColor=${"#%08X".format(strokeColor)}, strokeWidth=$strokeWidth}"
    }

    companion object
}
