/*
 * Turns a quantity picked in a registration dialog into a basket request for the item at a fixed
 * position and hands it to the basket fragment. The boolean ref makes the callback act once: the
 * first call sets it, and any later call on a callback holding the same ref returns at once.
 */
package com.mimetec.ssc.presentation.features.basket

import kotlin.jvm.internal.Ref

import registration.RegistrationDelegate

class ChangeQuantityCallback(
    private val ref: Ref.BooleanRef,
    private val fragment: BasketFragment,
    private val itemPosition: Int
) : RegistrationDelegate {

    override fun onRegistered(quantity: Int, addCrate: Boolean) {
        // the registration is handled only once
        if (ref.element) return

        ref.element = true
        fragment.onSharedBasketOperation(
            if (addCrate) {
                SharedBasketViewModel.BasketRequest(
                    itemPosition = itemPosition,
                    operation = SharedBasketViewModel.BasketOperation.CHANGE_AND_ADD_CRATE,
                    quantity = quantity
                )
            } else {
                SharedBasketViewModel.BasketRequest(
                    itemPosition = itemPosition,
                    operation = SharedBasketViewModel.BasketOperation.CHANGE,
                    quantity = quantity
                )
            }
        )
    }
}
