/*
 * Shows one stored payment card and lets the user rename or remove it. newInstance packs the card
 * and a request code into the arguments, onCreateView injects dependencies and reads the card
 * back, and onViewCreated builds the view model, wires the header buttons and fills the screen.
 * Pressing Done on the keyboard writes the new name into the stored card list; confirming the
 * removal dialog hands the card to the view model. Both paths end in closeWithResult, which
 * reports back only when the request code is non-zero.
 */
package carddetails

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.binding2.InputFormBaseBinding
import app.format.CardMasker
import dagger.android.support.AndroidSupportInjection
import com.mimetec.ssc.domain.models.my_cards.CardType
import com.mimetec.ssc.domain.models.my_cards.MyCard.PaymentCard
import com.mimetec.ssc.presentation.features.app_menu.my_cards.EmployeeCardViewModel
import com.mimetec.ssc.presentation.features.app_menu.my_cards.EmployeeCardViewModelFactory
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.CardNumberFormatter
import ch.coop.passabene.R
import java.util.Locale
import javax.inject.Inject

class CardDetailsFragment : BaseFragment() {
    /**
     * Set by AndroidSupportInjection.inject in onCreateView, which runs before onViewCreated uses
     * it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: EmployeeCardViewModelFactory
    private lateinit var viewModel: EmployeeCardViewModel

    private lateinit var mBinding: InputFormBaseBinding
    /**
     * Filled by readCardArguments during onCreateView; binding, background, renaming and removal
     * all read it, so touching it earlier throws.
     */
    private lateinit var cardModel: PaymentCard

    companion object CardDetailsFragmentFactory {
        /**
         * The keys CARD_MODEL and REQUEST_CODE must match readCardArguments and closeWithResult;
         * for example, newInstance(card, 7) later sends its result under the key "7", while 0
         * sends none.
         */
        fun newInstance(cardModel: PaymentCard, requestCode: Int): CardDetailsFragment {
            val fragment = CardDetailsFragment()
            val args = Bundle()
            args.putSerializable("CARD_MODEL", cardModel)
            args.putInt("REQUEST_CODE", requestCode)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getMenuHeaderArea(): View? = view?.findViewById(R.id.menu_header_area)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AndroidSupportInjection.inject(this)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_details, container, false)
        readCardArguments()
        return mBinding.root
    }

    /**
     * An open dialog takes the press and only the last one is dismissed; otherwise the keyboard is
     * hidden and the fragment navigates back. Both branches return false.
     */
    override fun onBackPressed(): Boolean {
        if (!DialogManager.hasShowingDialog()) {
            hideKeyboard(requireActivity(), mBinding.inputField)
            navigateBack()
        } else {
            DialogManager.dismissLastDialog()
        }
        return false
    }

    private fun showKeyboardDelayed() {
        mBinding.inputField.requestFocus()
        // The keyboard is shown 100 ms after focus is requested, unless the fragment is detached by
        // then.
        Handler(Looper.getMainLooper()).postDelayed({
            // context is null once the fragment is detached, so the safe calls skip showing the
            // keyboard.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(mBinding.inputField, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    override fun updateTexts(context: Context) {
        mBinding.headerBinding.backText.text = mContext.getString(R.string.back)
        mBinding.subtitleText.text = mContext.getString(R.string.card_detail_card_number)
        mBinding.amountText.text = mContext.getString(R.string.card_detail_card_expiration_date)
        mBinding.priceText.text = mContext.getString(R.string.card_detail_display_name)
    }

    private fun getCardIconRes(): Int = CardNumberFormatter.getCardIconRes(cardModel.identifier)

    private fun readCardArguments() {
        // The cast throws if the argument is missing or is not a PaymentCard, so the fragment must
        // be built through newInstance.
        cardModel = requireArguments().getSerializable("CARD_MODEL") as PaymentCard
    }

    private fun closeWithResult() {
        val activity = requireActivity()

        hideKeyboard(activity, mBinding.inputField)

        // Request code passed in by newInstance
        val requestCode = arguments?.getInt("REQUEST_CODE", 0) ?: 0

        // Report back to the caller only when a request code was given
        if (requestCode != 0) {
            val result = Bundle()
            // The bundle always carries ResultCode 0; the caller listens on the request code
            // turned into a string.
            result.putInt("ResultCode", 0)
            parentFragmentManager.setFragmentResult(requestCode.toString(), result)
        }

        // Close
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        // Scoped to the fragment, so the view model outlives view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[EmployeeCardViewModel::class.java]

        mBinding.headerBinding.backText.setOnClickListener {
            hideKeyboard(requireActivity(), mBinding.inputField)
            navigateBack()
        }

        mBinding.headerBinding.feedbackButton.setOnClickListener {
            showRemoveDialog()
        }

        // bindCardInfo fills the texts before applyCardBackground may recolour them or hide their
        // layout; focus is requested before bindInputField sets the text, but the keyboard appears
        // only after the 100 ms delay.
        updateTexts(mContext)
        bindCardInfo()
        applyCardBackground()
        showKeyboardDelayed()
        bindInputField()
    }

    private fun applyCardBackground() {
        // Matching is by substring on the upper-cased identifier, checked top to bottom, so the
        // first type value found in it wins.
        val id = cardModel.identifier.uppercase(Locale.ROOT)

        val gradientRes = when {
            id.contains(CardType.VISA.value)          -> {
                // Only this branch turns the texts white, to stay readable on its gradient.
                mBinding.subtitleText.setTextColor(ContextCompat.getColor(mContext, R.color.coop_text_white))
                mBinding.titleText.setTextColor(ContextCompat.getColor(mContext, R.color.coop_text_white))
                mBinding.amountText.setTextColor(ContextCompat.getColor(mContext, R.color.coop_text_white))
                mBinding.quantityText.setTextColor(ContextCompat.getColor(mContext, R.color.coop_text_white))
                R.drawable.background_gradient_card_details_visa
            }
            id.contains(CardType.MASTERCARD.value)    -> R.drawable.background_gradient_card_details_mastercard
            id.contains(CardType.AMEX.value)          -> R.drawable.background_gradient_card_details_amex
            id.contains(CardType.TWINT.value)         -> {
                // For this type the number, expiry and name block is hidden and only the card
                // background shows.
                mBinding.contentLayout.visibility = View.GONE
                R.drawable.background_gradient_card_details_twint
            }
            id.contains(CardType.RALNORIO_SCX.value) -> R.drawable.background_gradient_card_details_ralnorio
            id.contains(CardType.RALNORIO_SCM.value) -> R.drawable.background_gradient_card_details_ralnorio
            id.contains(CardType.RALNORIO_SCV.value) -> R.drawable.background_gradient_card_details_ralnorio
            id.contains(CardType.RALNORIO_SCP.value) -> R.drawable.background_gradient_card_details_ralnorio
            else                                      -> return
        }

        // Reached only when a type matched; otherwise the else branch returned early and the
        // layout's own background stays.
        mBinding.cardView.background = ContextCompat.getDrawable(mContext, gradientRes)
    }


    private fun bindCardInfo() {
        // The masked number is shown here and in the remove dialog, never the raw one.
        mBinding.titleText.text = CardMasker.maskCardNumber(cardModel)
        mBinding.quantityText.text = cardModel.validity
        mBinding.iconView.setImageResource(getCardIconRes())
    }

    private fun bindInputField() {
        mBinding.inputField.setText(cardModel.name)
        mBinding.inputField.hint = CardNumberFormatter.getDefaultCardName(cardModel.identifier)
        // Only the Done action saves; returning false still lets the default editor action run.
        mBinding.inputField.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // When no cards are stored, nothing is written but the fragment still closes.
                val cards = appPrefsUtil.getPaymentCards()
                cards?.let { list ->
                    // Rename the stored card that has the same token as this one
                    for (card in list) {
                        if (card is PaymentCard) {
                            // Tokens are compared by content, so every stored card with an equal
                            // token is renamed before the whole list is written back.
                            if (card.encryptedToken.contentEquals(cardModel.encryptedToken)) {
                                card.name = mBinding.inputField.text.toString()
                            }
                        }
                    }
                    appPrefsUtil.setPaymentCards(list)
                }
                closeWithResult()
            }
            false
        }
    }

    private fun showRemoveDialog() {
        // Records the start of a removal with the card identifier as the payment type.
        AnalyticsTracker.trackEvent("remove_payment_start", Pair("payment_type", cardModel.identifier))
        DialogManager.showTwoButtonDialogText(activity,
            mContext.getString(R.string.warn_dialog_void_payment_card_header),
            String.format(
                mContext.getString(R.string.warn_dialog_void_payment_card_message),
                CardMasker.maskCardNumber(cardModel)
            ),
            mContext.getString(R.string.remove),
            mContext.getString(R.string.cancel),
            {
                // Removal is handed to the view model and the screen closes right away without
                // waiting for it to finish.
                viewModel.removePaymentCard(cardModel)
                closeWithResult()
            },
            {
                // nothing to do here
            },
            true,
            false
        )
    }
}
