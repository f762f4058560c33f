/*
 * Reads and writes string entries in the additionalProperties map of a SelfScanningTransaction
 * under fixed keys, so callers do not repeat the key names. Getters return null when the map or
 * the entry is absent. Setters pass values, including null, to putAdditionalProperty. Keys are
 * case-sensitive and mix styles such as "PhysicalCoupon" and "workstationId", so each getter and
 * setter pair must use the same literal. addScaleReceiptBarcode keeps a set of unique barcodes as
 * one JSON string in a single entry.
 */
package app.transaction2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import trip.BusinessUnit
import trip.SelfScanningTransaction

class TransactionExtraInformationHelper {
    companion object {

        /**
         * A single Gson is kept in the companion and reused for every barcode-set read and write,
         * rather than built per call.
         */
        private val gson: Gson = Gson()

        /**
         * Drops the workstation ID, the workstation code and the spamProtection entry, and does
         * nothing when additionalProperties is null. The "transferToWorkstationID" entry stays in
         * place.
         */
        fun removeWorkstationFields(transaction: SelfScanningTransaction) {
            transaction.additionalProperties?.remove("workstationId")
            transaction.additionalProperties?.remove("workstationCode")
            transaction.additionalProperties?.remove("spamProtection")
        }

        /** The store's point-of-sale id: its checkout terminal's id, null when it has none. */
        fun getPosId(store: BusinessUnit): String? = store.terminal?.terminalId

        fun getPhysicalCoupon(transaction: SelfScanningTransaction): String? =
            transaction.additionalProperties?.get("PhysicalCoupon")

        fun getSpamProtection(transaction: SelfScanningTransaction): String? =
            transaction.additionalProperties?.get("spamProtection")

        /**
         * Uses "transferToWorkstationID" with an upper-case ID, the same key that
         * setTransferToWorkstationId writes.
         */
        fun getTransferToWorkstationId(transaction: SelfScanningTransaction): String? =
            transaction.additionalProperties?.get("transferToWorkstationID")

        fun getWorkstationCode(transaction: SelfScanningTransaction): String? =
            transaction.additionalProperties?.get("workstationCode")

        fun getWorkstationId(transaction: SelfScanningTransaction): String? =
            transaction.additionalProperties?.get("workstationId")

        /**
         * The comparison ignores case, so "TRUE", "true" or "True" give true. Any other value, a
         * missing entry or a null map gives false. The two setters below write the upper-case
         * "TRUE" and "FALSE".
         */
        fun isPaymentInApp(transaction: SelfScanningTransaction): Boolean =
            transaction.additionalProperties?.get("paymentInApp")
                ?.equals("TRUE", ignoreCase = true)
                ?: false

        /**
         * The value goes to putAdditionalProperty unchanged, even when it is null.
         */
        fun setPaymentIdentifier(transaction: SelfScanningTransaction, paymentIdentifier: String?) {
            transaction.putAdditionalProperty("PaymentIdentifier", paymentIdentifier)
        }

        fun setCustomerId(transaction: SelfScanningTransaction, customerId: String?) {
            transaction.putAdditionalProperty("CustomerID", customerId)
        }

        fun setCustomerLastName(transaction: SelfScanningTransaction, customerLastName: String?) {
            transaction.putAdditionalProperty("CustomerLastName", customerLastName)

        }

        fun setCustomerSalutation(transaction: SelfScanningTransaction, customerSalutation: String?) {
            transaction.putAdditionalProperty("CustomerSalutation", customerSalutation)
        }

        fun setEmployeeCardId(transaction: SelfScanningTransaction, employeeCardId: String?) {
            transaction.putAdditionalProperty("employeeCardId", employeeCardId)
        }

        fun setLanguageCode(transaction: SelfScanningTransaction, languageCode: String?) {
            transaction.putAdditionalProperty("LanguageCode", languageCode)
        }

        fun setPaymentInAppFalse(transaction: SelfScanningTransaction) {
            transaction.putAdditionalProperty("paymentInApp", "FALSE")
        }

        fun setPaymentInAppTrue(transaction: SelfScanningTransaction) {
            transaction.putAdditionalProperty("paymentInApp", "TRUE")
        }

        fun setPhysicalCoupon(transaction: SelfScanningTransaction, physicalCoupon: String?) {
            transaction.putAdditionalProperty("PhysicalCoupon", physicalCoupon)
        }

        fun setRepeatedTransfer(transaction: SelfScanningTransaction, uuid: String?) {
            transaction.putAdditionalProperty("repeatedTransfer", uuid)
        }

        /**
         * A null or empty barcode returns early and leaves the transaction untouched.
         */
        fun addScaleReceiptBarcode(transaction: SelfScanningTransaction, barcode: String?) {
            if (barcode.isNullOrEmpty()) {
                return
            }

            // Starts empty, so a missing, null or empty ScaleReceiptBarcode entry results in a set
            // that holds only the new barcode.
            var scaleReceiptBarcodes = hashSetOf<String>()

            // Get set of scale receipt barcodes already added to transaction
            transaction.additionalProperties
                ?.get("ScaleReceiptBarcode")
                ?.let { json ->
                    if (json.isNotEmpty()) {
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // a HashSet of strings. A stored string that is not valid JSON makes Gson
                        // throw here.
                        scaleReceiptBarcodes = gson.fromJson(json, object : TypeToken<HashSet<String>>() {}.type)
                    }
                }

            // barcode is non-null here after the isNullOrEmpty return. Adding a barcode already in
            // the set leaves it unchanged: with ["A"] stored, adding "A" keeps one element and
            // adding "B" makes two.
            scaleReceiptBarcodes.add(barcode)

            // The whole set is serialized again and replaces the previous entry. The order of the
            // JSON array follows HashSet iteration, not the order of insertion.
            transaction.putAdditionalProperty(
                "ScaleReceiptBarcode",
                gson.toJson(scaleReceiptBarcodes)
            )
        }

        fun setSelfscanningTransaction(transaction: SelfScanningTransaction, selfScanningTransaction: String?) {
            transaction.putAdditionalProperty("SelfscanningTransaction", selfScanningTransaction)
        }

        fun setSpamProtection(transaction: SelfScanningTransaction, spamProtection: String?) {
            transaction.putAdditionalProperty("spamProtection", spamProtection)
        }

        fun setRalnoRioAppId(transaction: SelfScanningTransaction, ralnoRioAppId: String?) {
            transaction.putAdditionalProperty("RalnoRioAppID", ralnoRioAppId)
        }

        fun setRalnoRioGuid(transaction: SelfScanningTransaction, ralnoRioGuid: String?) {
            transaction.putAdditionalProperty("RalnoRioGUID", ralnoRioGuid)
        }

        /**
         * Stored under "SuperCardNumber18", not under a RalnoRio key like the two setters above,
         * so readers of this value must use that key.
         */
        fun setRalnoRioNumber18(transaction: SelfScanningTransaction, ralnoRioNumber18: String?) {
            transaction.putAdditionalProperty("SuperCardNumber18", ralnoRioNumber18)
        }

        fun setTransferToWorkstationId(transaction: SelfScanningTransaction, workstationId: String?) {
            transaction.putAdditionalProperty("transferToWorkstationID", workstationId)
        }

        fun setWorkstationCode(transaction: SelfScanningTransaction, workstationCode: String?) {
            transaction.putAdditionalProperty("workstationCode", workstationCode)
        }

        fun setWorkstationId(transaction: SelfScanningTransaction, workstationId: String?) {
            // This is the entry that getWorkstationId reads and that removeWorkstationFields
            // deletes.
            transaction.putAdditionalProperty("workstationId", workstationId)
        }

    }
}
