/*
 * Shows a bottom sheet with two payment choices and reports the user's pick through
 * PaymentSheetCallback before closing itself. Injection runs in onCreateView, then the layout is
 * inflated into mBinding, which onViewCreated fills with texts and wires to click listeners.
 * Tapping the cash desk row reports false and tapping the mobile payment row reports true, and
 * each tap then dismisses the sheet.
 */
package payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.PaymentOptionsBaseBinding
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PaymentOptionsDialog(private val mContext: Context,
                           private val delegate: PaymentSheetCallback) :
    BottomSheetDialogFragment() {
    @Inject
    lateinit var prefsUtil: AppPrefsUtil

    private lateinit var mBinding: PaymentOptionsBaseBinding

    /**
     * The callback runs before dismissal, so the result is still reported when no dialog is
     * attached and dismiss is skipped.
     */
    private fun cancelAndDismiss() {
        this.delegate.onPaymentSheetResult(false)
        this.dialog?.dismiss()
    }

    private fun confirmAndDismiss() {
        this.delegate.onPaymentSheetResult(true)
        this.dialog?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)
        this.mBinding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_payment_options, container, false)
        return this.mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are read from the context passed into the constructor rather than from the
        // fragment's own context.
        this.mBinding.mobilePaymentText.text = this.mContext.getString(R.string.payment_sheet_mobile)

        this.mBinding.cashdeskText.text = this.mContext.getString(R.string.payment_sheet_checkout)

        this.mBinding.cashdeskContainer.setOnClickListener { this.cancelAndDismiss() }
        this.mBinding.mobilePaymentContainer.setOnClickListener { this.confirmAndDismiss() }
    }

    companion object {
        fun newInstance(mContext: Context, delegate: PaymentSheetCallback): PaymentOptionsDialog {
            return PaymentOptionsDialog(mContext, delegate)
        }
    }
}
