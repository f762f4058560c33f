/*
 * Supplies BasketItemImageViewModel to the ViewModelProvider; here the auth request is required
 * even though the ViewModel accepts null.
 */
package com.mimetec.ssc.presentation.features.basket.basket_item_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import auth.AuthServiceRequest

import belbetor.GetItemImageUseCase

class BasketItemImageViewModelFactory(
    private val itemImageRequestUseCase: GetItemImageUseCase,
    private val authServiceRequest: AuthServiceRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is BasketItemImageViewModel or one of its supertypes;
        // any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(BasketItemImageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BasketItemImageViewModel(itemImageRequestUseCase, authServiceRequest) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
