/*
 * Handles a multipack registration without a crate. On the first call only, it adds the item with
 * the chosen quantity and then runs the same follow-up as the crate variant: image request,
 * tracking event, PCE flag, summary refresh, PCE call and scroll.
 */
package com.mimetec.ssc.presentation.features.basket

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.basket.item_waiting.ItemRegistrationEvent

import kotlin.jvm.internal.Ref

import registration.RegistrationDelegate

class MultiPackWithoutCrateCallback(
    private val ref: Ref.BooleanRef,
    private val fragment: BasketFragment,
    private val item: OfflineRetailTransactionLineItem
) : RegistrationDelegate {

    override fun onRegistered(quantity: Int, addCrate: Boolean) {
        // the registration is handled only once
        if (ref.element) return

        ref.element = true
        AppLogger.info("addItemToBasket - multiPackItemWithoutCrate: Item registered")
        fragment.multipackDialog = null
        // Unlike the crate variant, this uses addItemWithQuantity and never recalculates the line
        // total.
        fragment.currentItem = fragment.basketAdapter.addItemWithQuantity(item, quantity)
        fragment.requestImageFor(fragment.currentItem)
        fragment.notifyTrackingEvent(ItemRegistrationEvent.FINISHED_OK)
        fragment.isPceRequired = true
        fragment.updateBasketSummary()
        fragment.callPce()
        fragment.scrollToLastItem()
    }

}
