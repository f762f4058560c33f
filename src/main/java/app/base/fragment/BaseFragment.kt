/*
 * Screens extend this class for shared plumbing. onAttach keeps the context and then calls
 * onAttachContext. The navigation helpers either place fragments in R.id.main_container through
 * the navigator or pop the parent fragment manager's back stack. handleError turns an expired
 * login into a token refresh on the view model it is given. The injected fields and mContext are
 * lateinit, so reading them before injection or attachment throws.
 */
package app.base.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import pce.BaseViewModel
import presenter.ScanNumberPresenter
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Base of every screen: the injected preferences and navigator, the host's (localized) context once attached, and
 * the hooks the host calls (back, language change, results of launched activities).
 */
abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var appPrefsUtil: AppPrefsUtil

    @Inject
    lateinit var scanNumberPresenter: ScanNumberPresenter

    /**
     * Set in onAttach, so appContext() and handleError throw UninitializedPropertyAccessException
     * if called before the first attach.
     */
    lateinit var mContext: Context

    val navigator: ScanNumberPresenter get() = scanNumberPresenter

    fun appContext(): Context = mContext

    /** The activity's view model, made by the splash screen. */
    fun mainViewModel() = ViewModelProvider(requireActivity()).get(CustomerInformationViewModel::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored before the hook runs, so onAttachContext overrides can already use appContext().
        mContext = context
        onAttachContext(context)
    }

    open fun onAttachContext(context: Context) {}

    /** False when the screen handled back itself; true (the default) asks the host for its default. */
    open fun onBackPressed(): Boolean = true

    open fun updateTexts(context: Context) {}

    /**
     * By default a language change only refreshes the texts, so a screen needs to override just
     * updateTexts.
     */
    open fun onLanguageChanged(context: Context) = updateTexts(context)

    open fun onReturnToFragment(context: Context) {}

    open fun getToolbarView(): View? = null

    open fun getMenuHeaderArea(): View? = null

    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? = null

    /** A result of a screen started through ScanResultLauncher; screens that handle results in onActivityResult get it there. */
    @Suppress("DEPRECATION")
    open fun onActivityResultFromLauncher(requestCode: Int, resultCode: Int, data: Intent?) = onActivityResult(requestCode, resultCode, data)

    /**
     * Pops only the top entry, and popBackStack is queued rather than run at once.
     */
    fun navigateBack() = parentFragmentManager.popBackStack()

    /** On to the start screen: closes every screen stacked over it. */
    fun navigateForward() = parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    /**
     * A null activity makes this a no-op, and a null view passes a null window token.
     */
    fun hideKeyboard(activity: Activity?, view: View?) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** In place of this screen; back returns here. */
    fun openFragment(fragment: Fragment) =
        navigator.showFragment(requireActivity(), R.id.main_container, fragment.javaClass.name, fragment)

    /** Over this screen, which stays beneath. */
    fun openOverlayFragment(fragment: Fragment) =
        navigator.addFragment(requireActivity(), R.id.main_container, fragment)

    /**
     * Same as openOverlayFragment, so a menu stays stacked over the current screen.
     */
    fun openMenuFragment(fragment: Fragment) = openOverlayFragment(fragment)

    /**
     * An expired login (HTTP 401) while the refresh token is still valid asks for new tokens; the screen's view model
     * then reports on its auth result. True when handled so.
     */
    fun handleError(error: Throwable?, viewModel: BaseViewModel): Boolean {
        // Any other error, a null error or an expired refresh token returns false and leaves
        // handling to the caller; for example, an HTTP 500 is not handled here.
        if (error is HttpException && error.code() == 401 && appPrefsUtil.isRefreshTokenValid) {
            // The refresh token fills the format argument of the login_grant_type_refresh_token
            // string, and the resulting text goes to the view model as its auth request.
            viewModel.requestAuthService(
                String.format(mContext.getString(R.string.login_grant_type_refresh_token), appPrefsUtil.refreshToken)
            )
            return true
        }
        return false
    }
}
