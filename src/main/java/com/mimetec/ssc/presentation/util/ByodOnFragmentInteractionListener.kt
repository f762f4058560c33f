/*
 * Callback contract that the BYOD fragments call on their host. Outcomes come in success and
 * failure pairs for scheduling, status and start of trip. There are further callbacks for flow,
 * login, payment, scan and navigation events. Request states arrive as Any?, so the host checks
 * their type and copes with null. The host exposes isScannerOnTop for fragments to read.
 */
package com.mimetec.ssc.presentation.util

import androidx.fragment.app.Fragment

/**
 * Host of the BYOD screens (MainActivity): each screen reports its outcome here and the host picks the next screen.
 * Request states (ScheduleEvent and the like) are passed as they come.
 */
interface ByodOnFragmentInteractionListener {
    fun handleFlowState(accessDenied: Boolean, recoveryRequested: Boolean, unconditionalRecovery: Boolean)
    fun onAuthResult(success: Boolean)
    fun onScheduleSuccess(event: Any?)
    fun onScheduleError(event: Any?, silent: Boolean)
    fun onScheduleFailure(event: Any?, silent: Boolean)
    fun onSelfScanningNotPossible()
    fun onTermsDeclined()
    fun onFragmentBackPressed(fragment: Fragment)
    fun onLogout()
    fun onCloseFragment(fragment: Fragment)
    fun onCancelPurchase()
    fun onCloseRequested(fragment: Fragment)
    fun onStatusSuccess(event: Any?)
    fun onStatusError(event: Any?, silent: Boolean)
    fun handleResult(event: Any?)
    /**
     * Unlike the other error callbacks, this one and handleScheduleEventError return a Boolean to
     * the caller.
     */
    fun handleError(event: Any?, showDialog: Boolean): Boolean
    fun notifySuccess()
    fun notifyCancelled()
    fun onScaleBarcodeScanned(barcode: String)
    val isScannerOnTop: Boolean
    fun onWorkstationCheckFinished(storeNumber: String?, workstationCode: String?, isPayStation: Boolean, spamProtection: String?)
    fun onScheduleEventLoaded(event: Any?)
    fun handleScheduleEventError(event: Any?, showDialog: Boolean, requestPending: Boolean, performRepetitions: Boolean): Boolean
    fun onStartOfTripCompleted()
    fun onStartOfTripFailed()
    fun onFragmentBack(fragment: Fragment)
    fun onFragmentRefresh(fragment: Fragment)
    fun onPaymentDone(paymentType: Any?)
    fun onNoConnection()
}
