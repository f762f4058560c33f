/*
 * Rewrites ASCII group separators in line item registration numbers as the text "FNC1", then
 * attaches the same list to the transaction and wraps that transaction in a
 * SelfScanningTransactionResult. The items are changed in place, so the caller's list holds the
 * rewritten numbers too, and the returned list is the very list passed to create.
 */
package app.pce

import com.mimetec.selfscanningservice.start_and_end_of_trip.RetailTransactionLineItem
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem
import trip.SelfScanningTransaction
import trip.SelfScanningTransactionResult

class SaleReturnFnc1Fixer private constructor(
        private val transaction: SelfScanningTransaction, private val lineItems: List<RetailTransactionLineItem>) {
    private val result: SelfScanningTransactionResult = SelfScanningTransactionResult()

    fun build(): SelfScanningTransactionResult {
        attachLineItems()
        attachTransaction()

        return result
    }

    private fun attachLineItems() {
        transaction.setLineItemList(fixLineItems())
    }

    private fun attachTransaction() {
        result.transaction = transaction
    }

    private fun fixLineItems(): List<RetailTransactionLineItem> {
        lineItems.forEach { item: RetailTransactionLineItem -> fixLineItem(item) }
        return lineItems
    }

    private fun fixLineItem(item: RetailTransactionLineItem) {
        val sr: SaleReturnLineItem? = item.saleReturnLineItem2
        if (sr != null) {
            sr.registrationNumber = replaceGroupSeparator(sr.registrationNumber)
        }
    }

    /**
     * Replaces the ASCII group separator character with the text "FNC1".
     */
    private fun replaceGroupSeparator(s: String?): String? {
        return s?.replace("\u001d", "FNC1")
    }

    companion object Factory {
        fun create(
                selfScanningTransaction: SelfScanningTransaction,
                retailTransactionLineItemList: List<RetailTransactionLineItem>): SelfScanningTransactionResult {
            return SaleReturnFnc1Fixer(selfScanningTransaction, retailTransactionLineItemList).build()
        }
    }
}
