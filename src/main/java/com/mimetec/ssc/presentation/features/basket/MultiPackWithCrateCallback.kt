/*
 * Handles a multipack registration that may include a crate. On the first call only, it appends
 * the item to the basket, then refreshes the row image, tracking, summary and PCE state, and
 * scrolls.
 */
package com.mimetec.ssc.presentation.features.basket

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.basket.item_waiting.ItemRegistrationEvent

import kotlin.jvm.internal.Ref

import registration.RegistrationDelegate

class MultiPackWithCrateCallback(
    private val ref: Ref.BooleanRef,
    private val fragment: BasketFragment,
    private val item: OfflineRetailTransactionLineItem
) : RegistrationDelegate {

    override fun onRegistered(quantity: Int, addCrate: Boolean) {
        // the registration is handled only once
        if (ref.element) return

        ref.element = true
        // Drops the fragment's reference to the dialog that delivered this result.
        fragment.multipackDialog = null
        // With a crate, the line is appended with the crate flag and its total is recomputed;
        // without one, it is appended with no recalculation.
        if (addCrate) {
            fragment.currentItem = fragment.basketAdapter.appendItem(item, quantity, true)
            fragment.currentItem?.recalculateTotal()
        } else {
            fragment.currentItem = fragment.basketAdapter.appendItem(item, quantity, false)
        }

        AppLogger.info("addItemToBasket - multiPackItemWithCrate: Item registered")
        fragment.requestImageFor(fragment.currentItem)
        fragment.notifyTrackingEvent(ItemRegistrationEvent.FINISHED_OK)
        // Set after the summary is refreshed and before callPce runs.
        fragment.isPceRequired = true
        fragment.updateBasketSummary()
        fragment.callPce()
        fragment.scrollToLastItem()
    }

}
