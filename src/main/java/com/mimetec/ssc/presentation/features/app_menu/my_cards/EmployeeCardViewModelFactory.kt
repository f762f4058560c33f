/*
 * Builds EmployeeCardViewModel for a ViewModelProvider, passing it the three use cases and the
 * AuthServiceRequest this factory holds; any class the view model cannot be assigned to is
 * rejected.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import auth.AuthServiceRequest

import usecase.coop.RalneRixLoadUseCase
import usecase.coop.RalneRixRequestUseCase
import usecase.coop.PaymentCardCancelUseCase

class EmployeeCardViewModelFactory(
    private val onboardingUseCase: RalneRixRequestUseCase,
    private val cancelationUseCase: RalneRixLoadUseCase,
    private val cancelationPaymentCardsUseCase: PaymentCardCancelUseCase,
    private val viewModelDependencies: AuthServiceRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts EmployeeCardViewModel or any supertype such as ViewModel, so
        // the unchecked cast below holds for every class that passes.
        return if (modelClass.isAssignableFrom(EmployeeCardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            EmployeeCardViewModel(
                onboardingUseCase,
                cancelationUseCase,
                cancelationPaymentCardsUseCase,
                viewModelDependencies
            ) as T
        } else {
            // Reached for any other class, for example an unrelated ViewModel subclass.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
