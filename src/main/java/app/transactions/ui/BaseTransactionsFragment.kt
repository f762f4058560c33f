package app.transactions.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.fragment.BaseFragment
import app.binding2.LastTransactionsBaseBinding
import app.zentatra.MelroRexFilterFragment
import app.zentatra.navigation.LastMelroRexFragment
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.RootFilterGroupItem
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.OnFragmentInteractionListener
import dagger.android.support.AndroidSupportInjection

/**
 * base fragment to support common properties between all transactions screens
 */
abstract class BaseTransactionsFragment : BaseFragment() {

    /**
     * fragment view-binding
     */
    private lateinit var binding: LastTransactionsBaseBinding

    /**
     * listener for fragment actions
     */
    private var listener: ByodOnFragmentInteractionListener? = null

    /**
     * navigate to load last shopping trips screen
     */
    private fun openStartMelroRex() {
        // The tag is recorded before the navigator shows the fragment, so the tracked tag already
        // names the new screen.
        val fragment = LastMelroRexFragment.newInstance()
        (activity as? OnFragmentInteractionListener)?.setCurrentFragment(fragment)
        navigator.showFragment(
            requireActivity(),
            R.id.main_container,
            FragmentTags.StartLastMelroRexFragment.toString(),
            fragment
        )
    }

    /**
     * method to finish the active fragment instance
     */
    private fun closeFragment() {
        // Does nothing once the listener has been cleared in V0, so a late back press never
        // reaches a detached host.
        if (listener != null) {
            listener!!.onCloseFragment(this)
        }
    }

    /**
     * init back navigation (action and text)
     */
    private fun setupBackButtons(){
        binding.lastTransactionsHeader.titleText.text = appContext().getString(R.string.back)
        binding.lastTransactionsHeader.titleText.setOnClickListener(this::onBackClicked)
        // Tapping the header title opens the filter screen. Only the back label triggers closing.
        binding.lastTransactionsHeader.imageView.setOnClickListener(this::onFilterClicked)
    }

    /**
     * trigger finish fragment for action back
     * @param view current view
     */
    private fun onBackClicked(view: View) {
        closeFragment()
    }

    /**
     * trigger filter screen navigation for info title clicked
     * @param view current view
     */
    private fun onFilterClicked(view: View) {
        openFilter()
    }

    /**
     * helper method to apply correct language resources to view-binding
     */
    private fun updateTexts() {
        binding.headline.text = getTitle()
        binding.message.text = getSubtitle()
    }

    /**
     * init refresh layout functionality
     * (style, refresh listener)
     */
    private fun setupRefresh(){
        // Pull-to-refresh does not reload in place. It navigates to the last shopping trips start
        // screen.
        binding.refreshLayout.setColorSchemeColors(appContext().getColor(R.color.coop_dark_blue))
        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
    }

    /**
     * handler for refresh trigger (load last shopping trips screen)
     */
    private fun onRefresh(){
        openStartMelroRex()
    }

    /**
     * init navigation to filter screen
     */
    private fun openFilter() {
        // A fresh root group with an empty item list is built on every click.
        val filterGroup = RootFilterGroupItem.create(appContext(), appPrefsUtil, emptyList())
        val fragment = MelroRexFilterFragment.newInstance(filterGroup)
        (activity as? OnFragmentInteractionListener)?.setCurrentFragment(fragment)
        navigator.showFragmentWithTransition(
            requireActivity(),
            R.id.main_container,
            FragmentTags.TransactionsFilterFragment.toString(),
            R.transition.slide_from_right,
            fragment
        )
    }

    /**
     * short method to build the fragment title
     * @return fragment title to be displayed
     */
    abstract fun getTitle(): String

    /**
     * short method to build the subtitle
     * @return subtitle to be displayed
     */
    abstract fun getSubtitle(): String

    /**
     * defines the anchor area to overlap the menu above
     * @return menu header anchor view
     */
    override fun getMenuHeaderArea(): View? {
        // Null before the view is created or after it is destroyed.
        return view?.findViewById(R.id.menu_header_area)
    }

    /**
     * gets the layout used for the refresh indicator (pull-to-refresh)
     * @return pull-to-refresh used layout
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        // Null before the view is created or after it is destroyed.
        return view?.findViewById(R.id.swipe_refresh)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement ByodOnFragmentInteractionListener, so after
        // attach closeFragment always has a listener to notify.
        listener = if (context is ByodOnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement ByodOnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inject fragment component
        AndroidSupportInjection.inject(this)
        binding = DataBindingUtil.inflate<LastTransactionsBaseBinding>(
            inflater,
            R.layout.last_transactions_message_dialog,
            container,
            false
        )
        // return fragment root view
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference makes closeFragment a no-op from here on.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties bound observers to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // init back navigation and refresh support
        setupBackButtons()
        setupRefresh()
        // Must run after binding is inflated. The subclass title and subtitle are read here and
        // again on language change.
        updateTexts()
    }

    override fun onBackPressed(): Boolean {
        // Back first dismisses only the topmost dialog. The fragment closes only when no dialog is
        // showing.
        if (!DialogManager.hasShowingDialog()) {
            closeFragment()
        } else {
            DialogManager.dismissLastDialog()
        }
        return false
    }

    override fun onLanguageChanged(context: Context) {
        // The back label is refreshed separately because updateTexts covers only headline and
        // message.
        binding.lastTransactionsHeader.titleText.text = appContext().getString(R.string.back)
        updateTexts()
    }
}
