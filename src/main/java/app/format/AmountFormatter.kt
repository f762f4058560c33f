/*
 * Holds default currency display settings and turns decimal amount strings into whole cents, with
 * -1 for any input it cannot convert.
 */
package app.format

import com.mimetec.ssc.domain.models.configuration.CurrencyFormat
import java.math.BigDecimal

class AmountFormatter {
    companion object {
        fun defaultFormat() : CurrencyFormat {
            return CurrencyFormat().apply {
                decimalSeparator = "."
                groupingSeparator = "'"
                minFractionDigits = 2
                maxFractionDigits = 2
                groupingEnabled = true
            }
        }

        /**
         * Scale 2 followed by dropping the point turns "12.5" into "12.50" and then 1250. "1.234"
         * throws in setScale because no rounding mode is given, and text beyond Int range fails
         * toIntOrNull, so both give -1.
         */
        fun toCents(amount: String?) : Int {
            if (amount.isNullOrEmpty()) {
                return -1
            }
            var rounded = try {
                BigDecimal(amount)
                    .setScale(2)
                    .toString()
            } catch (e: NumberFormatException) {
                return -1
            } catch (e: ArithmeticException) {
                return -1
            }

            return rounded
                .replace(".", "")
                .toIntOrNull() ?: -1
        }
    }
}
