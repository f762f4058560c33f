/*
 * Reacts to NoConnectionDialogFragment buttons, building on the adapter that holds the fragment.
 */
package com.mimetec.ssc.presentation

import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.NoConnectionDialogFragment

class NoConnectionDialogListener(
    fragment: NoConnectionDialogFragment,
    private val homeFragment: HomeFragment
) : DialogFragment.DialogActionAdapter(fragment) {

    /**
     * After the adapter's dismiss(), OK asks the home fragment to request the location again.
     */
    override fun onOkTapped() {
        dismiss()
        homeFragment.requestLocation()
    }

    /**
     * Back, close and cancel only dismiss, with no follow-up call.
     */
    override fun onBackTapped() {
        dismiss()
    }

    override fun onCloseTapped() {
        dismiss()
    }

    override fun onCancelTapped() {
        dismiss()
    }
}
