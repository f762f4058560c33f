/*
 * Shows an error screen for a failed download of shopping trip details, with a back title and
 * pull-to-refresh, and passes both actions on to the hosting activity. The host must implement
 * ByodOnFragmentInteractionListener; this is checked in onAttach, and the listener is cleared in
 * onDetach, so back and refresh requests outside attachment do nothing. onCreateView inflates and
 * stores the binding. onViewCreated then wires the back title, the refresh listener and the texts,
 * so these setup steps depend on the binding already existing.
 */
package z8

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.fragment.BaseFragment
import app.binding2.AbstractErrorNavBinding
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import dagger.android.support.AndroidSupportInjection

class ShoppingTripErrorFragment: BaseFragment() {
    companion object Factory {
        fun newInstance(): ShoppingTripErrorFragment {
            return ShoppingTripErrorFragment()
        }
    }

    private lateinit var binding: AbstractErrorNavBinding

    private var listener: ByodOnFragmentInteractionListener? = null

    private fun notifyRefresh() {
        listener?.onFragmentRefresh(this)
    }

    private fun notifyBack() {
        listener?.onFragmentBack(this)
    }

    private fun setupBackButton() {
        binding.navBackInclude.navBackTitle.text = requireContext().getString(R.string.back)
        binding.navBackInclude.navBackTitle.setOnClickListener { _ ->
            notifyBack()
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.coop_dark_blue))
        binding.swipeRefresh.setOnRefreshListener {
            notifyRefresh()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast here reports a wrongly configured host as soon as the fragment is attached,
        // rather than on the first tap.
        if (context is ByodOnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ByodOnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidSupportInjection.inject(this)
        // Inflating with attachToRoot false leaves attaching the root view to the fragment system;
        // the cast assumes this layout's binding is an AbstractErrorNavBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_shopping_trip_details_error, container, false) as AbstractErrorNavBinding
        this.binding = binding
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * A back press first closes the most recent dialog if one is showing; only when no dialog is
     * showing does it ask the host to go back. Either way it returns false.
     */
    override fun onBackPressed(): Boolean {
        if (!DialogManager.hasShowingDialog()) {
            notifyBack()
        } else {
            DialogManager.dismissLastDialog()
        }
        return false
    }

    /**
     * The context parameter is not used, because the texts come from requireContext(), so this
     * must only run while the fragment is attached.
     */
    override fun updateTexts(context: Context) {
        binding.navBackInclude.navBackTitle.text = requireContext().getString(R.string.back)
        binding.errorMessage.text = requireContext().getText(R.string.shopping_trip_details_download_error)
    }

    override fun getMenuHeaderArea(): View? {
        return view?.findViewById(R.id.menu_header_area)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return view?.findViewById(R.id.swipe_refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setLifecycleOwner(viewLifecycleOwner)

        setupBackButton()
        setupSwipeRefresh()
        updateTexts(mContext)
    }
}
