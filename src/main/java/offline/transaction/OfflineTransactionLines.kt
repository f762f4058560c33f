/*
 * Keeps an offline basket's active and voided line items and derives counts, totals, sequence
 * numbers and lookups from them, then turns them into RetailTransactionLineItem objects. An item
 * can own deposit member items and, when hasCustom01And02 and isEmptyCrateAdded are both true, a
 * crate item, and most methods check these components together with the top-level item. copyItems
 * flattens items and their components into clones, itemsWithVoided adds the voided entries after
 * them, and toRetailLineItems builds its lines from that combined list. Both lists can be replaced
 * through setters, so every result reflects the lists held at call time.
 */
package offline.transaction

import com.mimetec.selfscanningservice.pce.PceRetailPriceModifier
import com.mimetec.selfscanningservice.start_and_end_of_trip.RetailTransactionLineItem
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.models.transaction.SSCAdditionalPropertiesKey
import com.mimetec.ssc.presentation.util.line_item.ItemType
import trip.DepositAssociation
import java.math.BigDecimal

class OfflineTransactionLines(
    private var items: List<OfflineRetailTransactionLineItem>,
    private var voidedItems: List<OfflineRetailTransactionLineItem>
) {
    /**
     * Rebuilt on each read: when there are voided items, their void type codes are set first, on
     * the held objects themselves, and those same objects are appended after the cloned active
     * entries. Example: two active items with one deposit each, plus three voided items, give four
     * clones followed by the three voided items.
     */
    private val itemsWithVoided: List<OfflineRetailTransactionLineItem>
        get() {
            return if (this.voidedItems.isNotEmpty()) {
                this.markVoidTypes()
                this.copyItems() + this.voidedItems
            } else {
                this.copyItems()
            }
        }
    /**
     * Counts only top-level active items; deposits, crates and voided items are not included.
     */
    val itemCount: Int
        get() = this.items.size
    /**
     * Sums the quantity of top-level active items only, converting each with toInt before adding,
     * so a fractional quantity adds only its integer part.
     */
    val totalQuantity: Int
        get() {
            var totalQuantity = 0

            var offlineRetailTransactionLineItem: OfflineRetailTransactionLineItem
            for (element in this.items.iterator()) {
                offlineRetailTransactionLineItem = element as OfflineRetailTransactionLineItem
                totalQuantity += offlineRetailTransactionLineItem.saleReturnLineItem2.getQuantity().toInt()
            }

            return totalQuantity
        }
    /**
     * Covers active and voided lists with their components; -1 when both lists are empty or no
     * entry has a sequence number.
     */
    val maxSequenceNumber: Int
        get() {
            return Math.max(this.findMaxSequenceNumber(this.items), this.findMaxSequenceNumber(this.voidedItems))
        }

    /**
     * Starts at -1 and raises the maximum for each non-null sequence number on an item, its
     * deposit members and its crate, skipping nulls.
     */
    private fun findMaxSequenceNumber(items: List<OfflineRetailTransactionLineItem>): Int {
        var max = -1

        for (item in items) {
            val sequenceNumber = item.sequenceNumber
            if (sequenceNumber != null && max < sequenceNumber) {
                max = sequenceNumber
            }

            val depositMemberItems = item.depositMemberItems
            if (depositMemberItems != null && depositMemberItems.size > 0) {
                val depositIterator: Iterator<*> = depositMemberItems.iterator()

                while (depositIterator.hasNext()) {
                    val depositItem = depositIterator.next() as OfflineRetailTransactionLineItem
                    val depositSequence = depositItem.sequenceNumber
                    if (depositSequence != null && max < depositSequence) {
                        max = depositSequence
                    }
                }
            }

            val crateItem = item.crateItem
            // A crate counts only when both crate flags are set; a crate object without them is
            // ignored.
            if (item.hasCustom01And02() && item.isEmptyCrateAdded && crateItem != null) {
                val crateSequence = crateItem.sequenceNumber
                if (crateSequence != null && max < crateSequence) {
                    max = crateSequence
                }
            }
        }

        return max
    }

    /**
     * Returns the total amount and total discount as a pair over active items only. The discount
     * adds the absolute value of each price modifier, so negative and positive modifiers both
     * increase it. Per item the amount is extendedAmount plus extendedDiscountAmount, each null
     * read as 0, plus the deposits amount and, with both crate flags set, the crate's preliminary
     * price. Example: 10.00, -2.00 and 0.50 add 8.50.
     */
    fun getTotals(): Pair<Double, Double> {
        var totalAmount = 0.0
        var totalDiscount = 0.0

        val itemIterator = this.items.iterator()
        while (itemIterator.hasNext()) {
            val item = itemIterator.next()
            val discounts = item.retailPriceModifierList
            if (discounts != null && discounts.size > 0) {
                val discountIterator = discounts.iterator()
                while (discountIterator.hasNext()) {
                    val modifier = discountIterator.next() as PceRetailPriceModifier
                    totalDiscount += Math.abs(modifier.amount.toDouble())
                }
            }

            val returnOrSell = item.getSaleReturnLineItem2()
            val extendedAmount = returnOrSell.extendedAmount?.toDouble() ?: 0.0
            val extendedDiscount = returnOrSell.extendedDiscountAmount?.toDouble() ?: 0.0
            totalAmount += extendedAmount + extendedDiscount + item.getDepositsAmount().toDouble()
            if (item.hasCustom01And02() && item.isEmptyCrateAdded) {
                totalAmount += item.getCrateItem().preliminaryPrice.toDouble()
            }
        }

        return Pair(totalAmount, totalDiscount)
    }

    /**
     * Indexes top-level active items only; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    fun getItemAt(index: Int): OfflineRetailTransactionLineItem {
        return this.items[index] as OfflineRetailTransactionLineItem
    }

    /**
     * Hands out the held list itself, not a copy.
     */
    fun getItems(): List<OfflineRetailTransactionLineItem> {
        return this.items
    }

    fun setItems(items: List<OfflineRetailTransactionLineItem>) {
        this.items = items
    }

    /**
     * Sets the flag only on top-level active items; deposits, crates and voided items keep theirs.
     */
    fun setAllFlags(recalculated: Boolean) {
        val itemIterator = this.items.iterator()
        while (itemIterator.hasNext()) {
            (itemIterator.next() as OfflineRetailTransactionLineItem).isRecalculated = recalculated
        }
    }

    /**
     * Walks active items in order and checks, for each one, the item, then its deposit members,
     * then its crate, returning the first match tagged ITEM, DEPOSIT or CRATE. With skipVoided
     * true, entries whose void flag is set are passed over. Returns null when nothing matches; the
     * voided list is never searched.
     */
    fun findItemOrComponent(lineSequenceNumber: Int, skipVoided: Boolean): Pair<OfflineRetailTransactionLineItem, ItemType>? {
        val iterator = (this.items as Iterable<*>).iterator()

        while (iterator.hasNext()) {
            val element = iterator.next() as OfflineRetailTransactionLineItem
            if (element.sequenceNumber == lineSequenceNumber && (!element.getVoidFlag() || !skipVoided)) {
                return Pair<OfflineRetailTransactionLineItem, ItemType>(element, ItemType.ITEM)
            }

            val retailTransactionLineItem = element.depositMemberItems
            if (retailTransactionLineItem != null) {
                val depositIterator = retailTransactionLineItem.iterator()

                while (depositIterator.hasNext()) {
                    val item = depositIterator.next() as OfflineRetailTransactionLineItem
                    if (item.sequenceNumber == lineSequenceNumber && (!item.getVoidFlag() || !skipVoided)) {
                        return Pair<OfflineRetailTransactionLineItem, ItemType>(item, ItemType.DEPOSIT)
                    }
                }
            }

            val crateItem = element.crateItem
            if (element.hasCustom01And02() && element.isEmptyCrateAdded && crateItem != null && crateItem.sequenceNumber != null && crateItem.sequenceNumber == lineSequenceNumber && (!crateItem.getVoidFlag() || !skipVoided)) {
                return Pair<OfflineRetailTransactionLineItem, ItemType>(crateItem, ItemType.CRATE)
            }
        }

        return null
    }

    fun getVoidedItems(): List<OfflineRetailTransactionLineItem> {
        return this.voidedItems as List<OfflineRetailTransactionLineItem>
    }

    fun setVoidedItems(voidedItems: List<OfflineRetailTransactionLineItem>) {
        this.voidedItems = voidedItems
    }

    /**
     * Passes skipVoided as false, so void-flagged entries can match; the ItemType is dropped.
     */
    fun findItemBySequence(lineSequenceNumber: Int): OfflineRetailTransactionLineItem? {
        val itemTypeItem = this.findItemOrComponent(lineSequenceNumber, false)
        return itemTypeItem?.first
    }

    /**
     * Flattens the active items into clones in order: item, its deposit members, then its crate
     * when both crate flags are set. Example: item A with deposits D1, D2 and crate C gives [A',
     * D1', D2', C'].
     */
    fun copyItems(): List<OfflineRetailTransactionLineItem> {
        val copiedItems = ArrayList<OfflineRetailTransactionLineItem>()

        var item: OfflineRetailTransactionLineItem

        var cloned: OfflineRetailTransactionLineItem
        for (element in (this.items as Iterable<*>).iterator()) {
            item = element as OfflineRetailTransactionLineItem
            cloned = item.clone() as OfflineRetailTransactionLineItem
            copiedItems.add(cloned)

            // Must run straight after the parent clone is added, since addClonedItems changes the
            // last entry in the list.
            this.addClonedItems(item.depositMemberItems, copiedItems)
            this.addCrateCopy(item, copiedItems)
        }

        return copiedItems
    }

    private fun addCrateCopy(item: OfflineRetailTransactionLineItem, items: MutableList<OfflineRetailTransactionLineItem>) {
        if (item.hasCustom01And02() && item.isEmptyCrateAdded) {
            items.add(item.getCrateItem().clone() as OfflineRetailTransactionLineItem)
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise it requires items to be non-empty, because
     * it indexes items.size - 1.
     */
    private fun addClonedItems(itemList: List<OfflineRetailTransactionLineItem>?, items: MutableList<OfflineRetailTransactionLineItem>) {
        if (itemList != null && itemList.isNotEmpty()) {
            // Clears the deposit list on the parent's clone so the deposits appear only as the
            // separate entries appended below.
            items[items.size - 1].depositMemberItems = null
            var depositItem: OfflineRetailTransactionLineItem

            var cloned: OfflineRetailTransactionLineItem
            val depositIterator = itemList.iterator()

            while (depositIterator.hasNext()) {
                depositItem = depositIterator.next() as OfflineRetailTransactionLineItem
                cloned = depositItem.clone() as OfflineRetailTransactionLineItem
                items.add(cloned)
            }
        }
    }

    /**
     * Sets the void type code of every voided item.
     */
    private fun markVoidTypes() {
        val voidItems = this.voidedItems.size
        for (i in 0 until voidItems) {
            if (i <= voidedItems.size - 1) {
                this.voidedItems[i].setVoidTypeCode(RetailTransactionLineItem.VoidTypeCodeEnum._0)
            } else {
                this.voidedItems[i].setVoidTypeCode(RetailTransactionLineItem.VoidTypeCodeEnum._1)
            }
        }
    }

    /**
     * Returns the first top-level active item without a void flag that owns a deposit member or
     * added crate with this sequence number. A top-level item's own number does not match. Returns
     * null when none does.
     */
    fun findParentOfSequence(sequenceNbr: Int): OfflineRetailTransactionLineItem? {
        for (item in this.items) {
            if (item.voidFlag) {
                continue
            }

            val depositMemberItems = item.depositMemberItems
            if (depositMemberItems != null) {
                for (depositItem in depositMemberItems) {
                    if (depositItem.sequenceNumber == sequenceNbr) {
                        return item
                    }
                }
            }

            if (item.hasCustom01And02() && item.isEmptyCrateAdded) {
                if (item.crateItem.sequenceNumber == sequenceNbr) {
                    return item
                }
            }
        }

        return null
    }

    /**
     * Like findParentOfSequence but does not skip void-flagged parents, and returns the parent's
     * sequence number, or -9000 when no active item owns it.
     */
    private fun findParentSequence(sequenceNbr: Int): Int {
        for (item in this.items) {
            val depositMemberItems = item.depositMemberItems
            if (depositMemberItems != null) {
                for (depositItem in depositMemberItems) {
                    if (depositItem.sequenceNumber == sequenceNbr) {
                        return item.sequenceNumber
                    }
                }
            }

            if (!item.hasCustom01And02() || !item.isEmptyCrateAdded) {
                continue
            }

            if (item.crateItem.sequenceNumber == sequenceNbr) {
                return item.sequenceNumber
            }
        }

        return -9000
    }

    /**
     * Builds one RetailTransactionLineItem with a new SaleReturnLineItem for each entry of
     * itemsWithVoided, so deposits and crates become their own lines and voided items follow the
     * active ones. It also writes into those entries by adding properties and by clearing or
     * filling saleReturnLineItem2.extendedAmount. Voided entries are the held objects, so those
     * writes stay on them.
     */
    fun toRetailLineItems(): List<RetailTransactionLineItem> {

        val retailTransactionLineItems: MutableList<RetailTransactionLineItem> = ArrayList<RetailTransactionLineItem>()

        for (item in itemsWithVoided) {

            val retailLineItem = RetailTransactionLineItem()
            retailLineItem.sequenceNumber = item.sequenceNumber

            // Associate deposits with their parent item
            if(item.saleReturnLineItem2.itemType == SaleReturnLineItem.ItemTypeEnum.DI) {
                val depAss = DepositAssociation()
                // The parent is looked up among active items only; -9000 is set when none owns the
                // deposit. The !! throws if the deposit has no sequence number.
                depAss.setParentSequenceNumber(findParentSequence(item.sequenceNumber!!))
                retailLineItem.addDepositAssociationListItem(depAss)
            }

            retailLineItem.beginDateTimestamp = item.beginDateTimestamp
            retailLineItem.endDateTimestamp = item.endDateTimestamp
            retailLineItem.voidFlag = item.voidFlag
            retailLineItem.auditEventList = item.auditEventList
            retailLineItem.setTypeCode(RetailTransactionLineItem.TypeCodeEnum.SR)


            // The price type mode is stored on each entry; ScaleActionPrice is added only for
            // price type code "03".
            item.putAdditionalPropertiesItem(SSCAdditionalPropertiesKey.PRICE_TYPE_MODE.keyName, item.priceTypeCode)
            if (item.priceTypeCode != null && item.priceTypeCode == "03") {
                item.putAdditionalPropertiesItem("ScaleActionPrice", item.scaleActionPrice)
            }

            // For voided entries this is the code set by markVoidTypes; a null code leaves the new
            // line's own value as it is.
            item.voidTypeCode?.let { retailLineItem.voidTypeCode = it }


            val saleReturnLineItem = SaleReturnLineItem()
            saleReturnLineItem.posItemId = item.saleReturnLineItem2.posItemId
            saleReturnLineItem.quantity = item.saleReturnLineItem2.quantity
            // A missing item type is sent as CO.
            saleReturnLineItem.itemType = item.saleReturnLineItem2.itemType ?: SaleReturnLineItem.ItemTypeEnum.CO
            saleReturnLineItem.sellUnitRetailPriceEntryMethodCode = item.saleReturnLineItem2.sellUnitRetailPriceEntryMethodCode
            saleReturnLineItem.registrationNumber = item.saleReturnLineItem2.registrationNumber

            var extendedAmount: BigDecimal? = null

            // A missing stored amount is computed as actualUnitPrice times quantity as Int times
            // units, e.g. 2.50 × 3 × 1 = 7.50. This result is not written back to the source, and
            // the !! throws on a null quantity.
            if (item.saleReturnLineItem2.extendedAmount == null) {
                // No stored extended amount: compute it from unit price, quantity and units
                extendedAmount = item.saleReturnLineItem2.actualUnitPrice.multiply(BigDecimal(item.saleReturnLineItem2.quantity!!.toInt())).multiply(item.saleReturnLineItem2.units)
            } else {
                extendedAmount = item.saleReturnLineItem2.extendedAmount
            }


            saleReturnLineItem.extendedAmount = extendedAmount

            // This clears the source entry's amount as well as the output's.
            if (SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC != item.saleReturnLineItem2.sellUnitRetailPriceEntryMethodCode) {
                // Only items entered by barcode keep an extended amount
                item.saleReturnLineItem2.extendedAmount = null
                saleReturnLineItem.extendedAmount = null
            }

            saleReturnLineItem.units = item.saleReturnLineItem2.units

            // For barcode entries the unit price is copied, and a null or zero amount is
            // recomputed as price times units times quantity and written to both source and
            // output, e.g. 1.20 × 1 × 4 = 4.80. compareTo ignores scale, so 0.00 also counts as
            // zero.
            if (SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC == saleReturnLineItem.sellUnitRetailPriceEntryMethodCode) {
                saleReturnLineItem.actualUnitPrice = item.saleReturnLineItem2.actualUnitPrice

                if (item.saleReturnLineItem2.extendedAmount == null || BigDecimal.ZERO.compareTo(item.saleReturnLineItem2.extendedAmount!!) == 0) {
                    item.saleReturnLineItem2.extendedAmount = item.saleReturnLineItem2.actualUnitPrice.multiply(item.saleReturnLineItem2.units).multiply(BigDecimal(item.saleReturnLineItem2.quantity!!.toInt()))
                }

                saleReturnLineItem.extendedAmount = item.saleReturnLineItem2.extendedAmount
            }


            // A null flag is sent as false.
            saleReturnLineItem.ageVerificationRequired = item.saleReturnLineItem2.ageVerificationRequired == true
            val sequence = item.sequenceNumber
            val promotionTrigger = item.saleReturnLineItem2.promotionTrigger
            // The trigger is passed on only for entries with a sequence number above -1, and the
            // !! throws when the number is null. The source's trigger object is changed in place:
            // its trigger value is replaced by the entry's, its sequence number is set to 0 and
            // its reason code is set to an empty string.
            if (promotionTrigger != null) {
                if (sequence!! > -1) {
                    promotionTrigger.triggerType = promotionTrigger.triggerType
                    promotionTrigger.setTriggerValue(item.promotionTriggerTriggerValue)
                    promotionTrigger.setSequenceNumber(0)
                    promotionTrigger.setReasonCode("")

                    saleReturnLineItem.promotionTrigger = promotionTrigger
                }
            }
            saleReturnLineItem.setAdditionalProperties(item.additionalProperties)

            retailLineItem.additionalProperties = item.additionalProperties

            retailLineItem.setSaleReturnLineItem(saleReturnLineItem)
            retailLineItem.externalTransactionAssociation = item.externalTransactionAssociation

            retailTransactionLineItems.add(retailLineItem)
        }

        return retailTransactionLineItems

    }
}
