/*
 * Barcode-scanning screen for a membership card that can switch to typing the number by hand. It
 * supplies BarcodeScanActivity's overridden hooks for the data-binding layout, the capture view,
 * the hint texts, the click listeners and the button state. Tapping the label text pauses scanning
 * and the timeout and shows MyCardsEnterNumberManuallyFragment through the navigator. Back presses
 * go to that fragment first, and scanning and the timeout resume when it is closed; otherwise the
 * activity finishes. A confirmed typed number is placed in the result intent before finishing.
 * Strings come from getContext, which returns the wrapped localized context.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards.enter

import dagger.android.AndroidInjection
import javax.inject.Inject
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.binding2.FilterBinding
import presenter.ScanNumberPresenter
import app.scan.intents.ScanIntents
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.BaseContextWrapper
import com.mimetec.ssc.presentation.util.OnFragmentContextListener
import com.mimetec.ssc.presentation.util.ViewUtil
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.ui.DataCaptureView

class MyCardsScanNumberActivity : BarcodeScanActivity(), OnFragmentContextListener {

    @Inject
    lateinit var navigator: ScanNumberPresenter

    private var localizedContext: Context? = null
    /**
     * Non-null only while manual entry is open. onBackPressed uses it to choose between closing
     * the fragment and finishing the activity.
     */
    private var enterNumberFragment: MyCardsEnterNumberManuallyFragment? = null
    private lateinit var mBinding: FilterBinding

    private fun showManualEntry() {
        pauseScanning()
        cancelTimeout()
        enterNumberFragment = MyCardsEnterNumberManuallyFragment().also {
            it.setInteractionListener(object: MyCardsEnterNumberManuallyFragment.EnterCardNumberInteractionListener {
                override fun onNumberConfirmed(number: String) {
                    // Goes through the activity's own back path, so the fragment is closed before
                    // the result is set and the activity finishes.
                    this@MyCardsScanNumberActivity.onBackPressed()
                    val result = Intent()
                    // The typed number is returned under "data" with CODE128 as its symbology, the
                    // same format createIntent asks for.
                    result.putExtra("symbology", Symbology.CODE128)
                    result.putExtra("data", number)
                    setResult(Activity.RESULT_CANCELED, result)
                    finish()
                }

                override fun onBack() {
                    this@MyCardsScanNumberActivity.onBackPressed()
                }
            })
            navigator.showFragment(this@MyCardsScanNumberActivity, R.id.main_container, R.transition.slide_from_right, it)
        }
    }

    // BarcodeScanActivity
    override fun initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.my_cards_scan_activity)
        ViewUtil.applyStatusBarPadding(this, mBinding.header.root)
    }

    override fun getContext(): Context {
        // Falls back to the activity itself if attachBaseContext has not stored a wrapped context
        // yet.
        return localizedContext ?: this
    }

    override fun addCaptureView(dataCaptureView: DataCaptureView) {
        mBinding.leftFrame.addView(dataCaptureView)
    }

    override fun updateHintText() {
        // The rescan button is hidden. The label text, which bindClickListeners wires to manual
        // entry, gets the manual-entry button string.
        mBinding.actionButton.visibility = View.GONE
        mBinding.valueText.text =
            getContext().getString(R.string.my_cards_enter_employee_card_manually_scanning_screen_title)
        mBinding.labelText.text =
            getContext().getString(R.string.my_cards_enter_employee_card_manually_scanning_screen_button)
    }

    override fun bindClickListeners() {
        // Both the action button and the header close button call cancelScan. The feedback button
        // toggles the camera, and the label text opens manual entry.
        mBinding.actionButton.setOnClickListener(this::onRescanClicked)
        mBinding.header.closeButton.setOnClickListener(this::onRescanButtonClicked)
        mBinding.feedbackButton.setOnClickListener(this::onManualEntryClicked)
        mBinding.labelText.setOnClickListener(this::onManualEntryButtonClicked)
    }

    override fun setButtonEnabled(enabled: Boolean?) {
        // A null value is treated as enabled.
        mBinding.feedbackButton.isEnabled = enabled ?: true
    }

    private fun onRescanClicked(view: View) {
        cancelScan()
    }

    private fun onRescanButtonClicked(view: View) {
        cancelScan()
    }

    private fun onManualEntryClicked(view: View) {
        toggleCamera()
    }

    private fun onManualEntryButtonClicked(view: View) {
        showManualEntry()
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context is kept so getContext returns it; updateBaseContext replaces it to
        // apply a new base context.
        localizedContext = BaseContextWrapper.wrap(newBase)
        super.attachBaseContext(localizedContext)
    }

    // OnFragmentContextListener
    fun updateBaseContext(base: Context) {
        // Only the context returned by getContext changes; the base context attached at startup
        // stays in place. Later getContext calls, such as in updateHintText, use the new wrapper.
        localizedContext = BaseContextWrapper.wrap(base)
    }

    override fun onBackPressed() {
        enterNumberFragment?.let {
            // If the fragment is no longer added, the check falls through and the activity
            // finishes.
            if (it.isAdded) {
                // A false result means the fragment only dismissed a dialog, so the back press
                // ends there and the fragment stays open.
                if (it.onBackPressed()) {
                    it.navigateBack()
                    enterNumberFragment = null
                    resumeScanning()
                    startTimeout()
                }
                // Returning here in both cases keeps a back press that only dismissed a dialog
                // from finishing the activity.
                return
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject navigator field is set before the
        // base class setup runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen to analytics as "membership" on every resume.
        AnalyticsTracker.trackScreen(this, "membership")
    }

    companion object {
        /**
         * Starts from ScanIntents.intentForSimulatorOrCards and adds two extras: the requested
         * symbology's name and CODE128 as the expected barcode format.
         */
        fun createIntent(context: Context?, symbology: Symbology): Intent {
            val intent = ScanIntents.intentForSimulatorOrCards(context)
            intent.putExtra("JUST_QR_CODE", symbology.name)
            intent.putExtra("EXPECTED_BARCODE_FORMAT", "CODE128")
            return intent
        }
    }
}
