/*
 * Returns the midpoint between the value truncated and rounded half-up at the given scale: for
 * 1.236 at scale 2, 1.23 plus (1.24 - 1.23)/2 gives 1.235, while 1.234 stays 1.23.
 */
package com.mimetec.ssc.presentation.util

import java.math.BigDecimal
import java.math.RoundingMode

class RoundingUtil {
    companion object {
        fun roundToScale(number: BigDecimal, scale: Int): BigDecimal {
            val roundedDown: BigDecimal = number.setScale(scale, RoundingMode.DOWN)
            val higherBound: BigDecimal = number.setScale(scale, RoundingMode.HALF_UP).subtract(
                roundedDown
            ).divide(BigDecimal.valueOf(2.0))
            return roundedDown.add(higherBound)
        }
    }
}
