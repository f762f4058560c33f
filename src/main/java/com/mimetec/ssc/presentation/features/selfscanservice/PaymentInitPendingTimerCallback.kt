/*
 * A timer callback that passes its fragment to EndOfTripFragment.onDialogsDismissed when invoked.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

internal class PaymentInitPendingTimerCallback(private val fragment: EndOfTripFragment) : Function0<kotlin.Unit> {
    override fun invoke() {
        EndOfTripFragment.onDialogsDismissed(fragment)
    }
}
