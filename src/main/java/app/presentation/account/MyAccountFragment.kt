/*
 * Runs the account menu screen: it inflates a data-binding layout, fills its labels from string
 * resources and wires four click handlers. Back navigates back, and show and delete each open a
 * web view fragment built from a link string resource. Logout first asks in a two-button dialog
 * and only reports to the host on confirm. The host must implement
 * ByodOnFragmentInteractionListener, enforced in onAttach, and binding exists only after
 * onCreateView, so setupTexts must not run before then.
 */
package app.presentation.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.fragment.BaseFragment
import app.binding2.AccountSettingsBaseBinding
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import dagger.android.support.AndroidSupportInjection
import app.support.WebViewFragmentBuilder

class MyAccountFragment : BaseFragment() {

    companion object

    /**
     * Host captured in onAttach; it is used only to report a confirmed logout.
     */
    private var listener: ByodOnFragmentInteractionListener? = null
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: AccountSettingsBaseBinding

    private fun openDeleteAccountWebView() {
        // The link comes from the my_account_delete_link resource and the built fragment is handed
        // to openFragment.
        WebViewFragmentBuilder(requireContext().getString(R.string.my_account_delete_link)).let {
            openFragment(it.build())
        }
    }

    private fun openShowAccountWebView() {
        WebViewFragmentBuilder(requireContext().getString(R.string.my_account_show_link)).let {
            openFragment(it.build())
        }
    }

    /**
     * Looked up on the current view, so this is null before the view exists or after it is
     * destroyed.
     */
    override fun getToolbarView(): View? =
        view?.findViewById(R.id.menu_header_view)

    private fun onClickNavBack() {
        navigateBack()
    }

    /**
     * Reads every label from resources each time, so calling it again from updateTexts refreshes
     * all of them.
     */
    private fun setupTexts() {
        with(binding) {
            navHeader.navBackTitle.text = requireContext().getString(R.string.back)
            headline.text = requireContext().getString(R.string.app_menu_my_account)
            showAccount.text = requireContext().getString(R.string.my_account_show)
            accountDescription.text = requireContext().getString(R.string.my_account_description)
            deleteAccountDescription.text = requireContext().getString(R.string.my_account_delete_description)
            deleteAccountButton.text = requireContext().getString(R.string.my_account_delete)
            logoutButton.text = requireContext().getString(R.string.logout)
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ByodOnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ByodOnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidSupportInjection.inject(this)
        // The layout is not attached to container here; the returned root is added by the fragment
        // framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_my_account, container, false)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        onClickNavBack()
        // Navigation already happened through navigateBack, and false is returned whatever it did.
        return false
    }

    override fun updateTexts(context: Context) {
        setupTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Ties binding observers to the view lifecycle rather than the fragment, so they stop
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setupTexts()
            navHeader.navBackTitle.setOnClickListener { onBackClicked(it) }
            logoutButton.setOnClickListener { onLogoutClicked(it) }
            showAccount.setOnClickListener { onShowAccountClicked(it) }
            deleteAccountButton.setOnClickListener { onDeleteAccountClicked(it) }


        }
    }
    /**
     * Asks before logging out; the dialog closes on either button.
     */
    private fun showLogoutDialog() {
        // Confirm calls onLogoutConfirmed and cancel calls onLogoutCancelled.
        DialogManager.showTwoButtonDialogText(
            requireActivity(),
            requireContext().getString(R.string.logout),
            requireContext().getString(R.string.warn_dialog_logout_message),
            requireContext().getString(R.string.logout),
            requireContext().getString(R.string.back),
            ::onLogoutConfirmed,
            ::onLogoutCancelled,
            true,
            false
        )
    }


    private fun onLogoutConfirmed(view: View) {
        // Does nothing when listener is null.
        listener?.onLogout()
    }

    /**
     * Cancelling leaves the user on this screen with no further action.
     */
    private fun onLogoutCancelled(view: View) {

    }

    private fun onBackClicked(view: View) {
        onClickNavBack()
    }

    private fun onLogoutClicked(view: View) {
        showLogoutDialog()
    }

    private fun onShowAccountClicked(view: View) {
        openShowAccountWebView()
    }

    private fun onDeleteAccountClicked(view: View) {
        openDeleteAccountWebView()
    }



}
