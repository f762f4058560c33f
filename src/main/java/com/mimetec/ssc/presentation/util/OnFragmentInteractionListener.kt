/*
 * Callback contract that the home-screen fragments call on their host. Results travel as Any?, and
 * the error callback carries separate flags for the dialog, a connection failure and logout.
 */
package com.mimetec.ssc.presentation.util

import androidx.fragment.app.Fragment

/** Host of the home screen: request results, store check-in, open transaction, environment switch. */
interface OnFragmentInteractionListener {
    fun onResponseSuccess(result: Any?)
    fun onResponseError(result: Any?, showDialog: Boolean, connectionError: Boolean, loggedOut: Boolean)
    fun reopenTransaction()
    fun setOpenTransaction(open: Boolean)
    fun onStoreSelected(storeId: String?)
    fun onSystemChanged()
    fun isDialogShown(): Boolean
    fun setCurrentFragment(fragment: Fragment)
    fun handleResponse(confirmed: Boolean)
}
