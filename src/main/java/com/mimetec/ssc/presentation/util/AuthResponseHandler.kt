/*
 * Callback contract between the sync and trip fragments and their host. A fragment is registered
 * through registerSyncFragment. Each stage is then reported by its matching method, often as a
 * success and failure pair: master-data sync, configuration, scheduling, customer data, start and
 * end of trip, and status. Payloads are typed Any?, so the host checks their type and copes with
 * null. Calls in the other direction go through isSessionActive, setScannerEnabled and
 * endOfTripRequest.
 */
package com.mimetec.ssc.presentation.util

import androidx.fragment.app.Fragment

/** Host of the master-data sync and trip screens: sync progress, scheduling results, start and end of trip. */
interface AuthResponseHandler {
    fun registerSyncFragment(fragment: Fragment)
    fun onMasterDataSyncStarted()
    fun onMasterDataSyncDone()
    fun onMasterDataSyncError()
    fun onSchedulingSuccess(event: Any?)
    fun onSchedulingError(event: Any?, showDialog: Boolean, requestPending: Boolean, performRepetitions: Boolean)
    fun onCustomerInfoReceived(customer: Any?)
    fun onStartOfTripSucceeded()
    fun onStartOfTripFailed()
    fun setEndOfTripInProgress(inProgress: Boolean)
    fun onStatusSuccess(event: Any?)
    fun onStatusError(event: Any?, silent: Boolean)
    fun isSessionActive(): Boolean
    /** The trip reached the cash desk ([transferred]) or the purchase was given up: route on. */
    fun onEndOfTripSuccess(result: trip.EndOfTripResponse?, transferred: Boolean, workstationCode: String)
    /** Sends the running trip to the workstation again. */
    /** The store configuration loaded ("key=value" lines), from the config service or a file on the device. */
    fun applyConfiguration(configuration: String, useConfigFile: Boolean)
    /** Tenant, configuration and barcode rules are loaded. */
    fun onConfigurationLoaded()
    /** A configuration step failed; it is tried again. */
    fun onConfigurationError()
    /**
     * Only workstationCode is non-null; the target id, customer id and spamProtection may each be
     * absent.
     */
    fun requestEndOfTrip(transferToWorkstationId: String?, workstationCode: String, customerId: String?, spamProtection: String?)
    /** A cash desk's code was scanned ([withPayment]: paid in the app): the trip goes to it. */
    fun onWorkstationCodeScanned(code: String, workstationCode: String, withPayment: Boolean, spamProtection: String?)
    fun setScannerEnabled(enabled: Boolean)
    /** The end-of-trip body of the running trip. */
    val endOfTripRequest: trip.SelfScanningTransactionResult
}
