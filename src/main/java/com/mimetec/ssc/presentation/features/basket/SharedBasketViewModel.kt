/*
 * Carries basket actions between screens through three one-shot event streams: item requests,
 * whole line items and a clear signal. Senders post through the submit methods or clearBasket.
 * Observers subscribe through the getters, which return the mutable events themselves.
 */
package com.mimetec.ssc.presentation.features.basket

import androidx.lifecycle.ViewModel

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem

import livedata.SingleLiveEvent

class SharedBasketViewModel : ViewModel() {
    /**
     * Quantity defaults to 1, so a request built without one carries a quantity of 1.
     */
    class BasketRequest(
        val itemPosition: Int,
        val operation: BasketOperation,
        val quantity: Int = 1
    )

    enum class BasketOperation {
        INCREMENT,
        DECREMENT,
        VOID,
        CLEAR,
        CHANGE,
        CHANGE_AND_ADD_CRATE,
        OPEN_DETAILS,
        ADD_CRATE,
        REMOVE_CRATE,
    }

    private val requestEvents = SingleLiveEvent<BasketRequest>()
    private val lineItemEvents = SingleLiveEvent<OfflineRetailTransactionLineItem>()
    private val clearEvents = SingleLiveEvent<Boolean>()

    fun getRequestEvents() = requestEvents
    fun getLineItemEvents() = lineItemEvents
    fun getClearEvents() = clearEvents

    fun clearBasket() {
        // As with the other streams here, setValue has to be called on the main thread.
        clearEvents.setValue(true)
    }

    fun submitRequest(item: BasketRequest) {
        requestEvents.setValue(item)
    }

    fun submitLineItem(item: OfflineRetailTransactionLineItem) {
        lineItemEvents.setValue(item)
    }
}
