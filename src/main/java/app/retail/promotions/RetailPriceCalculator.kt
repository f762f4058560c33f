/*
 * Reprices the offline basket from a PCE transaction response and returns the summed retail price
 * modifier amounts. calculateTransactionTotal walks the first retail transaction's line items and
 * looks up the local item by sequence number. Items, multipacks and deposits that are not voided
 * and have the same quantity go to applyLineItemPricing. That method copies the engine's amounts
 * onto the local item, marks it recalculated, adds deposit prices to the parent and returns
 * calculateModifierTotal's sum. Which amounts count depends on each rule's prohibit-print flag,
 * the configured employee rebate mark and whether the total is for the customer.
 */
package app.retail.promotions

import app.config2.EmployeeRebateMarkSetting
import app.config2.ConfigValue
import app.saleitem.PceRetailTransaction
import app.saleitem.PceSaleReturnLineItem
import app.saleitem.PceTransaction
import app.saleitem.RetailTransactionLineItem2
import com.mimetec.selfscanningservice.pce.PceRetailPriceModifier
import com.mimetec.selfscanningservice.pce.PceRetailTransactionPromotionPriceDerivationRule
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.line_item.ItemType
import java.math.BigDecimal
import offline.transaction.OfflineTransactionLines

class RetailPriceCalculator {

    companion object {
        // Returns whether a rule matching this PriceModifier prohibits printing it for the Customer.
        fun isPrintProhibited(
            currModifier: PceRetailPriceModifier?,
            priceDerivationRules: List<PceRetailTransactionPromotionPriceDerivationRule>?
        ): Boolean =
            (
                currModifier != null && priceDerivationRules != null && priceDerivationRules.isNotEmpty() &&
                        priceDerivationRules.any {
                            (
                                    currModifier.priceDerivationRuleID != null &&
                                            currModifier.priceDerivationRuleID == it.key?.priceDerivationRuleID &&
                                            it.prohibitPrintFlag != null && it.prohibitPrintFlag!!
                                    )
                        }
                )

        /**
         * An item counts as standard unless its item type is SC.
         */
        fun isStandardItem(item: OfflineRetailTransactionLineItem): Boolean =
            SaleReturnLineItem.ItemTypeEnum.SC != item.saleReturnLineItem2.itemType

        /**
         * True when some rule with the modifier's non-null rule ID has a description equal to the
         * configured employee rebate mark. A null modifier or an empty or null rule list gives
         * false.
         */
        private fun isPromotionApplied(
            currModifier: PceRetailPriceModifier?,
            priceDerivationRules: List<PceRetailTransactionPromotionPriceDerivationRule>?
        ): Boolean =
            (
                currModifier != null && priceDerivationRules != null && priceDerivationRules.isNotEmpty() &&
                        priceDerivationRules.any {
                            (
                                    currModifier.priceDerivationRuleID != null &&
                                            currModifier.priceDerivationRuleID == it.key?.priceDerivationRuleID &&
                                            it.priceDerivationRuleDescription == ConfigValue.get(EmployeeRebateMarkSetting.INSTANCE)
                                    )
                        }
                )

        /**
         * Returns the last modifier whose rule does not prohibit printing, plus the sum of the
         * print-prohibited modifier amounts. Amounts of rules carrying the employee rebate mark
         * are added only when calculating for the customer. Example: A is printable at -1.00, B is
         * prohibited with the employee mark at -2.00, C is prohibited at -0.50. For the customer
         * the result is (A, -2.50); otherwise it is (A, -0.50).
         */
        private fun calculateModifierTotal(
            retailPriceModifiers: List<PceRetailPriceModifier>?,
            priceDerivationRules: List<PceRetailTransactionPromotionPriceDerivationRule>?,
            calculateForCustomer: Boolean
        ): Pair<PceRetailPriceModifier?, Double> {
            // Summed as BigDecimal and converted back to Double once at the end.
            var totalModifiersAmount = BigDecimal.ZERO
            var retailPriceModifier: PceRetailPriceModifier? = null

            val totalModifiers = retailPriceModifiers
            if (totalModifiers != null && totalModifiers.isNotEmpty()) {
                totalModifiers.forEach { modifier ->
                    if (!isPrintProhibited(modifier, priceDerivationRules)) {
                        // Overwritten for every printable modifier, so the last one in list order
                        // wins. It stays null when no modifier is printable.
                        retailPriceModifier = modifier
                    } else if (!isPromotionApplied(modifier, priceDerivationRules) || calculateForCustomer) {
                        totalModifiersAmount = totalModifiersAmount.add(BigDecimal.valueOf(modifier.amount.toDouble()))
                    }
                }
            }

            return Pair(retailPriceModifier, totalModifiersAmount.toDouble())
        }

        /**
         * A local item matches only if it is not voided and its quantity equals the engine's
         * quantity. Otherwise it stays unpriced and adds nothing to the total.
         */
        private fun isMatchingLineItem(pceSaleReturnLineItem: PceSaleReturnLineItem, item: OfflineRetailTransactionLineItem): Boolean =
            !item.voidFlag && item.saleReturnLineItem2.quantity == pceSaleReturnLineItem.quantity

        /**
         * Mutates the local item in place and returns only its modifier total, not its extended
         * amount.
         */
        private fun applyLineItemPricing(
            pceSaleReturnLineItem: PceSaleReturnLineItem,
            pair: Pair<OfflineRetailTransactionLineItem, ItemType>,
            lineItemsBusinessModel: OfflineTransactionLines,
            retailTransactionPromotionPriceDerivationRuleList: List<PceRetailTransactionPromotionPriceDerivationRule>?,
            calculateForCustomer: Boolean
        ): Double {
            val itemToUpdate = pair.first
            var totalLineItemItem = 0.0

            // Once set, isPreliminaryPrice returns false for this item.
            itemToUpdate.isRecalculated = true
            itemToUpdate.saleReturnLineItem2.setExtendedAmount(BigDecimal.valueOf(pceSaleReturnLineItem.extendedAmount.toDouble()))
            itemToUpdate.saleReturnLineItem2.setExtendedDiscountAmount(BigDecimal.valueOf(pceSaleReturnLineItem.extendedDiscountAmount.toDouble()))
            itemToUpdate.regularUnitPrice = pceSaleReturnLineItem.actualUnitPrice
            itemToUpdate.retailPriceModifierList = pceSaleReturnLineItem.retailPriceModifierList

            val pr = calculateModifierTotal(pceSaleReturnLineItem.retailPriceModifierList, retailTransactionPromotionPriceDerivationRuleList, calculateForCustomer)
            totalLineItemItem += pr.second
            // Taken from the last printable modifier; it becomes null when there is none.
            itemToUpdate.extendedAmountAfterModification = pr.first?.extendedAmountAfterModification
            itemToUpdate.saleReturnLineItem2.setActualUnitPrice(BigDecimal.valueOf(pceSaleReturnLineItem.actualUnitPrice.toDouble()))
            itemToUpdate.setRetailTransactionPromotionPriceDerivationRuleList(retailTransactionPromotionPriceDerivationRuleList)

            when (pair.second) {
                ItemType.DEPOSIT -> {
                    // The deposit price is added to the parent item, multiplied by the per-assembly count.
                    val parent: OfflineRetailTransactionLineItem? =
                        lineItemsBusinessModel.findParentOfSequence(itemToUpdate.sequenceNumber)
                    parent?.apply {
                        // Adds to the parent's total rather than assigning it, so every pricing
                        // call accumulates. Example: a unit price of 0.50 with perAssemblyCount 6
                        // adds 3.00. Nothing happens when no parent is found.
                        depositItemTotalPrice += pceSaleReturnLineItem.actualUnitPrice * itemToUpdate.perAssemblyCount
                    }
                }
                else -> {
                    itemToUpdate.setDepositItemTotalPrice(0.0)
                    itemToUpdate.setCalculatedDepositsAmountForViews(0.0)
                }
            }
            return totalLineItemItem
        }

        /** A line shows its preliminary (master-data) price until the price engine has priced it. */
        fun isPreliminaryPrice(item: OfflineRetailTransactionLineItem): Boolean =
            !item.isRecalculated && item.preliminaryPrice != null

        /**
         * Requires a non-empty retail transaction list whose first entry is a
         * PceRetailTransaction, and a non-empty sale return list on each line item; otherwise the
         * index or the cast throws. A null line item list gives 0.0.
         */
        fun calculateTransactionTotal(
            pceTransaction: PceTransaction,
            lineItemsBusinessModel: OfflineTransactionLines,
            forCustomer: Boolean
        ): Double {
            var totalTransaction = 0.0
            val pceRetailTransaction = pceTransaction.retailTransactionList[0] as PceRetailTransaction

            val lineItemList: List<RetailTransactionLineItem2>? = pceRetailTransaction.retailTransactionLineItemList
            val ruleList = pceRetailTransaction.retailTransactionPromotionPriceDerivationRuleList

            if (lineItemList != null) {
                for (i in lineItemList) {
                    // Only the first sale return line item of each line is priced.
                    val pceSaleReturnLineItem = i.saleReturnLineItemList[0] as PceSaleReturnLineItem
                    val pceItemSequenceNumber = pceSaleReturnLineItem.key.retailTransactionLineItemSequenceNumber

                    val pair = lineItemsBusinessModel.findItemOrComponent(pceItemSequenceNumber, true)
                    pair?.apply {
                        // Lookups that return any other item type are ignored. A failed lookup is
                        // logged and skipped.
                        when (second) {
                            ItemType.ITEM, ItemType.ITEM_MULTIPACK, ItemType.DEPOSIT -> {
                                if (isMatchingLineItem(pceSaleReturnLineItem, first)) {
                                    totalTransaction += applyLineItemPricing(pceSaleReturnLineItem, this, lineItemsBusinessModel, ruleList, forCustomer)
                                }
                            }
                            else -> {}
                        }
                    } ?: AppLogger.error("PceUtil.updateOfflineItemsByPCEResponseAndGetTransactionSaved: item not found, pceItemSequenceNumber=" + pceItemSequenceNumber)
                }
            }
            return totalTransaction
        }
    }
}
