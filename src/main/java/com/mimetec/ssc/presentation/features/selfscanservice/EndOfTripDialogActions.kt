/*
 * Handles the buttons of a no-connection dialog during end of trip. OK dismisses the dialog, makes
 * sure an EndOfTripFragment is in the activity's fragment manager, and starts a scan through that
 * fragment's result launcher. Every other button does nothing.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import app.scan.intents.ScanIntents
import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.NoConnectionDialogFragment2
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.FragmentTags

class EndOfTripDialogActions internal constructor(dialog: NoConnectionDialogFragment2, private val endOfTripFragment: EndOfTripFragment) :
    DialogFragment.DialogActionAdapter(dialog) {
    override fun onOkTapped() {
        dismiss()
        AppLogger.debug("BYOD EndOfTripFragment scanWorkstationCode")

        // The loop keeps the last EndOfTripFragment it finds; the given fragment is added only if
        // none is present.
        var controlFragment: EndOfTripFragment? = null
        endOfTripFragment.requireActivity().supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is EndOfTripFragment) controlFragment = fragment
        }

        if (controlFragment == null) {
            endOfTripFragment.requireActivity().supportFragmentManager
                .beginTransaction()
                .add(endOfTripFragment, FragmentTags.EndOfTripFragment.toString())
                .commit()
        }

        // The scan result comes back through the launcher of endOfTripFragment under request code
        // 9005.
        EndOfTripFragment.getResultLauncher(endOfTripFragment).withRequestCode(9005)
            .launch(ScanIntents.scanIntent(endOfTripFragment.context))
    }

    override fun onForwardTapped() {
    }

    override fun onBackTapped() = Unit

    override fun onCancelTapped() {
    }
}
