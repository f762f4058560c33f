/*
 * Shows a terms-and-conditions page in a WebView, with an optional back header and accept/decline
 * buttons, and reports the outcome to the host activity and to the parent fragment manager. The
 * host sets url, showHeader, declineButtonVisible, decodedJwt and requestCode before the view is
 * created, because onViewCreated and the click handlers read them. Accepting goes through
 * TermsAndConditionsViewModel, whose acceptance LiveData drives the progress view and then either
 * finishWithAcceptResult or the decline-not-possible dialog. Declining and back navigation open
 * dialogs through DialogManager, and WebView timers are paused while a dialog is up.
 */
package presentation.termsandconditions

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.fragment.BaseFragment
import app.binding2.ProgressWebBinding
import app.inject.InjectorHolder
import app.state2.Resource
import app.webview.WebViewUtil
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.super_card_login.DecodedJWT
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import schedule.ScheduleEvent
import dagger.android.support.AndroidSupportInjection

class TermsAndConditionsFragment : BaseFragment() {


    /**
     * Filled by the injection calls in onCreateView and must be set before onViewCreated builds
     * the view model from it.
     */
    @javax.inject.Inject
    lateinit var viewModelFactory: TermsAndConditionsViewModelFactory

    lateinit var viewModel: TermsAndConditionsViewModel

    private lateinit var binding: ProgressWebBinding
    /**
     * Holds the host activity once onAttach has checked its type; every outcome is reported
     * through it.
     */
    private var interactionListener: ByodOnFragmentInteractionListener? = null

    /**
     * Accepting needs this: acceptTermsAndConditions does nothing while it is null, and
     * finishWithAcceptResult posts a fragment result only when it is set.
     */
    var decodedJwt: DecodedJWT? = null
    /**
     * Zero means no fragment result is posted; any other value becomes the result key as a string,
     * so 7 posts under "7".
     */
    var requestCode: Int = 0
    var url: String? = null
    var declineButtonVisible: Boolean? = null
    /**
     * Null and false behave alike: the header is hidden, and back with no WebView history opens
     * the decline dialog instead of closing.
     */
    var showHeader: Boolean? = null


    /**
     * The view != null check guards the lateinit binding, which is only assigned in onCreateView.
     */
    override fun getToolbarView(): View? =
        if (showHeader == true && view != null) binding.backHeader.root else null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ByodOnFragmentInteractionListener) {
            throw RuntimeException("$context must implement ByodOnFragmentInteractionListener")
        }
        interactionListener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both injectors run before inflation, so viewModelFactory is ready when onViewCreated
        // asks ViewModelProvider for the view model.
        InjectorHolder.inject(this)
        AndroidSupportInjection.inject(this)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_terms_and_conditions, container, false)
        return binding.root
    }

    override fun updateTexts(context: Context) {
        binding.backHeader.navBackTitle.text = requireContext().getString(R.string.back)
        binding.primaryButton.text = requireContext().getString(R.string.terms_and_conditions_button_accept_text)
        binding.secondaryButton.text = requireContext().getString(R.string.terms_and_conditions_button_decline_text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before observeAcceptanceState and the baseState observer, because both read
        // viewModel.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TermsAndConditionsViewModel::class.java)

        observeAcceptanceState()

        if (showHeader == true) binding.backHeader.root.visibility = View.VISIBLE
        else binding.backHeader.root.visibility = View.GONE
        if (declineButtonVisible== true) binding.buttonGroup.visibility = View.VISIBLE
        else binding.buttonGroup.visibility = View.GONE

        setupWebView()

        binding.backHeader.navBackTitle.setOnClickListener { backView -> onBackClicked(backView) }
        binding.secondaryButton.setOnClickListener { buttonView: View -> onDeclineClicked(buttonView) }
        binding.primaryButton.setOnClickListener { buttonView: View -> onAcceptClicked(buttonView) }
        // Schedule events go to handleAcceptResult; observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.baseState.observe(viewLifecycleOwner) { event: ScheduleEvent -> onAcceptResult(event) }
        updateTexts(mContext)
    }

    private fun onAcceptClicked(buttonView: View) {
        acceptTermsAndConditions()
    }

    private fun onAcceptResult(event: ScheduleEvent) {
        handleAcceptResult(event)
    }

    private fun onDeclineClicked(buttonView: View) {
        showDeclineDialog()
    }

    private fun onBackClicked(backView: View) {
        closeScreen()
    }

    /**
     * Tries three things in order: dismissing an open dialog, stepping back in WebView history,
     * then closing or asking to decline depending on showHeader. It returns false on every path.
     */
    override fun onBackPressed(): Boolean {
        if (DialogManager.hasShowingDialog()) {
            // if a dialog is open, we want the dialog to be dismissed and not the screen to be closed - this has priority
            DialogManager.dismissLastDialog()
        } else if (binding.webView.copyBackForwardList().currentIndex > 0) {
            // A currentIndex above 0 means the WebView has an earlier page to return to.
            binding.webView.goBack()
            return false
        } else {
            if (showHeader == true) closeScreen() else showDeclineDialog()
        }
        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        WebViewUtil.configureWebView(binding.webView)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                // The progress view is hidden only once progress reports 100, so earlier
                // onPageFinished calls leave it showing.
                if (webView.progress == 100) {
                    hideProgress()
                    super.onPageFinished(webView, url)
                }
            }
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Hides the progress view on a resource error so the spinner does not stay up; the
                // page itself is left as it is.
                hideProgress()
            }
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Link handling is delegated to WebViewUtil, and its return value decides whether
                // the WebView loads the URL itself.
                return WebViewUtil.handleUrl(view, url)
            }
        }
        // A null url loads nothing, yet the progress view is still shown and only the client
        // callbacks above hide it.
        url?.let { binding.webView.loadUrl(it) }
        showProgress()
    }

    /**
     * SUCCESS and ERROR notify the host; any other status is ignored.
     */
    private fun handleAcceptResult(event: ScheduleEvent) {
        when (event.status) {
            Status.SUCCESS -> {
                interactionListener?.onScheduleSuccess(event)
                // A successful schedule event re-sends the acceptance with the ralnorio ID from
                // the JWT.
                viewModel.acceptTermsAndConditions(decodedJwt?.custom_token?.ralnorioID, true)
            }
            Status.ERROR -> {
                // The false flag is passed straight to the host's onScheduleError.
                interactionListener?.onScheduleError(event, false)
            }
            else -> {
            }
        }
    }

    /**
     * A decline value of true reports that the terms were refused, and false reports that
     * acceptance failed and was acknowledged. In both cases a nonzero requestCode posts ResultCode
     * 16 before the screen closes.
     */
    private fun dismissWithResult(decline: Boolean) {
        if (decline) {
            interactionListener?.onTermsDeclined()
        } else {
            interactionListener?.onSelfScanningNotPossible()
        }
        if (requestCode != 0) {
            val bundle = Bundle()
            bundle.putInt("ResultCode", 16)
            parentFragmentManager
                .setFragmentResult(requestCode.toString(), bundle)
        }
        closeScreen()
    }

    private fun closeScreen() {
        navigateBack()
    }

    private fun hideProgress() {
        binding.progressView.hide()
    }

    private fun showProgress() {
        binding.progressView.show()
    }

    private fun observeAcceptanceState() {
        viewModel.getAcceptanceState().observe(viewLifecycleOwner) { tacAcceptResource: Resource? -> handleAcceptanceState(tacAcceptResource) }
    }

    /**
     * SUCCESS finishes the screen and LOADING shows progress. ERROR stops here only when
     * handleError reports the error as handled; an unhandled error or a null resource falls
     * through to the decline-not-possible dialog.
     */
    private fun handleAcceptanceState(tacAcceptResource: Resource?) {
        if (tacAcceptResource != null) {
            when(tacAcceptResource.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    finishWithAcceptResult()
                    return
                }
                Status.ERROR -> {
                    if (handleError(tacAcceptResource.error, viewModel)) return
                }
                Status.LOADING -> {
                    showProgress()
                    return
                }
                else -> return
            }
        }
        hideProgress()
        showDeclineNotPossibleDialog()
    }

    private fun acceptTermsAndConditions() {
        if (decodedJwt != null) {
            // ralnorioID can still be null when custom_token is null, and the request is sent
            // anyway.
            viewModel.acceptTermsAndConditions(decodedJwt?.custom_token?.ralnorioID, true)
        }
    }

    private fun finishWithAcceptResult() {
        // The result carries ResultCode 0 plus the decoded JWT under DECODED_JWT; with requestCode
        // 0 or no JWT the screen closes without a result.
        if (requestCode != 0 && decodedJwt != null) {
            val bundle = Bundle()
            bundle.putInt("ResultCode", 0)
            bundle.putSerializable("DECODED_JWT", decodedJwt)
            parentFragmentManager
                .setFragmentResult(requestCode.toString(), bundle)
        }
        closeScreen()
    }

    private fun showDeclineDialog() {
        // WebView timers stay paused while this dialog is up, and both of its callbacks resume
        // them.
        toggleWebViewTimers(false)
        DialogManager.showTwoButtonDialogRes(
            requireActivity(),
            R.string.terms_and_conditions_warn_dialog_decline_title,
            R.string.terms_and_conditions_warn_dialog_decline_message,
            R.string.terms_and_conditions_warn_dialog_decline_positive_button_text,
            R.string.terms_and_conditions_warn_dialog_decline_negative_button_text,
            { view: View -> onDeclineConfirmed(view) },
            { view: View -> onDeclineCancelled(view) },
            true,
            requireContext(),
            true
        )
    }

    private fun onDeclineConfirmed(view: View) {
        toggleWebViewTimers(true)
        dismissWithResult(true)
    }

    private fun onDeclineCancelled(view: View) {
        toggleWebViewTimers(true)
    }

    /**
     * The single OK button leads to dismissWithResult(false), which reports
     * onSelfScanningNotPossible.
     */
    private fun showDeclineNotPossibleDialog() {
        toggleWebViewTimers(false)
        DialogManager.showSingleButtonDialogRes(
            requireActivity(),
            R.string.terms_and_conditions_warn_dialog_self_scanning_not_possible_title,
            R.string.terms_and_conditions_warn_dialog_self_scanning_not_possible_message,
            R.string.ok,
            { view: View -> onDeclineWarningConfirmed(view) },
            true,
            requireContext(),
            true
        )
    }

    private fun onDeclineWarningConfirmed(view: View) {
        toggleWebViewTimers(true)
        dismissWithResult(false)
    }

    /**
     * pauseTimers and resumeTimers act on all WebViews in the process, while onPause and onResume
     * act only on this one.
     */
    private fun toggleWebViewTimers(shouldResume: Boolean) {
        if (shouldResume) {
            binding.webView.resumeTimers()
            binding.webView.onResume()
        } else {
            binding.webView.pauseTimers()
            binding.webView.onPause()
        }
    }


}
