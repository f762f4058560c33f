/*
 * Turns each item-lookup request body into an OfflineTransactionService call. MdItemLookup takes a
 * function from body to Single and, through createObservable, adapts that Single to the Observable
 * the ObservableLoader base expects. Each subclass is an injectable loader that binds one body
 * type to one service method through a lambda over the injected service, passing the body's fields
 * positionally. The lambda runs on every createObservable call, so one loader instance serves any
 * number of bodies and never holds a body itself.
 */
package belbetor

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.mimetec.ssc.domain.models.basket.*
import io.reactivex.Observable
import io.reactivex.Single
import retail.OfflineTransactionService
import javax.inject.Inject

/**
 * The master-data item lookups behind ScannedItemViewModel (the names BasketRepImpl logs: getScanned...FromMd), one per
 * request body. Each passes its body's fields, in order, to the OfflineTransactionService call of the same shape.
 */
abstract class MdItemLookup<P>(schedulers: ConfigSourceProvider, private val lookup: (P) -> Single<OfflineRetailTransactionLineItem>) :
    ObservableLoader<OfflineRetailTransactionLineItem, P>(schedulers) {
    /**
     * The lambda is applied here, so the body's fields are read when a load starts, not when the
     * loader is built; toObservable passes the Single's item or error through unchanged.
     */
    override fun createObservable(params: P): Observable<OfflineRetailTransactionLineItem> = lookup(params).toObservable()
}

/** getScannedItemFromMd */
class BasketViewDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<KeyValueBuilder>(s, { service.fetchTransaction(it.key, it.value) })

/** getScannedWeightEncodedItemFromMd */
class BasketPriceDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<WeightItemBuilder>(s, { service.refundTransaction(it.barcodeValue, it.depotNumber, it.sequence, it.priceValue) })

/** getScannedPriceEncodedItemFromMd */
class BasketDiscountDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<PriceItemBuilder>(s, { service.cancelTransaction(it.barcodeValue, it.depotNumber, it.sequence, it.priceValue) })

/** getScannedPromotionEncodedItemFromMd */
class BasketTaxDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<PromotionItemBuilder>(s, {
        // Ten String fields are passed positionally in the same order PromotionItemBuilder.setAll
        // takes them; since all are Strings, a swap here still compiles.
        service.updateTransactionDetails(it.barcodeValue, it.depotNumber, it.sequence, it.quantity, it.priceValue, it.vlnNumber,
            it.basketItemIdentity, it.customer, it.priceMode, it.transactionTemplateCode)
    })

/** getScannedBestBeforeEncodedItemFromMd */
class BasketCouponDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<SimpleItemBuilder>(s, { service.submitTransactionLine(it.barcodeValue, it.depotNumber, it.sequence, it.priceMode, it.customAttributes) })

/** getScannedBestBeforeEncodedItemWithDiscountFromMd */
class BasketCustomerDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<CartItemBuilder>(s, { service.createTransactionWithoutReference(it.code, it.name, it.type, it.value, it.attributes, it.detail) })

/** getScannedBestBeforeEncodedItemWithMeasuredQuantityAndPositionAmountFromMd */
class BasketOfferDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<DetailItemBuilder>(s, {
        // The SimpleItemBuilder lookup's five leading fields, in the same order, followed by
        // vlnNumber and basketItemIdentity.
        service.createTransactionWithReference(it.barcodeValue, it.depotNumber, it.sequence, it.priceMode, it.customAttributes,
            it.vlnNumber, it.basketItemIdentity)
    })

/** getScannedBestBeforeEncodedItemWithDiscountMeasuredQuantityAndPositionAmountFromMd */
class BasketStoreDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<ItemAttributesBuilder>(s, {
        // The CartItemBuilder lookup's six fields, with status and label inserted before detail.
        service.createTransactionWithPayment(it.code, it.name, it.type, it.value, it.attributes, it.status, it.label, it.detail)
    })

/** getScannedScalePriceItemMd */
class BasketProductDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<ScaleItemBuilder>(s, { service.submitTransactionLineUpdate(it.depotNumber, it.sequence, it.priceMode, it.priceValue, it.customAttributes) })

/** getScannedItemWithAssociationMd: (barcode, association, local code) */
class BasketTicketDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<Triple<String?, String?, String?>>(s, { service.lookupTransaction(it.first, it.second, it.third) })

/** getScannedSelfserviceESLItemFromMd */
class BasketReceiptDependency @Inject constructor(s: ConfigSourceProvider, service: OfflineTransactionService) :
    MdItemLookup<SelfserviceEslItemBuilder>(s, { service.confirmTransaction(it.barcodeValue, it.etc, it.priceMode, it.eslNetworkId) })
