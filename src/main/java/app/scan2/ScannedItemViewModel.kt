/*
 * Turns scanned barcodes and typed item IDs into priced basket line items for the UI. Each public
 * scan method builds a request with one of the basket builders, runs one injected dependency with
 * a DisposableObserver, and posts a success or error result to a LiveData holder that the screen
 * observes. On success most paths re-price the item and its deposit members through
 * applyPriceModeAndTotals before emitting. Every outcome goes to analytics through
 * trackScanBarcode, and an HTTP 404 (plus 400 on three paths) adds a placeholder item carrying the
 * scanned code. The class also overrides the auth refresh, guarded by a flag on PaymentResponse's
 * shared instance.
 */
package app.scan2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import com.mimetec.ssc.domain.models.basket.BasketItemExtra
import com.mimetec.ssc.domain.models.basket.CartItemBuilder
import com.mimetec.ssc.domain.models.basket.DetailItemBuilder
import com.mimetec.ssc.domain.models.basket.ItemAttributesBuilder
import com.mimetec.ssc.domain.models.basket.KeyValueBuilder
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.models.basket.PriceItemBuilder
import com.mimetec.ssc.domain.models.basket.PromotionItemBuilder
import com.mimetec.ssc.domain.models.basket.ScaleItemBuilder
import com.mimetec.ssc.domain.models.basket.SelfserviceEslItemBuilder
import com.mimetec.ssc.domain.models.basket.SimpleItemBuilder
import com.mimetec.ssc.domain.models.basket.WeightItemBuilder
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.PaymentResponse
import io.reactivex.observers.DisposableObserver
import auth.AuthServiceRequest
import pce.BaseViewModel
import java.net.HttpURLConnection
import retrofit2.HttpException
import belbetor.BasketCouponDependency
import belbetor.BasketCustomerDependency
import belbetor.BasketDiscountDependency
import belbetor.BasketOfferDependency
import belbetor.BasketPriceDependency
import belbetor.BasketProductDependency
import belbetor.BasketReceiptDependency
import belbetor.BasketStoreDependency
import belbetor.BasketTaxDependency
import belbetor.BasketTicketDependency
import belbetor.BasketViewDependency
import app.transaction.OfflineMapResult
import app.transaction.OfflineTransactionBasketResult
import app.transaction.OfflineTransactionCodedResult
import app.transaction.OfflineTransactionDetailResult
import app.transaction.OfflineTransactionDualResult
import app.transaction.OfflineTransactionFieldsResult
import app.transaction.OfflineTransactionItemResult
import app.transaction.OfflineTransactionNamedResult
import app.transaction.OfflineTransactionPlainResult
import app.transaction.OfflineTransactionTextResult
import auth.AuthService
import schedule.ScheduleEvent

/**
 * Each scan method runs exactly one of these dependencies, except
 * getScannedWeightEncodedItemFromMd, which both weight methods share. authService goes to
 * BaseViewModel, and requestAuthService reads it back as authServiceRequest. Results reach the UI
 * only through the LiveData fields below, never as return values.
 */
class ScannedItemViewModel(
    private val getScannedItemFromMd: BasketViewDependency,
    private val getScannedWeightEncodedItemFromMd: BasketPriceDependency,
    private val getScannedPriceEncodedItemFromMd: BasketDiscountDependency,
    private val getScannedPromotionEncodedItemFromMd: BasketTaxDependency,
    private val getScannedBestBeforeEncodedItemFromMd: BasketCouponDependency,
    private val getScannedBestBeforeEncodedItemWithDiscountFromMd: BasketCustomerDependency,
    private val getScannedBestBeforeEncodedItemWithMeasuredQuantityAndPositionAmountFromMd: BasketOfferDependency,
    private val getScannedBestBeforeEncodedItemWithDiscountMeasuredQuantityAndPositionAmountFromMd: BasketStoreDependency,
    private val getScannedScalePriceItemFromMd: BasketProductDependency,
    // accepted but not kept by this view model
    getScannedItemWithAssociationFromMd: BasketTicketDependency,
    private val getScannedSelfserviceESLItemFromMd: BasketReceiptDependency,
    authService: AuthServiceRequest?
) : BaseViewModel(authService) {
    /**
     * Written by scanItemById, scanWeightItem and scanWeightItemWithPrice, so an observer of this
     * holder cannot tell which of the three produced a value.
     */
    private val scannedItemState = MutableLiveData<OfflineTransactionItemResult>()
    /**
     * Written only by scanPriceEncodedItem. It is public and mutable, so outside code can also set
     * it.
     */
    val priceEncodedState = MutableLiveData<OfflineTransactionDetailResult>()
    /**
     * Written only by scanPromotionItem.
     */
    val promotionState = MutableLiveData<OfflineTransactionFieldsResult>()
    /**
     * Written only by scanItem and read through getBasketItemState.
     */
    private val basketItemState = MutableLiveData<OfflineMapResult>()
    /**
     * Written only by scanItemWithAssociation.
     */
    private val withAssociationState = MutableLiveData<OfflineTransactionBasketResult>()
    /**
     * Written only by scanBestBeforeMeasuredItem.
     */
    private val bestBeforeMeasuredState = MutableLiveData<OfflineTransactionCodedResult>()
    /**
     * Written only by scanBestBeforeItem.
     */
    private val bestBeforeDiscountState = MutableLiveData<OfflineTransactionDualResult>()
    /**
     * Written only by scanScalePriceItem.
     */
    val scalePriceState = MutableLiveData<OfflineTransactionNamedResult>()
    private val selfserviceEslState = MutableLiveData<OfflineTransactionTextResult>()
    /**
     * Written only by scanSelfserviceEslItem.
     */
    val eslState = MutableLiveData<OfflineTransactionPlainResult>()

    /**
     * Builds an otherwise empty line item whose only content is the scanned or typed code under
     * the extra key "notFoundItemId". The error results can then carry which code failed even
     * though the lookup returned nothing.
     */
    private fun createNotFoundItem(itemId: String?): OfflineRetailTransactionLineItem {
        val item = OfflineRetailTransactionLineItem()
        item.putExtraData("notFoundItemId", itemId)
        return item
    }

    /**
     * On success this stores barcodeValue under "notFoundItemId" on the real item too, before the
     * item is emitted. Observers therefore see that extra on found items as well. With a null
     * item, only the analytics event is sent.
     */
    fun trackScanBarcode(
        barcodeValue: String?,
        scannedItem: OfflineRetailTransactionLineItem?
    ) {
        scannedItem?.putExtraData("notFoundItemId", barcodeValue)
        sendScanBarcodeAnalytics(barcodeValue, scannedItem)
    }

    /**
     * With item X (name "Milk", id "42") and barcode "400", the event gets item_name=Milk,
     * item_id=42, barcode=400 and scan_result=success. With a null item it gets only barcode and
     * scan_result=failure. Values may be null because the pairs are typed String?.
     */
    private fun sendScanBarcodeAnalytics(
        barcodeValue: String?,
        scannedItem: OfflineRetailTransactionLineItem?
    ) {
        val params = mutableListOf<Pair<String, String?>>().apply {
            scannedItem?.let {
                add("item_name" to it.itemName)
                add("item_id" to it.itemId)
            }
            add("barcode" to barcodeValue)
            add("scan_result" to if (scannedItem == null) "failure" else "success")
        }.toTypedArray()
        // The list is turned into an array and spread into the tracker's vararg parameters.
        AnalyticsTracker.trackEvent("scan_barcode", *params)
    }

    // "04" is the price type used when the caller passes no price mode
    private fun applyPriceModeAndTotals(item: OfflineRetailTransactionLineItem, priceType: String = "04") {
        // The item's own price type is set first, so preliminaryPrice below already reflects it.
        // Deposit members are then priced with the same type, and their totals are added on top of
        // the item's price.
        item.applyPriceType(priceType)
        // With a null or empty member list, preliminaryPriceWithDeposit and depositItemTotalPrice
        // are left as they were.
        if (item.depositMemberItems != null && item.depositMemberItems.size > 0) {
            // The running total restarts from the item's own price on every call.
            // depositItemTotalPrice is not reset, so it adds to whatever value it already held.
            item.preliminaryPriceWithDeposit = item.preliminaryPrice
            for (itemDep: OfflineRetailTransactionLineItem in item.depositMemberItems!!) {
                itemDep.applyPriceType(priceType)
                // Example: item price 2.00 with members 0.25×6 and 0.15×1 gives 1.50 and 0.15.
                // preliminaryPriceWithDeposit ends at 3.65, and depositItemTotalPrice grows by
                // 1.65.
                val totalAmount = itemDep.preliminaryPrice * itemDep.perAssemblyCount
                item.preliminaryPriceWithDeposit = item.preliminaryPriceWithDeposit + totalAmount
                item.depositItemTotalPrice = item.depositItemTotalPrice + totalAmount
            }
        }
    }

    fun getSelfserviceEslState(): MutableLiveData<OfflineTransactionTextResult> {
        return selfserviceEslState
    }

    /**
     * Sends the barcode, depot, sequence, price mode and custom attributes as a SimpleItemBuilder
     * request to the dependency held in getScannedBestBeforeEncodedItemFromMd. The result goes to
     * basketItemState. Analytics and the not-found placeholder use sequence, not barcodeValue, as
     * the code.
     */
    fun scanItem(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceMode: String,
        customAttributes: HashMap<String, String>?
    ) {
        val requestBody = SimpleItemBuilder().setAll(
            barcodeValue, depotNumber, sequence,
            priceMode, customAttributes
        )

        getScannedBestBeforeEncodedItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            // Results arrive only through onNext and onError; completion adds nothing to the
            // state.
            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem, priceMode)
                trackScanBarcode(sequence, retailTransactionLineItem)
                // sequence, priceMode and customAttributes are echoed into the result so the
                // observer gets them with the item. setValue must run on the main thread, so these
                // callbacks depend on being delivered there.
                basketItemState.setValue(OfflineMapResult.createSuccess(retailTransactionLineItem, sequence, priceMode, customAttributes))
            }

            override fun onError(e: Throwable) {
                // Failure analytics is sent before the error state, whatever the error type.
                trackScanBarcode(sequence, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                // Whichever branch runs, the result goes to basketItemState. The 404 check only
                // decides whether notFoundItem is set. Network failures or other HTTP codes emit
                // an error with a null item.
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    notFoundItem = createNotFoundItem(sequence)
                    basketItemState
                } else basketItemState

                source.setValue(OfflineMapResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * Same flow as scanItem, but the CartItemBuilder request also carries associate. It runs the
     * dependency held in getScannedBestBeforeEncodedItemWithDiscountFromMd and reports to
     * withAssociationState, echoing associate in the success result.
     */
    fun scanItemWithAssociation(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceMode: String,
        customAttributes: HashMap<String, String>?,
        associate: BasketItemExtra?
    ) {
        val requestBody = CartItemBuilder().setAll(
            barcodeValue, depotNumber, sequence,
            priceMode, customAttributes, associate
        )

        getScannedBestBeforeEncodedItemWithDiscountFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem, priceMode)
                trackScanBarcode(sequence, retailTransactionLineItem)
                withAssociationState.setValue(OfflineTransactionBasketResult.createSuccess(retailTransactionLineItem, sequence, priceMode, customAttributes, associate))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(sequence, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                // Only 404 counts as not found here. A 400 gives an error with a null item, unlike
                // in scanItemById.
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    notFoundItem = createNotFoundItem(sequence)
                    withAssociationState
                } else withAssociationState

                source.setValue(OfflineTransactionBasketResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * Builds an ItemAttributesBuilder request that adds vlnNumber, basketItemIdentity and
     * customer. It runs the dependency held in
     * getScannedBestBeforeEncodedItemWithDiscountMeasuredQuantityAndPositionAmountFromMd and
     * reports to bestBeforeDiscountState, with all inputs except barcode and depot echoed.
     */
    fun scanBestBeforeItem(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceMode: String,
        customAttributes: HashMap<String, String>?,
        vlnNumber: String?,
        basketItemIdentity: String?,
        customer: BasketItemExtra?
    ) {
        val requestBody = ItemAttributesBuilder().setAll(
            barcodeValue, depotNumber, sequence,
            priceMode, customAttributes, vlnNumber, basketItemIdentity, customer
        )

        getScannedBestBeforeEncodedItemWithDiscountMeasuredQuantityAndPositionAmountFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem, priceMode)
                trackScanBarcode(sequence, retailTransactionLineItem)
                bestBeforeDiscountState.setValue(OfflineTransactionDualResult.createSuccess(retailTransactionLineItem, sequence, priceMode, customAttributes, vlnNumber, basketItemIdentity, customer))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(sequence, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    notFoundItem = createNotFoundItem(sequence)
                    bestBeforeDiscountState
                } else bestBeforeDiscountState

                source.setValue(OfflineTransactionDualResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * Like scanBestBeforeItem, but without customer. It uses a DetailItemBuilder request and the
     * dependency held in
     * getScannedBestBeforeEncodedItemWithMeasuredQuantityAndPositionAmountFromMd, and reports to
     * bestBeforeMeasuredState.
     */
    fun scanBestBeforeMeasuredItem(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceMode: String,
        customAttributes: HashMap<String, String>?,
        vlnNumber: String?,
        basketItemIdentity: String?
    ) {
        val requestBody = DetailItemBuilder().setAll(
            barcodeValue, depotNumber, sequence,
            priceMode, customAttributes, vlnNumber, basketItemIdentity
        )

        getScannedBestBeforeEncodedItemWithMeasuredQuantityAndPositionAmountFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem, priceMode)
                trackScanBarcode(sequence, retailTransactionLineItem)
                bestBeforeMeasuredState.setValue(OfflineTransactionCodedResult.createSuccess(retailTransactionLineItem, sequence, priceMode, customAttributes, vlnNumber, basketItemIdentity))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(sequence, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    notFoundItem = createNotFoundItem(sequence)
                    bestBeforeMeasuredState
                } else bestBeforeMeasuredState

                source.setValue(OfflineTransactionCodedResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * Looks up an item by ID through getScannedItemFromMd. mode goes only into the request;
     * pricing uses the default type because no priceMode is passed to applyPriceModeAndTotals.
     */
    fun scanItemById(itemId: String?, mode: String?) {
        val requestBody = KeyValueBuilder().setAll(itemId, mode)

        getScannedItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onError(e: Throwable) {
                trackScanBarcode(itemId, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                // Both 404 and 400 produce a placeholder keyed by itemId. Any other error is
                // emitted with a null item.
                if (e is HttpException && (e.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                            e.code() == HttpURLConnection.HTTP_BAD_REQUEST)) {
                    notFoundItem = createNotFoundItem(itemId)
                }
                scannedItemState.setValue(OfflineTransactionItemResult.createError(e, notFoundItem))
            }

            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem)
                // The crate item is priced only when the main item has an ID and hasCustom01And02
                // is true. It gets the default price type.
                if (retailTransactionLineItem.itemId != null && retailTransactionLineItem.hasCustom01And02()) {
                    applyPriceModeAndTotals(retailTransactionLineItem.crateItem)
                }
                // Analytics runs after pricing, so it also stores itemId on the item just before
                // it is emitted.
                trackScanBarcode(itemId, retailTransactionLineItem)
                scannedItemState.setValue(OfflineTransactionItemResult.createSuccess(retailTransactionLineItem))
            }
        }, requestBody)
    }

    /**
     * Sends barcode, depot, sequence and price through getScannedPriceEncodedItemFromMd. Unlike
     * the other success paths, the item is emitted without applyPriceModeAndTotals, with
     * priceValue echoed beside it.
     */
    fun scanPriceEncodedItem(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceValue: String?
    ) {
        val requestBody = PriceItemBuilder().setAll(
            barcodeValue, depotNumber, sequence, priceValue)

        getScannedPriceEncodedItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                trackScanBarcode(sequence, retailTransactionLineItem)
                priceEncodedState.setValue(OfflineTransactionDetailResult.createSuccess(retailTransactionLineItem, priceValue))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(sequence, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    notFoundItem = createNotFoundItem(sequence)
                    priceEncodedState
                } else priceEncodedState

                source.setValue(OfflineTransactionDetailResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * Builds a PromotionItemBuilder request from all ten inputs and runs
     * getScannedPromotionEncodedItemFromMd. On success the item is priced with priceMode and all
     * inputs except barcode and depot are echoed into promotionState.
     */
    fun scanPromotionItem(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        quantity: String?,
        priceValue: String?,
        vlnNumber: String?,
        basketItemIdentity: String?,
        customer: String?,
        priceMode: String,
        transactionTemplateCode: String?
    ) {
        val requestBody = PromotionItemBuilder().setAll(
            barcodeValue, depotNumber, sequence, quantity,
            priceValue, vlnNumber, basketItemIdentity, customer,
            priceMode, transactionTemplateCode
        )
        getScannedPromotionEncodedItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem, priceMode)
                if (retailTransactionLineItem.itemId != null && retailTransactionLineItem.hasCustom01And02())
                    // The crate item gets the default price type, not the caller's priceMode.
                    applyPriceModeAndTotals(retailTransactionLineItem.crateItem)

                trackScanBarcode(sequence, retailTransactionLineItem)
                promotionState.setValue(OfflineTransactionFieldsResult.createSuccess(retailTransactionLineItem, sequence, quantity,
                    priceValue, vlnNumber, basketItemIdentity, customer, priceMode, transactionTemplateCode))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(sequence, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    notFoundItem = createNotFoundItem(sequence)
                    promotionState
                } else promotionState

                source.setValue(OfflineTransactionFieldsResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * The ScaleItemBuilder request gets sequence but not barcodeValue. barcodeValue is used only
     * for analytics, the not-found placeholder and the echoed success result.
     */
    fun scanScalePriceItem(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceMode: String,
        priceValue: String?,
        customAttributes: HashMap<String, String>?
    ) {
        val requestBody = ScaleItemBuilder().setAll(
            depotNumber, sequence, priceMode,
            priceValue, customAttributes)
        getScannedScalePriceItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            // The item is priced with priceMode before the barcode extra is stored and the result
            // posted.
            override fun onNext(offlineRetailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(offlineRetailTransactionLineItem, priceMode)
                trackScanBarcode(barcodeValue, offlineRetailTransactionLineItem)
                scalePriceState.setValue(OfflineTransactionNamedResult.createSuccess(offlineRetailTransactionLineItem,
                    sequence, priceMode, barcodeValue))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(barcodeValue, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    // The placeholder here is keyed by barcodeValue, matching the analytics event,
                    // unlike the sequence-keyed placeholders in the methods above.
                    notFoundItem = createNotFoundItem(barcodeValue)
                    scalePriceState
                } else scalePriceState

                source.setValue(OfflineTransactionNamedResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * Sends barcodeValue, etc, priceMode and eslNetworkId through
     * getScannedSelfserviceESLItemFromMd. It writes eslState, not the holder returned by
     * getSelfserviceEslState.
     */
    fun scanSelfserviceEslItem(
        barcodeValue: String?,
        etc: String?,
        priceMode: String,
        eslNetworkId: String?
    ) {
        val requestBody = SelfserviceEslItemBuilder().setAll(
            barcodeValue, etc, priceMode,
            eslNetworkId
        )

        getScannedSelfserviceESLItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            // The item is priced with the caller's priceMode, then the result is emitted with
            // barcodeValue and priceMode echoed.
            override fun onNext(offlineRetailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(offlineRetailTransactionLineItem, priceMode)
                trackScanBarcode(barcodeValue, offlineRetailTransactionLineItem)
                eslState.setValue(OfflineTransactionPlainResult.createSuccess(offlineRetailTransactionLineItem, barcodeValue, priceMode))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(barcodeValue, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                val source = if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    notFoundItem = createNotFoundItem(barcodeValue)
                    eslState
                } else eslState

                source.setValue(OfflineTransactionPlainResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    /**
     * Runs the weight dependency and reports to the shared scannedItemState, so its results mix
     * with those of scanItemById. On success the item is priced with the default type.
     */
    fun scanWeightItem(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceValue: String?
    ) {
        val requestBody = WeightItemBuilder().setAll(
            barcodeValue, depotNumber, sequence, priceValue
        )

        getScannedWeightEncodedItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onError(e: Throwable) {
                trackScanBarcode(barcodeValue, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                // A 404 or 400 counts as not found. The placeholder is keyed by sequence, while
                // the analytics event uses barcodeValue.
                if (e is HttpException && (e.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                            e.code() == HttpURLConnection.HTTP_BAD_REQUEST)) {
                    notFoundItem = createNotFoundItem(sequence)
                }
                scannedItemState.setValue(OfflineTransactionItemResult.createError(e, notFoundItem))
            }

            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem)
                trackScanBarcode(barcodeValue, retailTransactionLineItem)
                scannedItemState.setValue(OfflineTransactionItemResult.createSuccess(retailTransactionLineItem))
            }
        }, requestBody)
    }

    /**
     * Uses the same dependency as scanWeightItem, but setAllWithPrice also sends priceMode, and
     * the returned item is priced with that mode rather than the default.
     */
    fun scanWeightItemWithPrice(
        barcodeValue: String?,
        depotNumber: String?,
        sequence: String?,
        priceValue: String?,
        priceMode: String
    ) {
        val requestBody = WeightItemBuilder().setAllWithPrice(
            barcodeValue, depotNumber, sequence,
            priceValue, priceMode)

        getScannedWeightEncodedItemFromMd.execute(object : DisposableObserver<OfflineRetailTransactionLineItem>() {
            override fun onComplete() {}

            override fun onNext(retailTransactionLineItem: OfflineRetailTransactionLineItem) {
                applyPriceModeAndTotals(retailTransactionLineItem, priceMode)
                trackScanBarcode(barcodeValue, retailTransactionLineItem)
                scannedItemState.setValue(OfflineTransactionItemResult.createSuccess(retailTransactionLineItem))
            }

            override fun onError(e: Throwable) {
                trackScanBarcode(barcodeValue, null)
                var notFoundItem: OfflineRetailTransactionLineItem? = null
                // Same not-found rule as scanWeightItem: 404 or 400 gives a sequence-keyed
                // placeholder, and the error goes to scannedItemState.
                if (e is HttpException && (e.code() == HttpURLConnection.HTTP_NOT_FOUND ||
                            e.code() == HttpURLConnection.HTTP_BAD_REQUEST)) {
                    notFoundItem = createNotFoundItem(sequence)
                }
                scannedItemState.setValue(OfflineTransactionItemResult.createError(e, notFoundItem))
            }
        }, requestBody)
    }

    override fun onCleared() {
    }

    /**
     * An empty grandType, a missing auth request, or an auth request already in flight anywhere
     * using the PaymentResponse instance, returns without emitting any state.
     */
    override fun requestAuthService(grandType: String) {
        if (TextUtils.isEmpty(grandType) || authServiceRequest == null ||
            PaymentResponse.Companion.getInstance().isAuthRequestInProgress()) return

        // The flag is raised before the call and cleared in both onError and onNext. If neither
        // callback fires, it stays set and every later call returns early at the guard above.
        PaymentResponse.Companion.getInstance().setAuthRequestInProgress(true)
        AppLogger.debug("getAuthServiceRequest: $grandType")

        // Observers see loading first, then exactly one of error or success from the callbacks
        // below.
        baseState.setValue(ScheduleEvent.loading())
        // grandType is sent as the request parameter of the auth call.
        authServiceRequest?.execute(object : DisposableObserver<AuthService>() {
            override fun onError(e: Throwable) {
                AppLogger.debug("getAuthServiceRequest.onError: ${e.message}")
                PaymentResponse.Companion.getInstance().setAuthRequestInProgress(false)
                // Besides the error state, the failure goes to analytics under a fixed message
                // with the exception attached.
                AnalyticsTracker.trackError("get auth refresh token error", e)
                baseState.setValue(ScheduleEvent.error(e))
            }

            override fun onComplete() {}

            override fun onNext(authService: AuthService) {
                AppLogger.debug("getAuthServiceRequest.onNext: $authService")
                PaymentResponse.Companion.getInstance().setAuthRequestInProgress(false)
                // The received AuthService is handed to observers inside the success event.
                baseState.setValue(ScheduleEvent.success(authService))
            }
        }, grandType)
    }

    /**
     * Returns the mutable holder itself, not a read-only LiveData. Observers here receive results
     * from scanItemById, scanWeightItem and scanWeightItemWithPrice alike.
     */
    fun getScannedItemState(): MutableLiveData<OfflineTransactionItemResult> {
        return scannedItemState
    }

    /**
     * Exposes the holder that only scanItem writes.
     */
    fun getBasketItemState(): MutableLiveData<OfflineMapResult> {
        return basketItemState
    }

    /**
     * Exposes the holder that only scanBestBeforeItem writes.
     */
    fun getBestBeforeDiscountState(): MutableLiveData<OfflineTransactionDualResult> {
        return bestBeforeDiscountState
    }

    /**
     * Exposes the holder that only scanItemWithAssociation writes.
     */
    fun getWithAssociationState(): MutableLiveData<OfflineTransactionBasketResult> {
        return withAssociationState
    }

    /**
     * Exposes the holder that only scanBestBeforeMeasuredItem writes.
     */
    fun getBestBeforeMeasuredState(): MutableLiveData<OfflineTransactionCodedResult> {
        return bestBeforeMeasuredState
    }
}
