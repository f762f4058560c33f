/*
 * Builds BasketItemDetailViewModel with its use case and optional auth request for the
 * ViewModelProvider.
 */
package com.mimetec.ssc.presentation.features.basket.basket_item_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import auth.AuthServiceRequest

import belbetor.GetItemDetailsUseCase

class BasketItemDetailViewModelFactory(
    private val itemDetailsUseCase: GetItemDetailsUseCase,
    private val authServiceRequest: AuthServiceRequest?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is BasketItemDetailViewModel or one of its supertypes;
        // any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(BasketItemDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BasketItemDetailViewModel(itemDetailsUseCase, authServiceRequest) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
