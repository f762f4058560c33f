/*
 * Wraps one ActivityResultLauncher per instance. Set the code with withRequestCode, then call
 * launch.
 */
package com.mimetec.ssc.presentation.util

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.base.fragment.BaseFragment

/**
 * Starts activities for a result from a fragment and hands each result, with the request code it was started under,
 * to the target's onActivityResultFromLauncher. Register before the fragment is started; later calls are ignored.
 */
class ScanResultLauncher {
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var requestCode = 0

    fun registerForFragment(fragment: Fragment, target: BaseFragment) {
        // A second registration, even for another fragment, keeps the first one.
        if (launcher != null) return
        // requestCode is read when the result arrives, so a later withRequestCode call changes the
        // code reported for an earlier launch.
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            target.onActivityResultFromLauncher(requestCode, it.resultCode, it.data)
        }
    }

    fun withRequestCode(requestCode: Int): ScanResultLauncher {
        this.requestCode = requestCode
        return this
    }

    /**
     * Launching before registerForFragment throws NullPointerException.
     */
    fun launch(intent: Intent) = launcher!!.launch(intent)
}
