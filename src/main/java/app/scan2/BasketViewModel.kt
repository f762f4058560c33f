/*
 * A ViewModelProvider.Factory that stores eleven dependencies plus an optional AuthServiceRequest
 * and passes them unchanged to every ScannedItemViewModel it makes.
 */
package app.scan2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthServiceRequest
import belbetor.*

/** Factory of the basket screens' ScannedItemViewModel (BaseBasketFragment), holding its lookups and the token request. */
class BasketViewModel(
    private val view: BasketViewDependency,
    private val price: BasketPriceDependency,
    private val discount: BasketDiscountDependency,
    private val tax: BasketTaxDependency,
    private val coupon: BasketCouponDependency,
    private val customer: BasketCustomerDependency,
    private val offer: BasketOfferDependency,
    private val store: BasketStoreDependency,
    private val product: BasketProductDependency,
    private val ticket: BasketTicketDependency,
    private val receipt: BasketReceiptDependency,
    private val authService: AuthServiceRequest?
) : ViewModelProvider.Factory {

    // modelClass is ignored: each call builds a new ScannedItemViewModel and casts it to T without
    // a check, so the caller must ask for that class. A null authService is passed through as is.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScannedItemViewModel(view, price, discount, tax, coupon, customer, offer, store, product, ticket, receipt, authService) as T
}
