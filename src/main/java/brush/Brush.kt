package brush

import com.belritra.datacapture.core.e1_2

class Brush(private val fillColor: Int, private val strokeColor: Int, private val strokeWidth: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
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
        // Built from the same three fields that equals compares, using 31 as the multiplier.
        return (fillColor * 31 + strokeColor) * 31 + strokeWidth.hashCode()
    }

    override fun toString(): String {
        // Both colours go through e1_2.a; the stroke width prints as a plain float.
        return "Brush{fillColor=${e1_2.a(fillColor)}, strokeColor=${e1_2.a(strokeColor)}, strokeWidth=$strokeWidth}"
    }

    companion object
}
