package com.mimetec.ssc.presentation.features.app_menu.my_cards

import androidx.lifecycle.t_2

import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.util.AppLogger

import fl.a_2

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

import usecase.CancelationEmployeeCardUseCase
import usecase.OnboardingEmployeeCardUseCase
import usecase.coop.PaymentCardCancelUseCase

class EmployeeCardViewModel(
    private val onboardingUseCase: OnboardingEmployeeCardUseCase,
    private val cancelationUseCase: CancelationEmployeeCardUseCase,
    private val cancelationPaymentCardsUseCase: PaymentCardCancelUseCase,
    viewModelDependencies: AuthServiceRequest
) : BaseViewModel(viewModelDependencies) {

    /**
     * Each operation has its own state holder and use case, so a cancel in one never touches the
     * others.
     */
    val onboardingResult = t_2<OnboardingEmployeeCardState>()
    val cancelationResult = t_2<CancelationEmployeeCardState>()
    val paymentCardRemovalResult = t_2<BooleanState>()

    fun onboardEmployeeCard(physicalCode: String, phoneName: String) {
        AppLogger.debug("EmployeeCard.onboardingEmployeeCard: physicalCode=$physicalCode phoneName=$phoneName")
        // Before anything has been posted this is null, and the safe call then skips the cancel.
        val result = onboardingResult.e()
        // A request still in LOADING is cancelled before the new load starts, so two onboarding
        // calls never run side by side on one use case.
        if (result?.status == Status.LOADING) {
            this.onboardingUseCase.cancel()
        }
        // Observer callbacks: b = completed, a = error, e = started, d = next item
        this.onboardingUseCase.execute(object : a_2<OnboardingEmployeeCardResponse>() {
            override fun b() {}

            override fun a(e: Throwable) {
                onboardingResult.m(OnboardingEmployeeCardState.error(e))
            }

            override fun e() {
                onboardingResult.m(OnboardingEmployeeCardState.loading())
            }

            override fun d(response: OnboardingEmployeeCardResponse) {
                AppLogger.debug("EmployeeCard.onboardingEmployeeCard.onNext: $response")
                onboardingResult.m(OnboardingEmployeeCardState.success(response))
            }
        }, (OnboardingEmployeeCardRequest(physicalCode, phoneName)))
    }

    fun cancelEmployeeCard(code: String) {
        AppLogger.debug("EmployeeCard.cancelationEmployeeCard: code=$code")
        val result = cancelationResult.e()
        // As with onboarding, a cancelation still in LOADING is cancelled before a new one starts.
        if (result?.status == Status.LOADING) {
            this.cancelationUseCase.cancel()
        }
        this.cancelationUseCase.execute(object : a_2<CancelEmployeeCardResponse>() {
            override fun b() {}

            override fun a(e: Throwable) {
                cancelationResult.m(CancelationEmployeeCardState.error(e))
            }

            override fun e() {
                cancelationResult.m(CancelationEmployeeCardState.loading())
            }

            override fun d(response: CancelEmployeeCardResponse) {
                AppLogger.debug("EmployeeCard.cancelationEmployeeCard.onNext: $response")
                cancelationResult.m(CancelationEmployeeCardState.success(response))
            }
        }, (GetCancelEmployeeCardRequest(code)))
    }

    fun removePaymentCard(paymentCard: MyCard.PaymentCard) {
        val result = paymentCardRemovalResult.e()
        if (result?.status == Status.LOADING) {
            this.cancelationPaymentCardsUseCase.cancel()
        }
        this.cancelationPaymentCardsUseCase.execute(RemovePaymentCardCallback(paymentCard, this), paymentCard)
    }

    /**
     * Holds the view model to post results into; it does not override e(), so this flow posts no
     * loading state itself.
     */
    private class RemovePaymentCardCallback(
        private val paymentCard: MyCard.PaymentCard,
        private val viewModel: EmployeeCardViewModel
    ) : a_2<Boolean>() {

        override fun b() {
            // No action needed
        }

        override fun a(e: Throwable) {
            viewModel.paymentCardRemovalResult.m(BooleanState.error(e))
        }

        override fun d(success: Boolean) {
            onPaymentCardRemoved(success)
        }

        /**
         * A false result is still posted as a success state carrying false; only a true result
         * sends the analytics event.
         */
        fun onPaymentCardRemoved(success: Boolean) {
            if (success) {
                AnalyticsTracker.trackEvent("remove_payment_success", Pair("payment_type", this.paymentCard.identifier))
            }
            viewModel.paymentCardRemovalResult.m(BooleanState.success(success))
        }
    }
}
