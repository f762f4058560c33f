/*
 * Turns semicolon-separated scale receipt barcodes into ScaleBarcodeProcessingResult objects and
 * turns a result into a ScanActionRequest for retrieving the scale transaction. isScaleBarcode
 * recognizes such a code by the configured prefix followed by ';'. parse trims outer separators,
 * splits on ';', finds the first field starting with a marker letter, reads the two fields before
 * it as suspend number and amount, keeps the text after a marker in every field that contains one,
 * and takes a one-character last field as the state. The companion holds no mutable state.
 */
package app.scale.barcode

import app.config2.ConfigValue
import app.config2.ScaleReceiptPrefixSetting
import app.scan.ScanActionRequest
import kotlin.math.pow

class ScaleBarcodeMarkers {

    companion object ScaleBarcodeParser {
        private val markers = arrayOf("B", "I")

        private fun isSeparator(c: Char): Boolean {
            return c.isWhitespace() || c.toString() == ";"
        }

        /**
         * Keeps only the fields that contain a marker and returns the text after the first marker
         * in array order, not the first by position. "12B345" gives "345", and "I9B7" gives "7"
         * because B is checked before I.
         */
        private fun extractValuesAfterMarkers(list: List<String>): List<String> {
            val indices: MutableList<Int> = ArrayList()
            val filtered: MutableList<String> = ArrayList()
            list.forEach { item ->
                var found = false
                markers.forEach { marker ->
                    val index = item.indexOf(marker)
                    if (index != -1 && !found) {
                        indices.add(index + 1)
                        found = true
                    }
                }
                if (found) {
                    filtered.add(item)
                }
            }
            return filtered.mapIndexed { i: Int, it: String ->
                it.substring(indices[i], it.length)
            }
        }

        /**
         * Returns the index of the first field that starts with a marker; a marker later inside a
         * field does not count, and -1 means none.
         */
        private fun indexOfMarkerItem(list: List<String>): Int {
            list.forEachIndexed { index, item ->
                markers.forEach {
                    if (item.startsWith(it)) return index
                }
            }
            return -1
        }

        /**
         * Returns the text before the marker in the first field that contains one anywhere, "" for
         * a field starting with it or when no field has one; "01B761" gives "01".
         */
        private fun prefixBeforeMarker(list: List<String>): String {
            list.forEach { item ->
                markers.forEach {
                    val index: Int = item.indexOf(it)
                    if (index != -1) {
                        return item.substring(0, index)
                    }
                }
            }
            return ""
        }

        /**
         * Reads the field as whole hundredths: "1250" becomes 12.5. Text that is not an integer
         * makes toInt throw NumberFormatException.
         */
        private fun parseAmount(s: String): Double {
            val value = s.toInt()

            return value / 10.0.pow(2.0)
        }

        /**
         * registrationArea is the third character of the first extracted barcode, so
         * "7612345678901" gives "1".
         */
        fun toTransactionRequest(result: ScaleBarcodeProcessingResult): ScanActionRequest {
            val variables = HashMap<String, String>()
            variables["transactionIdentifier"] = result.suspendNumber
            variables["scaleTransactionAmount"] = result.amount.toString()
            variables["registrationArea"] = result.barcodes[0].substring(2, 3)

            return ScanActionRequest(
                actionProcessName = "",
                actionConfigId = "",
                reactionProcessNames = "ItemRegistration_RetrieveScaleTransaction",
                configParameterOverrides = variables,
                barcodeType = "",
                barcodeValue = ""
            )
        }

        fun getBarcodeType(barcode: String): String {
            // Any length other than 12 is reported as EAN-13.
            return if (barcode.count() == 12) "UPC-A" else "EAN-13"
        }

        fun isScaleBarcode(barcode: String): Boolean {
            val prefix: String = ConfigValue.get(ScaleReceiptPrefixSetting.INSTANCE).toString()
            // Matches the prefix plus ';' anywhere in the string, not only at the start.
            return barcode.contains("$prefix;")
        }

        fun parse(barcode: String): ScaleBarcodeProcessingResult? {

            val withoutPrefixAndSuffix: String

            // Strip leading and trailing separators
            var start = 0
            var end = barcode.length - 1
            // The loop first advances start past separators, then, once content is reached, moves
            // end back: " ;P;1;2; " ends with start 2 and end 6, giving "P;1;2". Whitespace inside
            // the fields is kept.
            var inContent = false
            while (start <= end) {
                val currentChar = if (inContent) barcode[end] else barcode[start]
                val isSeparator = isSeparator(currentChar)

                if (!inContent) {
                    if (!isSeparator) {
                        inContent = true
                    } else {
                        start++
                    }
                } else {
                    if (!isSeparator) {
                        break
                    } else {
                        end--
                    }
                }
            }

            withoutPrefixAndSuffix = barcode.subSequence(start, end + 1).toString()
            // Empty fields are dropped, so ";;" between values counts as one separator.
            val splitted = withoutPrefixAndSuffix.split(";").filter { it.isNotEmpty() }

            val prefix = splitted[0]
            val markerIndex = indexOfMarkerItem(splitted)
            // For "SC;4711;1250;B7612345678901;A" the marker field is at index 3, so the suspend
            // number is "4711" and the amount is 12.5; without a marker field they are "" and 0.0.
            val (suspendNumber, amount) = if (markerIndex != -1) {
                val suspendNumber = splitted[markerIndex - 2]
                val amount = splitted[markerIndex - 1]

                suspendNumber to parseAmount(amount)
            } else {
                "" to 0.0
            }

            // In the example above the marker is the field's first character, so the version is
            // "", and barcodes is ["7612345678901"].
            val versionOfTheCode = prefixBeforeMarker(splitted)
            val barcodes = extractValuesAfterMarkers(splitted)
            val possibleStateStr = splitted.last()
            // A one-character last field such as "A" becomes the state; a longer one gives "".
            val state = if (possibleStateStr.length == 1) possibleStateStr else ""
            return ScaleBarcodeProcessingResult(
                prefix,
                suspendNumber,
                amount,
                versionOfTheCode,
                barcodes,
                state
            )
        }
    }
}
