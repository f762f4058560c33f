/*
 * Shows a payment amount headline and opens a payment provider selection dialog as soon as the
 * view is ready, then reports the outcome to the parent fragment manager under the request code
 * given at creation. newInstance packs currency, amount and request code into the arguments.
 * onCreateView builds the currency format, and onViewCreated reads the arguments, fills the
 * headline and shows the dialog. Picking a card sends result code 0 with the card, while
 * confirming the drop dialog sends result code 16. Both paths then post a back navigation.
 */
package app.payment.selection

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.fragment.BaseFragment
import app.binding2.TextIncludeBaseBinding
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.DecimalFormatterUtil
import java.text.DecimalFormat
import java.util.Locale
import dagger.android.support.AndroidSupportInjection

class PaymentChooseMethodFragment : BaseFragment() {

    private lateinit var binding: TextIncludeBaseBinding

    private var paymentDialog: PaymentProviderSelectionDialog? = null

    /**
     * Stays null when configureFormat returns null; it is then passed to formatValue as is.
     */
    private var decimalFormat: DecimalFormat? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inject fragment component
        AndroidSupportInjection.inject(this)
        // initially inflate layout
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_payment_choose_method,
            null,
            true
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // get decimal formatter
        val newDecimalFormat = DecimalFormatterUtil.configureFormat(
            appPrefsUtil.currencyFormat,
            "CHF"
        )
        // A null format is not written, so the field keeps its earlier value, which is null on
        // first creation.
        if (newDecimalFormat != null) {
            decimalFormat = newDecimalFormat
        }
        // return fragment root view
        return binding.root
    }

    override fun getMenuHeaderArea(): View {
        return binding.navBackHeader.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // obtain arguments data and fill UI
        setupPaymentChooser()
    }

    override fun onBackPressed(): Boolean {
        // Back first closes the topmost dialog, so the drop-payment confirmation only appears once
        // no dialog is open.
        if (DialogManager.hasShowingDialog()) {
            DialogManager.dismissLastDialog()
        } else {
            showDropPaymentDialog()
        }
        return false
    }

    override fun onLanguageChanged(context: Context) {
        binding.navBackHeader.navBackTitle.text = mContext.getString(R.string.back)
        paymentDialog?.updateLocalizedContext(mContext)
    }

    /**
     * initializes payment chooser UI and payment dialog
     */
    private fun setupPaymentChooser() {
        // attach back handler to text of navbackheader
        binding.navBackHeader.navBackTitle.setOnClickListener(this::onBackClicked)
        // obtain arguments data and initialize title
        val args = arguments
        if (args != null) {
            // extract payment details
            var formattedAmount = ""
            // Missing keys fall back to an empty string, which skips the headline block and leaves
            // the layout's own title text.
            val paymentAmountValue = args.getString(PAYMENT_AMOUNT_VALUE, "")
            val paymentAmountCurrency =
                args.getString(PAYMENT_AMOUNT_CURRENCY, "").toUpperCase(Locale.ROOT)

            // generate payment info content
            if (paymentAmountValue.isNotEmpty() && paymentAmountCurrency.isNotEmpty()) {
                // try to format payment amount to use decPos digit
                var amountValue: Double? = null
                // If parsing fails, amountValue stays null and no headline is set. If only
                // formatting throws, formattedAmount stays empty and the raw amount is still
                // shown.
                try {
                    amountValue = java.lang.Double.parseDouble(paymentAmountValue)
                    formattedAmount = DecimalFormatterUtil.formatValue(
                        decimalFormat,
                        amountValue
                    )
                } catch (ex: NumberFormatException) {
                    // formatted amount stays empty
                }
                // apply payment info content into title and description view
                if (amountValue != null) {
                    // The headline receives a Double rather than the formatted text. The formatted
                    // string is parsed back, and if it is not a plain number the raw amount is
                    // used instead. For example, "12.5" parses to 12.5, and a formatted "12.50"
                    // reads back as 12.5.
                    binding.titleText.text = String.format(
                        mContext.getString(R.string.payment_choose_method_headline),
                        paymentAmountCurrency,
                        formattedAmount.toDoubleOrNull() ?: amountValue
                    )
                }
            }
        }

        // instantiate payment dialog
        paymentDialog = PaymentProviderSelectionDialog.create(
            appPrefsUtil,
            requireActivity(),
            mContext,
            object : PaymentProviderSelectionDialog.PaymentSelectionInteractionListener {

                // Cancelling the selection is ignored while another dialog is showing. Otherwise
                // it asks for confirmation to drop the payment.
                override fun onCancel() {
                    if (!DialogManager.hasShowingDialog()) {
                        onCancelRequested()
                    }
                }

                override fun onCardSelected(paymentMethod: MyCard) {
                    // A card is accepted only when no other dialog is open; otherwise the choice
                    // is logged and discarded.
                    if (!DialogManager.hasShowingDialog()) {
                        paymentDialog?.dismiss()
                        val handler = Handler(Looper.getMainLooper())
                        // Posting to the main looper runs the navigation after this callback
                        // returns, so the fragment result below is set first.
                        handler.post { navigateBack() }
                        val args = arguments
                        if (args != null) {
                            // A result is delivered only for a non-zero request code, keyed by
                            // that code as a string. A code of 0 or a missing argument sends
                            // nothing.
                            val requestCode = args.getInt("REQUEST_CODE", 0)
                            if (requestCode != 0) {
                                val result = Bundle()
                                result.putInt("ResultCode", 0)
                                result.putSerializable("PAYMENT_METHOD", paymentMethod)
                                parentFragmentManager
                                    .setFragmentResult(requestCode.toString(), result)
                            }
                        }
                    } else {
                        AppLogger.error(
                            "onPaymentProviderSelected - payment not selected due to active dialog"
                        )
                    }
                }

            }
        )
        // Runs on every onViewCreated, so each view creation builds and shows a fresh dialog.
        paymentDialog?.show()
    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    private fun onCancelRequested() {
        showDropPaymentDialog()
    }

    /**
     * Runs when the user confirms dropping the payment. It mirrors card selection but sends code
     * 16 and no payment method.
     */
    private fun onDropPaymentConfirmed(view : View) {
        paymentDialog?.dismiss()
        val handler = Handler(Looper.getMainLooper())
        handler.post { navigateBack() }
        val args = arguments
        if (args != null) {
            val requestCode = args.getInt("REQUEST_CODE", 0)
            if (requestCode != 0) {
                val result = Bundle()
                // Code 16 is the drop result here, in contrast to the 0 sent with a selected card.
                result.putInt("ResultCode", 16)
                parentFragmentManager
                    .setFragmentResult(requestCode.toString(), result)
            }
        }
    }

    /**
     * Declining the drop confirmation does nothing further in this fragment.
     */
    private fun onDropPaymentCancelled(view : View) {
        // nothing to do here
    }

    /**
     * Show confirmation dialog to drop payment
     */
    private fun showDropPaymentDialog() {
        DialogManager.showTwoButtonDialogText(
            requireActivity(),
            mContext.getString(R.string.warn_dialog_payment_drop_payment_header),
            mContext.getString(R.string.warn_dialog_payment_drop_payment_message),
            mContext.getString(R.string.yes),
            mContext.getString(R.string.no),
            this::onDropPaymentConfirmed,
            this::onDropPaymentCancelled,
            true,
            false
        )
    }

    /**
     * constant class for [PaymentChooseMethodFragment] arguments definition
     */
    companion object Factory {

        /**
         * The argument keys are private, so arguments should be built through newInstance.
         * REQUEST_CODE is written as a literal both here and where it is read.
         */
        private const val PAYMENT_AMOUNT_CURRENCY = "PAYMENT_AMOUNT_CURRENCY"
        private const val PAYMENT_AMOUNT_VALUE = "PAYMENT_AMOUNT_VALUE"

        /**
         * factory method to build a new instance of [PaymentChooseMethodFragment]
         */
        fun newInstance(
            paymentAmountCurrency: String,
            paymentAmountValue: String,
            requestCode: Int
        ): PaymentChooseMethodFragment {
            val fragment = PaymentChooseMethodFragment()
            val b = Bundle()
            b.putString(PAYMENT_AMOUNT_CURRENCY, paymentAmountCurrency)
            b.putString(PAYMENT_AMOUNT_VALUE, paymentAmountValue)
            // Passing 0 as the request code means neither selection nor drop sends a result.
            b.putInt("REQUEST_CODE", requestCode)
            fragment.arguments = b
            return fragment
        }

    }

}
