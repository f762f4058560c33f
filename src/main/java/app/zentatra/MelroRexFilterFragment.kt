/*
 * Shows a filter screen for the stored transactions, built from a RecyclerView of filter entries
 * and a header with back and reset buttons. When the view is created, it builds a
 * RootFilterGroupItem from preferences and the distinct store names of those transactions, then
 * wires the header buttons and the adapter to that group. The adapter reports back through
 * DatePickerCallback in three ways. It can open a month-and-year picker, or cancel, which returns
 * to the start screen and saves the selection. It can also dismiss, which re-evaluates whether the
 * reset button shows.
 */
package app.zentatra

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.fragment.BaseFragment
import app.binding2.FilterListBaseBinding
import dagger.android.support.AndroidSupportInjection
import app.zentatra.adapter.DatePickerCallback
import app.zentatra.adapter.TransactionsFilterAdapter
import app.zentatra.navigation.LastMelroRexFragment
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.RootFilterGroupItem
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.dialog_manager.ScrollableDatePickerDialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.ScrollableDatePickerDialogFragmentBuilder
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.ViewUtil

class MelroRexFilterFragment : BaseFragment() {

    private lateinit var binding: FilterListBaseBinding

    private lateinit var adapter: TransactionsFilterAdapter

    private var listener: ByodOnFragmentInteractionListener? = null

    /**
     * Assigned in onViewCreated, and every helper below reads it, so none of them may run before
     * buildFilterGroup.
     */
    private lateinit var filterGroup: RootFilterGroupItem

    //**********************************************************************************************
    //region Navigation
    //**********************************************************************************************

    private fun bindListeners() {
        binding.filterHeader.backButton.setOnClickListener {
            navigateBack()
        }
        setupResetButton()
    }

    private fun buildFilterGroup() {
        // Store names are deduplicated before they are passed on, so transactions from stores A, B
        // and A give the list [A, B].
        filterGroup = RootFilterGroupItem.create(
            appContext(),
            appPrefsUtil,
            appPrefsUtil.lastMelroRexTransactions.map { it.storeName }.distinct()
        )
    }

    private fun setupResetButton() {
        updateResetVisibility()
        binding.filterHeader.resetButton.text =
            appContext().getString(R.string.last_shopping_trips_filter_reset)
        binding.filterHeader.resetButton.setOnClickListener {
            resetFilters()
        }
    }

    private fun resetFilters() {
        filterGroup.apply()
        // Click handlers already run on the main thread, so runOnUiThread runs the refresh
        // immediately. The refresh redraws every row after filterGroup.apply() has run.
        requireActivity().runOnUiThread {
            refreshAdapter()
        }
        binding.filterHeader.resetButton.visibility = View.GONE
    }

    private fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Handles the adapter's cancel callback. It unwinds the back stack to the start screen, puts a
     * new LastMelroRexFragment into main_container, and then stores the current filter
     * selection in preferences.
     */
    private fun openStartFragment() {
        navigator.popBackStackTo(requireActivity(), 0, 0, FragmentTags.StartLastMelroRexFragment.toString())
        navigateBack()
        navigator.replaceFragment(
            requireActivity(),
            R.id.main_container,
            FragmentTags.StartLastMelroRexFragment.toString(),
            LastMelroRexFragment.newInstance()
        )
        filterGroup.savePrefs(appPrefsUtil)
    }

    private fun updateResetVisibility() {
        // This is recomputed at setup and again each time the adapter reports dismiss, so the
        // button follows the changes made in the list. It shows only while isSelectable() is
        // false.
        binding.filterHeader.resetButton.visibility =
            if (filterGroup.isSelectable()) View.GONE else View.VISIBLE
    }

    private fun setupRecyclerView() {
        binding.filterList.addItemDecoration(ViewUtil.createDividerDecoration(appContext()))
        binding.filterList.layoutManager = LinearLayoutManager(context)
        adapter = TransactionsFilterAdapter(
            filterGroup,
            object : DatePickerCallback {
                override fun showDatePicker(
                    minDateMillis: Long, maxDateMillis: Long,
                    currentDateMillis: Long,
                    onDateSetListener: ScrollableDatePickerDialogFragment.DateSelectedListener
                ) {
                    // The dialog allows only a month and a year, within the min and max millis the
                    // adapter passes in. The chosen date goes back through the adapter's listener,
                    // which is attached to the dialog once it is shown.
                    val scrollableDatePickerDialogFragment: ScrollableDatePickerDialogFragment =
                        ScrollableDatePickerDialogFragmentBuilder(
                            appContext().getString(R.string.last_shopping_trips_filter_date_title)
                        )
                            .setOkBtnText(appContext().getString(R.string.ok))
                            .setCancelBtnText(appContext().getString(R.string.cancel))
                            .setMinDateMillis(minDateMillis)
                            .setMaxDateMillis(maxDateMillis)
                            .setCurrentDateMillis(currentDateMillis)
                            .setSelectionMode(
                                ScrollableDatePickerDialogFragment.SelectionMode.SELECT_MONTH_AND_YEAR
                            )
                            .build()
                    scrollableDatePickerDialogFragment.show(requireActivity()).setDateSelectedListener(
                        onDateSetListener
                    )
                }

                override fun cancel() {
                    // Cancel leaves this screen, rebuilds the start screen and persists the
                    // current selection.
                    openStartFragment()
                }

                override fun dismiss() {
                    // Dismiss changes nothing in the list here and only re-evaluates whether reset
                    // should show.
                    updateResetVisibility()
                }

            }
        )
        binding.filterList.adapter = adapter
    }
    //endregion

    override fun getMenuHeaderArea(): View? {
        // Returns null before the view exists, or if the layout has no menu_header_area.
        return view?.findViewById(R.id.menu_header_area)
    }

//**************************************************************************************************
//region lifecycle
//**************************************************************************************************

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement ByodOnFragmentInteractionListener makes attachment fail
        // at once with a RuntimeException.
        if (context is ByodOnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement ByodOnFragmentInteractionListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Injection runs here, before onViewCreated builds the filter group from appPrefsUtil.
        AndroidSupportInjection.inject(this)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_shopping_trips_filter,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // An open dialog takes the back press first, and the screen navigates back only when no
        // dialog is showing. The method returns false in both cases.
        if (!DialogManager.hasShowingDialog()) navigateBack() else DialogManager.dismissLastDialog()
        return false
    }

    override fun updateTexts(context: Context) {
        // Only the reset label is refreshed, and it is read through appContext() rather than the
        // passed context.
        binding.filterHeader.resetButton.text =
            appContext().getString(R.string.last_shopping_trips_filter_reset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        // Order matters, because bindListeners and setupRecyclerView both read filterGroup.
        // Reading that lateinit property before it is assigned here throws
        // UninitializedPropertyAccessException.
        buildFilterGroup()
        bindListeners()
        setupRecyclerView()
    }

    companion object {

        fun newInstance(filterGroup: RootFilterGroupItem): MelroRexFilterFragment {
            val fragment = MelroRexFilterFragment()
            val bundle = Bundle()
            // The group goes into the arguments bundle as a Serializable under the key FILTERS.
            bundle.putSerializable("FILTERS", filterGroup)
            fragment.arguments = bundle
            return fragment
        }
    }

//endregion

}
