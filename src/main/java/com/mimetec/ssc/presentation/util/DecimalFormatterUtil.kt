/*
 * Builds java.text.DecimalFormat instances from a CurrencyFormat configuration plus an ISO
 * currency code, and formats doubles with them. configureFormat returns null instead of throwing,
 * and formatValue turns that null into a placeholder, so callers can pass one result straight to
 * the other.
 */
package com.mimetec.ssc.presentation.util

import com.mimetec.ssc.domain.models.configuration.CurrencyFormat
import com.google.gson.Gson
import app.format.AmountFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency

class DecimalFormatterUtil {

    companion object {

        /**
         * A null format, which configureFormat yields on bad input, is logged and gives the
         * placeholder instead of a number.
         */
        fun formatValue(decimalFormat: DecimalFormat?, value: Double): String {
            if (decimalFormat == null) {
                AppLogger.error("DecimalFormatterUtil.formatValueString, (decimalFormat == null)")
                return "-.--"
            }
            return decimalFormat.format(value)
        }

        fun configureFormat(
            currencyFormat: CurrencyFormat?,
            currencyISO: String?
        ): DecimalFormat? {
            // Stays null unless every step below succeeds; any exception, such as
            // Currency.getInstance rejecting an unknown ISO code, is logged and null is returned.
            var decimalFormat: DecimalFormat? = null
            try {
                if (currencyFormat == null || currencyISO == null || currencyISO.isEmpty()) {
                    return null
                }
                val formatSymbols = DecimalFormatSymbols()

                AppLogger.debug(
                    "DecimalFormatterUtil.configureFormat, currencyFormat: " + Gson().toJson(
                        currencyFormat
                    )
                        .toString() + "\n + currencyISO: " + currencyISO
                )
                val format = DecimalFormat()
                // Only the first character of each configured separator is used, replacing the
                // default-locale symbols.
                formatSymbols.decimalSeparator = currencyFormat.decimalSeparator[0]
                formatSymbols.groupingSeparator = currencyFormat.groupingSeparator[0]
                format.decimalFormatSymbols = formatSymbols
                format.currency = Currency.getInstance(currencyISO)
                // With min 0 and max 2, 3.456 formats as 3.46 and 3.0 as 3.
                format.minimumFractionDigits = currencyFormat.minFractionDigits.toInt()
                format.maximumFractionDigits = currencyFormat.maxFractionDigits.toInt()
                format.isGroupingUsed = currencyFormat.groupingEnabled
                decimalFormat = format
            } catch (exception: Exception) {
                AppLogger.errorWithCause("DecimalFormatterUtil.configureFormat exception ", exception)
            }
            return decimalFormat
        }

        fun createChfFormat(): DecimalFormat? {
            return configureFormat(AmountFormatter.defaultFormat(), "CHF")
        }
    }
}
