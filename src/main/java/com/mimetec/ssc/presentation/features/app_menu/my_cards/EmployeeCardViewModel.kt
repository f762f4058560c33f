/*
 * Runs three card actions for the UI, each through its own use case: onboarding an employee card
 * from a physical code and phone name, cancelling an employee card by code, and removing a payment
 * card. Each action publishes its outcome on a matching LiveData. If that LiveData's last state is
 * LOADING, the action first cancels its use case and then executes again. LiveData.setValue must
 * run on the main thread, so the observers' callbacks must be delivered there.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards

import androidx.lifecycle.MutableLiveData

import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.util.AppLogger

import io.reactivex.observers.DisposableObserver

import auth.AuthServiceRequest

import app.api.dto.CancelEmployeeCardResponse
import app.api.dto.GetCancelEmployeeCardRequest
import app.api.dto.OnboardingEmployeeCardRequest
import app.api.dto.OnboardingEmployeeCardResponse

import app.result2.BooleanState
import app.result2.CancelationEmployeeCardState
import app.result2.OnboardingEmployeeCardState

import app.analytics.AnalyticsTracker

import pce.BaseViewModel

import usecase.coop.RalneRixLoadUseCase
import usecase.coop.RalneRixRequestUseCase
import usecase.coop.PaymentCardCancelUseCase

/**
 * Takes one use case per action; the AuthServiceRequest is passed only to BaseViewModel.
 */
class EmployeeCardViewModel(
    private val onboardingUseCase: RalneRixRequestUseCase,
    private val cancelationUseCase: RalneRixLoadUseCase,
    private val cancelationPaymentCardsUseCase: PaymentCardCancelUseCase,
    viewModelDependencies: AuthServiceRequest
) : BaseViewModel(viewModelDependencies) {

    /**
     * Null until the first onboarding call, then loading, followed by success with the response or
     * error with the throwable.
     */
    val onboardingResult = MutableLiveData<OnboardingEmployeeCardState>()
    val cancelationResult = MutableLiveData<CancelationEmployeeCardState>()
    val paymentCardRemovalResult = MutableLiveData<BooleanState>()

    /**
     * Both arguments are written to the debug log and wrapped in an OnboardingEmployeeCardRequest
     * that goes to the use case with an anonymous observer.
     */
    fun onboardEmployeeCard(physicalCode: String, phoneName: String) {
        AppLogger.debug("EmployeeCard.onboardingEmployeeCard: physicalCode=$physicalCode phoneName=$phoneName")
        val result = onboardingResult.value
        // LOADING means an earlier onboarding call has started and not ended, so it is cancelled
        // before the new one runs; a null state (no call yet) skips this.
        if (result?.status == Status.LOADING) {
            this.onboardingUseCase.cancel()
        }
        // Observer callbacks: b = completed, a = error, e = started, d = next item
        this.onboardingUseCase.execute(object : DisposableObserver<OnboardingEmployeeCardResponse>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                onboardingResult.setValue(OnboardingEmployeeCardState.error(e))
            }

            // Fires on subscription, before any item, so observers see LOADING first.
            override fun onStart() {
                onboardingResult.setValue(OnboardingEmployeeCardState.loading())
            }

            // Each emitted response replaces the state with success; onComplete adds nothing
            // afterwards.
            override fun onNext(response: OnboardingEmployeeCardResponse) {
                AppLogger.debug("EmployeeCard.onboardingEmployeeCard.onNext: $response")
                onboardingResult.setValue(OnboardingEmployeeCardState.success(response))
            }
        }, (OnboardingEmployeeCardRequest(physicalCode, phoneName)))
    }

    /**
     * Follows the same flow as onboardEmployeeCard, with the code wrapped in a
     * GetCancelEmployeeCardRequest and every state going to cancelationResult.
     */
    fun cancelEmployeeCard(code: String) {
        AppLogger.debug("EmployeeCard.cancelationEmployeeCard: code=$code")
        val result = cancelationResult.value
        if (result?.status == Status.LOADING) {
            this.cancelationUseCase.cancel()
        }
        this.cancelationUseCase.execute(object : DisposableObserver<CancelEmployeeCardResponse>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                cancelationResult.setValue(CancelationEmployeeCardState.error(e))
            }

            override fun onStart() {
                cancelationResult.setValue(CancelationEmployeeCardState.loading())
            }

            override fun onNext(response: CancelEmployeeCardResponse) {
                AppLogger.debug("EmployeeCard.cancelationEmployeeCard.onNext: $response")
                cancelationResult.setValue(CancelationEmployeeCardState.success(response))
            }
        }, (GetCancelEmployeeCardRequest(code)))
    }

    /**
     * The card itself is the use case parameter, and a named callback keeps it for the analytics
     * event.
     */
    fun removePaymentCard(paymentCard: MyCard.PaymentCard) {
        val result = paymentCardRemovalResult.value
        if (result?.status == Status.LOADING) {
            this.cancelationPaymentCardsUseCase.cancel()
        }
        this.cancelationPaymentCardsUseCase.execute(RemovePaymentCardCallback(paymentCard, this), paymentCard)
    }

    /**
     * A nested, non-inner class has no outer reference, so the view model is passed in. onStart is
     * not overridden, so this callback never sets a loading state.
     */
    private class RemovePaymentCardCallback(
        private val paymentCard: MyCard.PaymentCard,
        private val viewModel: EmployeeCardViewModel
    ) : DisposableObserver<Boolean>() {

        override fun onComplete() {
            // No action needed
        }

        override fun onError(e: Throwable) {
            viewModel.paymentCardRemovalResult.setValue(BooleanState.error(e))
        }

        override fun onNext(success: Boolean) {
            onPaymentCardRemoved(success)
        }

        /**
         * Both results are published as success. With true, a remove_payment_success event tagged
         * with the card's identifier is tracked first. With false, only
         * BooleanState.success(false) is set. Failures arrive through onError instead.
         */
        fun onPaymentCardRemoved(success: Boolean) {
            if (success) {
                AnalyticsTracker.trackEvent("remove_payment_success", Pair("payment_type", this.paymentCard.identifier))
            }
            viewModel.paymentCardRemovalResult.setValue(BooleanState.success(success))
        }
    }
}
