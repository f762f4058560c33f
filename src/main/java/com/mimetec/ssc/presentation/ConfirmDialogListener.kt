/*
 * Handles dialog actions for a NoConnectionDialogFragment2, where only close and cancel do
 * anything.
 */
package com.mimetec.ssc.presentation

import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.NoConnectionDialogFragment2

class ConfirmDialogListener(
    private val fragment: NoConnectionDialogFragment2,
    private val homeFragment: HomeFragment
) : DialogFragment.DialogActionListener {

    override fun onForwardTapped() {
    }

    override fun onOkTapped() {
    }

    override fun onBackTapped() {
    }

    /**
     * Closing is treated the same as cancelling.
     */
    override fun onCloseTapped() {
        onCancelTapped()
    }

    /**
     * The dialog is dismissed before the response is sent, and handleResponse(true) is skipped
     * when the home fragment has no listener.
     */
    override fun onCancelTapped() {
        // dismiss
        fragment.dismissFromManager()

        // notify fragment's listener
        homeFragment.getFragmentListener()?.handleResponse(true)
    }
}
