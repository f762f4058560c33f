/*
 * Collects a card number typed by the user, checks it, and hands it to the host through
 * EnterCardNumberInteractionListener. onCreateView injects dependencies, binds the views, caps the
 * field at 13 characters and sets the localized texts. onViewCreated focuses the field and posts a
 * delayed request to show the soft keyboard on the main looper. Confirming upper-cases the text,
 * writes it back and either reports it or opens a single-button error dialog. Closing that dialog
 * with OK or with back clears the field and refocuses it. The host must call
 * setInteractionListener for the confirm and back clicks to have any effect.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards.enter

import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import app.base.fragment.BaseFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.StoreTextFormatter
import com.mimetec.ssc.presentation.util.ViewUtil
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

class MyCardsEnterNumberManuallyFragment : BaseFragment() {

    @BindView(R.id.button_confirm) lateinit var buttonConfirm: Button
    @BindView(R.id.headline) lateinit var headline: TextView
    @BindView(R.id.input_edit_text) lateinit var inputEditText: TextInputEditText
    @BindView(R.id.message) lateinit var message: TextView
    @BindView(R.id.nav_back) lateinit var navBack: TextView

    /**
     * Stays null until setInteractionListener is called, and the safe calls in the click handlers
     * then do nothing.
     */
    private var interactionListener: EnterCardNumberInteractionListener? = null
    lateinit var unbinder: Unbinder
    private val keyboardHandler = Handler(Looper.getMainLooper())
    /**
     * The runnable is held in a field so the same instance can be removed from keyboardHandler,
     * both before reposting it and in onDestroyView.
     */
    private val showKeyboardRunnable = Runnable { showKeyboard(this) }

    private fun clearInput() {
        inputEditText.text?.clear()
        focusInput()
    }

    private fun focusInput() {
        inputEditText.requestFocus()
        // Dropping any pending request first means that several focus calls within 300 ms still
        // produce only one showSoftInput call.
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        keyboardHandler.postDelayed(showKeyboardRunnable, 300)
    }

    private fun showKeyboard(fragment: MyCardsEnterNumberManuallyFragment) {
        // The nullable cast means a missing input method service results in no keyboard rather
        // than an exception.
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(fragment.inputEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupInputFilters() {
        val inputFilters = ArrayList<InputFilter>()
        // Filters already set on the field are kept. The length filter is appended, so typing
        // stops at 13 characters, the exact length isValidNumber requires.
        inputFilters.addAll(inputEditText.filters)
        inputFilters.add(InputFilter.LengthFilter(13))
        inputEditText.filters = inputFilters.toTypedArray<InputFilter>()

        // This runs from onCreateView after ButterKnife has bound the views, so the text views are
        // available here.
        setTexts()
    }

    /**
     * Accepts exactly 13 characters that start with an entry from prefixes and have only digits
     * after it. For example, "CPP1234567890" passes with 3 prefix letters and 10 digits.
     * "CPP12345678A0" fails because 'A' ends up in tail.
     */
    private fun isValidNumber(s: String): Boolean {
        if (s.length != 13) {
            return false
        }
        val prefix = prefixes.find { s.startsWith(it) }
        // An empty prefix would match any string through startsWith, so it is rejected along with
        // no match.
        if (prefix == null || prefix.isEmpty()) {
            return false
        }
        val postfix = s.substring(prefix.length)
        // Only the list of non-digit characters is checked; the digit list is not used.
        var (digits, tail) = postfix.toList().partition { it.isDigit() }
        return tail.isEmpty()
    }

    @OnClick fun onClickNavBack() {
        interactionListener?.onBack()
    }

    @OnClick fun onConfirmButtonClicked() {
        var code = inputEditText.text.toString()
        // Upper-casing lets a lowercase "cpp…" match the prefix. Writing the value back shows the
        // normalized text in the field.
        code = code.toUpperCase(Locale.getDefault())
        inputEditText.setText(code)
        if (isValidNumber(code)) {
            interactionListener?.onNumberConfirmed(code)
        } else {
            val title = requireContext().getString(R.string.my_cards_enter_employee_card_dialog_wrong_code_title)
            val wrongCodeMessage = requireContext().getString(R.string.my_cards_enter_employee_card_dialog_wrong_code_message)
            val highlighted = requireContext().getString(R.string.my_cards_enter_employee_card_dialog_wrong_code_message_highlighted)
            // The start index and the start plus the phrase length give the character range of the
            // highlighted phrase in the message, which StoreTextFormatter.format receives.
            val highlightStart = wrongCodeMessage.indexOf(highlighted)
            DialogManager.showSingleButtonDialog(
                activity,
                title,
                SpannedString(StoreTextFormatter.format(
                    wrongCodeMessage,
                    highlightStart,
                    highlighted.length + highlightStart)),
                requireContext().getString(R.string.ok),
                View.OnClickListener { onWrongCodeDialogOk(this, it) },
                true,
                false)
        }
    }

    /**
     * The clicked view is ignored. Clearing also refocuses the field and reschedules the keyboard,
     * so the user can type again.
     */
    private fun onWrongCodeDialogOk(fragment: MyCardsEnterNumberManuallyFragment, view: View?) {
        fragment.clearInput()
    }

    private fun setTexts() {
        navBack.setText(requireContext().getString(R.string.back))
        headline.setText(requireContext().getString(R.string.my_cards_enter_employee_card_manually_title))
        message.setText(requireContext().getString(R.string.my_cards_enter_employee_card_manually_message))
        buttonConfirm.setText(requireContext().getString(R.string.my_cards_enter_employee_card_manually_confirm_button_text))
    }

    fun setInteractionListener(enterCardNumberInteractionListener: EnterCardNumberInteractionListener) {
        this.interactionListener = enterCardNumberInteractionListener
    }

    interface EnterCardNumberInteractionListener {
        fun onNumberConfirmed(number: String)
        fun onBack()
    }

    // BaseFragment
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending keyboard request so it doesn't run requireContext or touch
        // inputEditText after the view is gone.
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        unbinder.unbind()
    }

    /**
     * Returns false when back only dismissed a dialog, and true when there was no dialog to
     * dismiss. The input is cleared only when the dismissed dialog was the last one showing. The
     * activity closes this fragment only when true is returned.
     */
    override fun onBackPressed(): Boolean {
        val dismissed = DialogManager.dismissLastDialog()
        if (dismissed && !DialogManager.hasShowingDialog()) {
            clearInput()
        }
        return !dismissed
    }

    override fun updateTexts(context: Context) {
        setTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.applyStatusBarPadding(this.context, view)
        // Focus the input field and open keyboard
        focusInput()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)
        val result =  inflater.inflate(R.layout.fragment_enter_employee_card_number, container, false)
        unbinder = ButterKnife.bind(this, result)
        setupInputFilters()
        return result
    }

    companion object {
        /**
         * isValidNumber uses the first prefix in this list that the input starts with.
         */
        private val prefixes = listOf("CPP")
    }
}
