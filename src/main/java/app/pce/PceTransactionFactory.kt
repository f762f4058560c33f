/*
 * Builds one PceTransaction request from a store's identifiers, a flat list of offline basket
 * items and optional coupons. The companion create reads ids from the store and preferences, then
 * build runs a fixed sequence of steps that each write into the single pceTransaction instance
 * owned by the factory. Every nested key repeats the same business unit group id and transaction
 * id, and line item keys reuse each item's sequence number, so all parts of the request point at
 * one transaction. Line items are converted one at a time through the shared currentLineItem
 * field, which buildPceLineItem replaces before its fill helpers run.
 */
package app.pce

import app.build.AppBuildUtils
import app.config2.AlwaysActiveSubtotalPromotionSetting
import app.config2.ConfigValue
import app.retail.promotions.RetailPriceCalculator
import app.saleitem.CustomerKey
import app.saleitem.PceRetailTransaction
import app.saleitem.PceRetailTransactionCouponSummary
import app.saleitem.PceRetailTransactionCouponSummaryKey
import app.saleitem.PceRetailTransactionCustomer
import app.saleitem.PceRetailTransactionCustomerGroupAssignment
import app.saleitem.PceRetailTransactionCustomerGroupAssignmentKey
import app.saleitem.PceSaleReturnLineItem
import app.saleitem.PceSaleReturnLineItemKey
import app.saleitem.PceSaleReturnLineItemMerchandiseHierarchyGroup
import app.saleitem.PceSaleReturnLineItemMerchandiseHierarchyGroupKey
import app.saleitem.PceSaleReturnLineItemPromotionTrigger
import app.saleitem.PceSaleReturnLineItemPromotionTriggerKey
import app.saleitem.PceTransaction
import app.saleitem.PceTransactionKey
import app.saleitem.RetailTransactionLineItem2
import app.saleitem.RetailTransactionLineItemKey
import app.transaction2.TransactionExtraInformation
import com.mimetec.selfscanningservice.pce.PceRetailTransactionKey
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceSaleReturnLineItemCOPSpecialSale
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceSaleReturnLineItemPrice
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceSaleReturnLineItemPriceKey
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceTransactionExtension
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceTransactionExtensionKey
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem
import com.mimetec.ssc.domain.models.basket.CopSpecialSale
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.models.basket.SimpleItemMHGSOList
import com.mimetec.ssc.domain.models.basket.SimpleSellingPriceSO
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.DateTimeUtils
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import trip.BusinessUnit
import trip.CouponSummary

/**
 * Factory for [PceTransaction] with application specific data instantiated.
 */
class PceTransactionFactory private constructor(
        private val transactionId: String,
        private val storeNumber: String,
        private val businessUnitGroupId: String,
        private val terminalId: String,
        private val flatLineItems: List<OfflineRetailTransactionLineItem>,
        private val appPrefs: TransactionExtraInformation,
        private val sellingCode: String,
        private val coupons: List<CouponSummary>?
) {

    /**
     * Pce transaction returned (final step on creation).
     */
    private val pceTransaction: PceTransaction = PceTransaction()

    /**
     * Line item currently being filled.
     */
    private lateinit var currentLineItem: PceSaleReturnLineItem

    /**
     * Runs each step against the same pceTransaction and returns it, so calling build again
     * rewrites that object rather than producing a new one.
     */
    fun build(): PceTransaction {
        addTimestamps()
        addTransactionKey()
        addPoExtensionFlag()
        addBasketSummary()
        addCopSpecialSales()
        addOfflineFlag()

        return pceTransaction
    }

    private fun addTimestamps() {
        // The begin timestamp is the current time with offset, formatted with
        // DateTimeUtils.TIMESTAMP_PATTERN; the business unit gets the store number, while the keys
        // elsewhere use businessUnitGroupId.
        pceTransaction.setBeginDateTimestamp(OffsetDateTime.now().format(DateTimeFormatter.ofPattern(DateTimeUtils.TIMESTAMP_PATTERN)))
        pceTransaction.setBusinessUnitID(storeNumber)
        pceTransaction.setDeviceID(terminalId)
    }

    /**
     * Copies identity and pricing codes onto currentLineItem, so buildPceLineItem must have
     * assigned it first or the lateinit access throws.
     */
    private fun fillLineItemQuantities(item: OfflineRetailTransactionLineItem) {
        currentLineItem.setItemId(item.itemId)
        currentLineItem.setUomCode(item.uomCode)
        currentLineItem.setDiscountFlag(item.discountFlag)
        currentLineItem.setDiscountTypeCode(item.discountTypeCode)
        currentLineItem.setPriceTypeCode(item.priceTypeCode)
        // The frequent shopper flag mirrors discountFlag and falls back to true when discountFlag
        // is null.
        currentLineItem.setFrequentShopperPointsEligibilityFlag(item.discountFlag ?: true)
    }

    /**
     * The sequence number is assigned as it stands here, whereas buildLineItemKey receives it
     * converted to Int.
     */
    private fun setLineItemKey(lineItem: OfflineRetailTransactionLineItem) {
        val lineItemKey = PceSaleReturnLineItemKey()
        lineItemKey.setBusinessUnitGroupID(businessUnitGroupId)
        lineItemKey.setTransactionID(transactionId)
        lineItemKey.retailTransactionLineItemSequenceNumber = lineItem.sequenceNumber
        currentLineItem.key = lineItemKey
    }

    /**
     * The selling-code customer is always first, and the employee customer is appended only when
     * hasCustomerCode holds; a usable employee card with number "123" yields an SC customer
     * followed by an EC customer with id "123".
     */
    private fun addPromotionKeys(requestItem: PceRetailTransaction) {
        requestItem.setRetailTransactionCustomerList(when {
            hasCustomerCode() -> listOf(buildScTender(), buildEcTender())
            else              -> listOf(buildScTender())
        })
    }

    /**
     * Both conditions are needed: an empty employee number gives false even when the card can be
     * used.
     */
    private fun hasCustomerCode(): Boolean {
        return appPrefs.canUseEmployeeCard() && appPrefs.employeeNumber.isNotEmpty()
    }

    /**
     * The request carries exactly one retail transaction, holding the standard line items, the
     * coupons and the customers.
     */
    private fun addBasketSummary() {
        pceTransaction.retailTransactionList = listOf(buildTransaction())
    }

    private fun addTransactionKey() {
        pceTransaction.setKey(PceTransactionKey().also {
            it.setBusinessUnitGroupID(businessUnitGroupId)
            it.setTransactionID(transactionId)
        })
    }

    /**
     * Collects COP special sales from every flat item, including items that convertLineItems
     * leaves out as non-standard. The list is replaced with a new empty one first, so entries from
     * an earlier call are not kept.
     */
    private fun addCopSpecialSales() {
        pceTransaction.saleReturnLineItemCOPSpecialSaleList = mutableListOf()
        flatLineItems.mapIndexed { _, offlineItem: OfflineRetailTransactionLineItem ->
            if (offlineItem.copSpecialSaleList != null && offlineItem.copSpecialSaleList!!.isNotEmpty()) {
                // One line item key per item is shared by all of that item's special sales.
                val key = buildLineItemKey(offlineItem.sequenceNumber.toInt())
                offlineItem.copSpecialSaleList!!.map { copSpecialSale: CopSpecialSale ->
                    addCopSpecialSale(copSpecialSale, key)
                }
            }
        }
    }

    /**
     * XXCustom01 holds the text "True" for debug builds and "False" otherwise; XXCustom03 is
     * always the fixed text "SSC".
     */
    private fun addOfflineFlag() {
        pceTransaction.setXXCustom01(if (AppBuildUtils.isDebug()) {
            "True"
        } else {
            "False"
        })

        pceTransaction.setXXCustom03("SSC")
    }

    /**
     * When the always-active subtotal promotion setting is true, no extension is sent; for any
     * other value, including false, one PO extension is added.
     */
    private fun addPoExtensionFlag() {
        pceTransaction.setTransactionExtensionList(when (ConfigValue.get(AlwaysActiveSubtotalPromotionSetting.INSTANCE)) {
            true -> listOf()
            else -> listOf(buildPoExtension())
        })
    }

    /**
     * Only items accepted by RetailPriceCalculator.isStandardItem become line items, kept in
     * flatLineItems order; an empty or fully filtered input gives an empty list.
     */
    private fun convertLineItems(): MutableList<RetailTransactionLineItem2> {
        AppLogger.debug("PceTransactionFactory.convertFlatItemsToPceRetailTransactionLineItemList flatItems.size: ${flatLineItems.size}")

        return flatLineItems.filter {item: OfflineRetailTransactionLineItem ->
            RetailPriceCalculator.isStandardItem(item) }.mapIndexed { _, item: OfflineRetailTransactionLineItem ->
            convertLineItem(item) }.toMutableList()
    }

    /**
     * Null or empty coupon input yields null rather than an empty list; otherwise each coupon maps
     * to one summary in input order.
     */
    private fun convertCoupons(): MutableList<PceRetailTransactionCouponSummary>? {
        return when {
            coupons.isNullOrEmpty() -> null
            else -> coupons.mapIndexed { _, item: CouponSummary ->
                convertCoupon(item)
            }.toMutableList()
        }

    }

    /**
     * The type code is fixed at "SA", and the customer list is attached last through
     * addPromotionKeys.
     */
    private fun buildTransaction(): PceRetailTransaction {
        return PceRetailTransaction().also {
            it.key = buildTransactionKey()
            it.retailTransactionTypeCode = "SA"
            it.retailTransactionLineItemList = convertLineItems()
            it.setRetailTransactionCouponSummaryList(convertCoupons())
            addPromotionKeys(it)
        }
    }

    /**
     * True only when the price entry method is BARC; fillLineItemAmounts stores it as the fixed
     * price flag.
     */
    private fun isBarcodeEntry(currentItem: OfflineRetailTransactionLineItem): Boolean {
        return SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC == currentItem.saleReturnLineItem2.sellUnitRetailPriceEntryMethodCode
    }

    private fun convertCoupon(coupon: CouponSummary): PceRetailTransactionCouponSummary {
        return PceRetailTransactionCouponSummary().also {
            it.setKey(buildCouponNumber(coupon.couponNumber))
            // The coupon's input count is stored as a Double.
            it.setInputCount(coupon.inputCount.toDouble())
        }
    }

    private fun buildCouponNumber(s: String): PceRetailTransactionCouponSummaryKey {
       return PceRetailTransactionCouponSummaryKey().also { it.setCouponNumber(s) }
    }

    /**
     * Builds one customer whose key and single group assignment share the same customer id; the
     * address type code doubles as the group id, so buildScTender gives group "SC" and
     * buildEcTender group "EC".
     */
    private fun buildTender(customerId: String, code: String): PceRetailTransactionCustomer {
        val ecTender = PceRetailTransactionCustomer()

        val customerKey = CustomerKey()

        customerKey.customerID = customerId
        customerKey.addressTypeCode = code
        ecTender.setKey(customerKey)

        val groupAssignment = PceRetailTransactionCustomerGroupAssignment()

        val groupAssignmentKey = PceRetailTransactionCustomerGroupAssignmentKey()

        groupAssignmentKey.setCustomerID(customerKey.customerID)
        groupAssignmentKey.setAddressTypeCode(customerKey.addressTypeCode)
        groupAssignmentKey.setCustomerGroupID(customerKey.addressTypeCode)


        groupAssignment.setKey(groupAssignmentKey)

        ecTender.setRetailTransactionCustomerGroupAssignmentList(listOf(groupAssignment))

        return ecTender
    }

    /**
     * Adds one special sale under the given key. Both dates are required: a null date throws
     * inside the try, as does a failure in parseCopDate, and then only that sale is logged and
     * skipped while the others continue. A null privilege value passes through as null.
     */
    private fun addCopSpecialSale(
            copSpecialSale: CopSpecialSale,
            key: RetailTransactionLineItemKey) {

        try {
            val effectiveDate: String = parseCopDate(copSpecialSale.effectiveDate!!)
            val expDate: String = parseCopDate(copSpecialSale.expirationDate!!)
            val value = copSpecialSale.privilegeValue?.toDouble()

            pceTransaction.saleReturnLineItemCOPSpecialSaleList.add(
                    PceSaleReturnLineItemCOPSpecialSale(
                            key,
                            copSpecialSale.triggerValue,
                            copSpecialSale.privilegeType,
                            value,
                            effectiveDate,
                            expDate))
        } catch (e: Exception) {
            AppLogger.error("PceTransactionFactory.getPceTransactionRequest: copSpecialSale error = ${e.message}")
        }
    }

    private fun parseCopDate(date: String): String {
        // Passes the ISO format together with a pattern carrying milliseconds and a zone offset,
        // in the default FORMAT locale, to DateTimeUtils.formatDateOrLongString.
        val parsed = DateTimeUtils.formatDateOrLongString(date, DateTimeUtils.isoDateTimeFormat(), SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault(Locale.Category.FORMAT)))
        AppLogger.debug("PceTransactionFactory.parseCopSpecialSaleStringToDateFormatString: date parsed: $parsed")
        return parsed
    }

    private fun buildEcTender(): PceRetailTransactionCustomer {
        // The employee customer's id is the employee number checked by hasCustomerCode.
        return buildTender(appPrefs.employeeNumber, "EC")
    }

    private fun buildScTender(): PceRetailTransactionCustomer {
        // The selling code comes from the preferences read in create.
        return buildTender(sellingCode, "SC")
    }

    private fun buildTransactionKey(): PceRetailTransactionKey {
        return PceRetailTransactionKey().also {
            it.businessUnitGroupID = businessUnitGroupId
            it.transactionID = transactionId
        }
    }

    /**
     * Each converted item becomes an "SR" line item holding exactly one sale return line item.
     */
    private fun convertLineItem(
            item: OfflineRetailTransactionLineItem
    ): RetailTransactionLineItem2 {
        return RetailTransactionLineItem2().also {
            it.setKey(buildLineItemKey(item.sequenceNumber.toInt()))
            it.setRetailTransactionLineItemTypeCode("SR")
            it.saleReturnLineItemList = buildLineItemList(item)
        }
    }

    /**
     * Uses the same format for both arguments of formatDateOrLongString, unlike parseCopDate;
     * applied to merchandise hierarchy timestamps.
     */
    private fun formatDate(date: String): String {
        val fmt: SimpleDateFormat = DateTimeUtils.isoDateTimeFormat()

        return DateTimeUtils.formatDateOrLongString(date, fmt, fmt)
    }

    private fun buildLineItemKey(itemSequence: Int): RetailTransactionLineItemKey {
        return RetailTransactionLineItemKey().also {
            it.setBusinessUnitGroupID(businessUnitGroupId)
            it.setRetailTransactionLineItemSequenceNumber(itemSequence)
            it.setTransactionID(transactionId)
        }
    }

    /**
     * A new PceSaleReturnLineItem replaces currentLineItem before any fill step, so values never
     * carry over between items. clearLineItemFields runs after the fill helpers but only nulls
     * fields none of them set, and setSaleItemType runs last to set action code "SI" and drop
     * price modifiers.
     */
    private fun buildPceLineItem(item: OfflineRetailTransactionLineItem): PceSaleReturnLineItem {
        currentLineItem = PceSaleReturnLineItem()
        setLineItemKey(item)
        fillLineItemQuantities(item)
        fillLineItemAmounts(item)
        fillLineItemMhgso(item)
        clearLineItemFields()
        fillLineItemPrice(item)
        setSaleItemType()

        return currentLineItem
    }

    private fun buildLineItemList(item: OfflineRetailTransactionLineItem): MutableList<PceSaleReturnLineItem> {
        return listOf<PceSaleReturnLineItem>(buildPceLineItem(item)).toMutableList()
    }

    private fun buildMhgsoSummary(
            simpleItemMHGSO: SimpleItemMHGSOList,
            item: OfflineRetailTransactionLineItem
    ): PceSaleReturnLineItemMerchandiseHierarchyGroup {
        // One group entry per MHGSO record, with its effective and expiration timestamps passed
        // through formatDate.
        return PceSaleReturnLineItemMerchandiseHierarchyGroup().also {
            it.setKey(buildMhgsoKey(simpleItemMHGSO, item))
            it.setStatusCode(simpleItemMHGSO.statusCode)
            it.setTimeStampEffective(formatDate(simpleItemMHGSO.timeStampEffective))
            it.setTimeStampExpiration(formatDate(simpleItemMHGSO.timeStampExpiration))
        }
    }

    private fun buildMhgsoKey(
            simpleItemMHGSO: SimpleItemMHGSOList,
            item: OfflineRetailTransactionLineItem
    ): PceSaleReturnLineItemMerchandiseHierarchyGroupKey {
        return PceSaleReturnLineItemMerchandiseHierarchyGroupKey().also {
            it.setRetailTransactionLineItemSequenceNumber(item.sequenceNumber)
            it.setBusinessUnitGroupID(businessUnitGroupId)
            it.setTransactionID(transactionId)
            it.setMerchandiseHierarchyGroupID(simpleItemMHGSO.merchandiseHierarchyGroupId)
            it.setMerchandiseHierarchyGroupIDQualifier(simpleItemMHGSO.merchandiseHierarchyGroupIDQualifier)
        }
    }

    private fun buildMhgsoList(item: OfflineRetailTransactionLineItem): MutableList<PceSaleReturnLineItemMerchandiseHierarchyGroup> {
        return item.simpleItemMHGSOList.map { mhgso ->
            buildMhgsoSummary(mhgso, item) }.toMutableList()
    }

    private fun buildSellingPrice(
            simpleSellingPriceSO: SimpleSellingPriceSO,
            item: OfflineRetailTransactionLineItem
    ): PceSaleReturnLineItemPrice {
        // The key combines group id, transaction id, item sequence number and price type code, so
        // each price type on an item gets its own key.
        val key = PceSaleReturnLineItemPriceKey(businessUnitGroupId, transactionId, item.sequenceNumber, simpleSellingPriceSO.priceTypeCode)
        return PceSaleReturnLineItemPrice(key, simpleSellingPriceSO.priceAmount.toDouble(), simpleSellingPriceSO.description)
    }

    private fun buildSellingPrices(item: OfflineRetailTransactionLineItem): MutableList<PceSaleReturnLineItemPrice> {
        return item.simpleSellingPriceSOList.map {so
            -> buildSellingPrice(so, item)
        }.toMutableList()

    }

    /**
     * Returns a list with a single promotion trigger: trigger sequence number 0 and addend "1",
     * privilege type and value from the item's saleReturnLineItem2 trigger, and trigger type and
     * value from the item's own fields. Called only when that trigger is not null.
     */
    private fun buildLineItemDiscount(item: OfflineRetailTransactionLineItem): MutableList<PceSaleReturnLineItemPromotionTrigger> {
        val promotionTrigger = item.saleReturnLineItem2.promotionTrigger

        return  listOf<PceSaleReturnLineItemPromotionTrigger>(PceSaleReturnLineItemPromotionTrigger().also {
                    it.setKey(PceSaleReturnLineItemPromotionTriggerKey().also { key ->
                        key.setTriggerSequenceNumber(0)
                        key.setRetailTransactionLineItemSequenceNumber(item.sequenceNumber)
                        key.setBusinessUnitGroupID(businessUnitGroupId)
                        key.setTransactionID(transactionId)
                    })
                    it.setPrivilegeType(promotionTrigger.privilegeType)
                    it.setPrivilegeValue(promotionTrigger.privilegeValue?.toDouble())
                    it.setTriggerType(item.promotionTriggerTriggerType)
                    it.setTriggerValue(item.promotionTriggerTriggerValue)
                    it.setTriggerSequenceAddend("1")
                }).toMutableList()

    }

    private fun buildPoExtension(): PceTransactionExtension {
        // A PO extension with value "TRUE" at extension sequence 0, keyed to this transaction.
        return PceTransactionExtension().also {
            it.extensionValue = "TRUE"
            it.key = PceTransactionExtensionKey().also { k ->
                k.businessUnitGroupID = businessUnitGroupId
                k.transactionID = transactionId
                k.extensionSequenceNumber = 0
                k.extensionKey = "PO"
            }
        }
    }

    /**
     * Explicitly nulls these optional amounts and lists on the new line item.
     */
    private fun clearLineItemFields() {
        currentLineItem.extendedDiscountAmount = null
        currentLineItem.setActualUnitPriceQuantity(null)
        currentLineItem.frequentShopperPointsModifierList = null
        currentLineItem.setSaleReturnLineItemSplitPackageList(null)
        currentLineItem.saleReturnLineItemModifierCouponList = null
        currentLineItem.setSaleReturnLineItemAdditionalPriceList(null)
        currentLineItem.setSaleReturnLineItemModifierReferenceList(null)
    }


    private fun setSaleItemType() {
        currentLineItem.retailPriceModifierList = null
        currentLineItem.setActionCode("SI")
    }

    private fun fillLineItemAmounts(item: OfflineRetailTransactionLineItem) {
        // Amounts come from saleReturnLineItem2; nullable numbers stay null after conversion to
        // Double.
        val preferredItem: SaleReturnLineItem = item.saleReturnLineItem2

        currentLineItem.setPosIdentity(preferredItem.posItemId)
        currentLineItem.setItemType(preferredItem.itemType.value)
        currentLineItem.actualUnitPrice = preferredItem.actualUnitPrice?.toDouble()
        currentLineItem.quantity = preferredItem.quantity
        currentLineItem.setUnits(preferredItem.units?.toDouble())
        currentLineItem.extendedAmount = preferredItem.extendedAmount?.toDouble()
        currentLineItem.setSellUnitRetailPriceEntryMethodCode(preferredItem.sellUnitRetailPriceEntryMethodCode)
        currentLineItem.setFixedPriceFlag(isBarcodeEntry(item))

        if (preferredItem.promotionTrigger != null) {
            currentLineItem.setSaleReturnLineItemPromotionTriggerList(buildLineItemDiscount(item))
        }
    }

    private fun fillLineItemPrice(item: OfflineRetailTransactionLineItem) {
        // Set on every line item, even when the input method is null.
        currentLineItem.setCustomField01(item.quantityInputMethod)

        // Copied only when additionalProperties has a non-null PriceFromBarcode entry, and that
        // value must be a String or the cast throws.
        if (item.additionalProperties != null && item.additionalProperties["PriceFromBarcode"] != null) {
            val priceFromBarcode = item.additionalProperties["PriceFromBarcode"] as String
            currentLineItem.setCustomField04(priceFromBarcode)
        }

        // The scale action price goes to customField05 only for price type code "03".
        if (item.priceTypeCode != null && item.priceTypeCode == "03") {
            val priceValue = item.scaleActionPrice
            currentLineItem.setCustomField05(priceValue)
        }
    }

    /**
     * Each list is set only when the item's source list is non-null; otherwise the line item keeps
     * its default.
     */
    private fun fillLineItemMhgso(item: OfflineRetailTransactionLineItem) {
        if (item.simpleItemMHGSOList != null) {
            currentLineItem.setSaleReturnLineItemMerchandiseHierarchyGroupList(buildMhgsoList(
                    item
            ))
        }

        if (item.simpleSellingPriceSOList != null) {
            currentLineItem.setSaleReturnLineItemPriceList(buildSellingPrices(item))
        }
    }

    /**
     * Reads store number, group id and terminal id from the store, extra info and selling code
     * from the preferences, and runs one build per call.
     */
    companion object Factory {

        /**
         * Create a [PceTransaction].
         */
        fun create(
                transactionId: UUID,
                store: BusinessUnit,
                flatItems: List<OfflineRetailTransactionLineItem>,
                appPrefsUtil: AppPrefsUtil,
                list: List<CouponSummary>?
        ): PceTransaction {
            // This string form of the UUID is the transaction id written into every key.
            val transactionIdText = transactionId.toString()
            val storeNumber = store.storeNumber
            val businessUnitGroupId = store.businessUnitGroupId
            val terminalId = store.terminal.terminalId
            val extraInfo = appPrefsUtil.transactionExtraInfo
            val sellingCode = appPrefsUtil.getRalnorioNumber()


            return PceTransactionFactory(
                    transactionIdText,
                    storeNumber,
                    businessUnitGroupId,
                    terminalId,
                    flatItems,
                    extraInfo,
                    sellingCode,
                    list).build()
        }
    }
}
