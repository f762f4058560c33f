/*
 * Shows the shopping transactions stored in app preferences as a list filtered by a
 * RootFilterGroupItem, sorted newest first and split into month-and-year sections. onCreateView
 * inflates the binding and reads the transactions. onViewCreated then builds the formatter, month
 * names, filter group, chips and adapter, and these share the transactions, filterGroup and
 * monthNames fields. Closing a filter chip runs the rule's removal, saves the filter group and
 * then either rebuilds the list or returns to the start screen. Pull-to-refresh also returns to
 * the start screen. The host activity must implement ByodOnFragmentInteractionListener, or
 * onAttach throws.
 */
package app.melrorex

import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.RootFilterGroupItem
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.DateTimeUtils
import com.mimetec.ssc.presentation.util.DecimalFormatterUtil
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.AppIntentHelper
import com.mimetec.ssc.presentation.util.OnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.ViewUtil
import app.binding2.ChipBaseBinding
import app.binding2.FilterScreenBaseBinding
import app.config2.ConfigValue
import app.config2.ReceiptsAppIdSetting
import links.AppLinks
import filters.ByjunoExtras
import filters.ScanRule
import app.zentatra.MelroRexFilterFragment
import app.pdf.ShoppingTripDetailsFragment
import ui.lasttrips.LastShoppingTripAdapter
import java.text.DecimalFormat
import java.util.Calendar
import app.base.fragment.BaseFragment

class LastMelroRexFragment : BaseFragment() {

    companion object {
        fun newInstance(): LastMelroRexFragment {
            return LastMelroRexFragment()
        }
    }

    /**
     * Set in onAttach and cleared in onDetach; goBack does nothing while it is null.
     */
    private var listener: ByodOnFragmentInteractionListener? = null
    /**
     * Created only in setupRecyclerView, so updateTripList, including the call from
     * onLanguageChanged, must not run before onViewCreated has finished or the lateinit access
     * throws.
     */
    private lateinit var mAdapter: LastShoppingTripAdapter

    /**
     * Read once in onCreateView; createFilterGroup and buildTripItems both depend on it, so it
     * must be set before onViewCreated runs.
     */
    private lateinit var transactions: List<Transaction>
    /**
     * Built from the transactions' store names; its filter info decides which transactions are
     * listed and which chips appear.
     */
    private lateinit var filterGroup: RootFilterGroupItem
    /**
     * Indexed with Calendar.MONTH, which starts at 0, so the resource array needs one entry per
     * month in calendar order.
     */
    private lateinit var monthNames: Array<String>

    private lateinit var mBinding: FilterScreenBaseBinding
    /**
     * Stays null until initDecimalFormat runs; it is handed to every Trip item that buildTripItems
     * creates.
     */
    private var decimalFormat: DecimalFormat? = null


    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Checking the host type here makes a missing interface fail at attach time rather than
        // leaving goBack without a listener.
        if (context is ByodOnFragmentInteractionListener) {

            listener = context

        } else {
            throw RuntimeException("$context must implement ByodOnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs before loadTransactions reads appPrefsUtil, so anything the injector supplies is in
        // place first.
        AndroidSupportInjection.inject(this)

        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_shopping_trips_list,
            container,
            false
        )

        loadTransactions()

        return mBinding.root

    }


    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means the fragment no longer holds the host after detach.
        this.listener = null
    }

    /**
     * Initialisiert den [DecimalFormat].
     */
    private fun initDecimalFormat() {
        decimalFormat = DecimalFormatterUtil.createChfFormat()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Ties binding observers to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment survives.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        // The header stays hidden unless showEmptyState makes it visible.
        mBinding.header.root.visibility = View.GONE

        // The order matters: setupRecyclerView calls buildTripItems, which reads decimalFormat,
        // monthNames and filterGroup, and updateFilterChips needs filterGroup, so all of these
        // must be initialised first.
        initDecimalFormat()
        initMonthNames()
        setupButtons()
        setupSwipeRefresh()
        createFilterGroup()
        updateFilterChips()
        setupRecyclerView()

    }

    private fun loadTransactions() {

        // A snapshot: nothing in this fragment reads the preferences again, so a refresh goes
        // through openStartFragment instead.
        transactions = appPrefsUtil.lastMelroRexTransactions

    }

    private fun openFilterScreen() {
        val TAG = FragmentTags.TransactionsFilterFragment

        // The filter screen is handed this fragment's filterGroup, so it works on the filter that
        // this list is based on.
        val fragment = MelroRexFilterFragment.newInstance(filterGroup)
        (activity as? OnFragmentInteractionListener)?.setCurrentFragment(fragment)

        navigator.showFragmentWithTransition(
            requireActivity(),
            R.id.main_container,
            TAG.toString(),
            R.transition.slide_from_bottom,
            fragment
        )
    }

    private fun openTripDetails(
        transaction: Transaction
    ) {
        // Tapping a trip row reaches this through the OnTransactionClickListener that
        // setupRecyclerView passes to the adapter.
        navigator.showWithAnimation(
            requireActivity(),
            R.id.main_container,
            FragmentTags.ShoppingTripDetailsFragment.toString(),
            R.anim.enter_from_right,
            0,
            ShoppingTripDetailsFragment.newInstanceWithTransaction(
                transaction
            )
        )
    }

    private fun openAppStore() {
        // Reached only through the Yes button of showOpenAppDialog; the intent is built from the
        // configured receipts app id and the receipts link.
        val uri = AppIntentHelper.from(mContext)
        val storeIntent = uri.createOpenAppIntent(ConfigValue.get(ReceiptsAppIdSetting.INSTANCE), AppLinks.getReceiptsLink())
        mContext.startActivity(storeIntent)
    }

    /*
     *
     *
     * Dialoge
     *
     *
     */

    private fun showOpenAppDialog() {


        // Yes leads to openAppStore, while No does nothing.
        DialogManager.showTwoButtonDialogRes(
            requireActivity(),
            R.string.warn_dialog_open_app_header,
            R.string.warn_dialog_open_app_text,
            R.string.yes,
            R.string.no,
            { view: View -> onOpenAppConfirmed(view) },
            { view: View -> onOpenAppCancelled(view) },
            true,
            mContext,
            true
        )

    }

    private fun onOpenAppConfirmed(view: View) {
        openAppStore()
    }

    private fun onOpenAppCancelled(view: View) {
        // keine Aktion
    }

    /**
     * Reuses the list header for the empty message: the last-transactions sub-header is hidden,
     * the empty title and text are filled in, and then the whole header is shown.
     */
    private fun showEmptyState() {
        mBinding.header.lastTransactionsHeader.root.visibility = View.GONE
        mBinding.header.headline.text = mContext.getString(R.string.last_shopping_trips_empty_title)
        mBinding.header.message.text =
            mContext.getString(R.string.last_shopping_trips_empty_description)
        mBinding.header.root.visibility = View.VISIBLE
    }

    private fun initMonthNames() {
        // Called again in onLanguageChanged, so month headings follow the current resources.
        monthNames = mContext.resources.getStringArray(R.array.months)
    }

    /**
     * Rebuilds the list from the current filter; an empty result hides the RecyclerView and shows
     * the empty state rather than an empty list.
     */
    private fun updateTripList() {

        val items: List<ShoppingTripItem> = buildTripItems()

        if (items.isNotEmpty()) {
            mBinding.recyclerView.visibility = View.VISIBLE
            mBinding.header.root.visibility = View.GONE
            mAdapter.updateItems(items)
        } else {
            mBinding.recyclerView.visibility = View.GONE
            showEmptyState()
        }
    }

    private fun openStartFragment() {

        val TAG = FragmentTags.StartLastMelroRexFragment

        // Fully qualified because the start screen's class shares this class's simple name but
        // lives in app.zentatra.navigation.
        val fragment = app.zentatra.navigation.LastMelroRexFragment.newInstance()
        (activity as? OnFragmentInteractionListener)?.setCurrentFragment(fragment)

        navigator.showFragment(
            requireActivity(),
            R.id.main_container,
            TAG.toString(),
            fragment
        )
    }

    private fun addFilterChip(filterTag: ScanRule) {

        // attachToParent is true, so the chip is added to chipGroup right here; the binding is
        // kept only to set its text and close listener.
        val chipBinding = DataBindingUtil.inflate<ChipBaseBinding>(
            layoutInflater,
            R.layout.chip_layout,
            mBinding.chipGroup,
            true
        )
        chipBinding.chip.text = filterTag.title

        chipBinding.chip.setOnCloseIconClickListener({ view: View ->
            onFilterChipClosed(filterTag, view)
        })
    }

    private fun onFilterChipClosed(filterTag: ScanRule, view: View) {
        // The rule's own removal runs first, so the save and rebuild below see its effect.
        filterTag.removeAction.run()

        // A reset-all chip does not rebuild this list: it saves the filter group and moves to the
        // start screen.
        if (filterTag.isResetAll) {
            filterGroup.savePrefs(appPrefsUtil)
            openStartFragment()
        } else {
            // The view passed to the close-icon listener is the chip itself, so this removes just
            // that chip.
            mBinding.chipGroup.removeView(view)
            updateTripList()
            // Saving is posted to the chip group's queue, so it runs after this click handling
            // returns.
            mBinding.chipGroup.post(Runnable { this.refreshFilterGroup() })
        }
    }

    private fun refreshFilterGroup() {
        filterGroup.savePrefs(appPrefsUtil)
    }

    private fun goBack() {

        if (listener != null) {

            listener!!.onFragmentBackPressed(this@LastMelroRexFragment)
        }
    }

    /**
     * Always returns false; while a dialog is showing, back closes the last dialog instead of
     * leaving the screen.
     */
    override fun onBackPressed(): Boolean {

        if (!DialogManager.hasShowingDialog()) {

            goBack()

        } else {

            DialogManager.dismissLastDialog()
        }
        return false
    }

    private class TransactionDateComparator : Comparator<Transaction> {

        override fun compare(transaction1: Transaction, transaction2: Transaction): Int {
            // The arguments are swapped to sort newest first: with endTimeStamp 200 for
            // transaction1 and 100 for transaction2, compareValues(100, 200) is negative, so
            // transaction1 comes first.
            return compareValues(transaction2.endTimeStamp, transaction1.endTimeStamp)
        }
    }

    // Hilfsmethode zum Formatieren von Monat und Jahr
    private fun formatMonthYear(transaction: Transaction): String {
        // Builds the section key: a Calendar.MONTH of 2 picks monthNames[2], the third entry,
        // followed by a space and the year; this uses dateInMillis, while sorting uses
        // endTimeStamp.
        val calendar: Calendar = DateTimeUtils.calendarFromMillis(transaction.dateInMillis)
        return monthNames[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR)
    }

    private fun buildTripItems(): List<ShoppingTripItem> {

        val filterInfo: ByjunoExtras = filterGroup.getFilterInfo()
        val dateString: String = mContext.getString(R.string.last_shopping_trips_trip_item_date)

        // When isSelectable() is true, the chips are hidden and an info header is put at the top
        // instead.
        val isDefaultFilter: Boolean = filterGroup.isSelectable()
        val items: MutableList<ShoppingTripItem> = ArrayList()

        if (isDefaultFilter) {
            mBinding.chipGroup.visibility = View.GONE

            // Header-Element für die Infobox
            items.add(
                0,
                ShoppingTripItem.Header(
                    mContext.getText(R.string.last_shopping_trips_info_header_text),
                    mContext.getColor(R.color.coop_dark_blue),
                    mContext.getText(R.string.last_shopping_trips_info_header_link)
                )
            )
        } else {
            mBinding.chipGroup.visibility = View.VISIBLE
        }

        // groupBy keeps keys in the order they are first met and keeps element order inside each
        // group, so sorted A(month X), B(month Y), C(month X) gives sections X:[A, C] then Y:[B].
        val grouped: Map<String, List<Transaction>> =
            transactions.filter { t: Transaction ->
                filterInfo.matches(
                    t
                )
            }
                .sortedWith(TransactionDateComparator())
                .groupBy({ transaction: Transaction ->
                    formatMonthYear(
                        transaction
                    )
                }, { it })

        val monthSections: MutableList<ShoppingTripItem> = ArrayList()
        // Each section is a Divider, a Month heading and then one Trip per transaction; two
        // sections with 3 and 1 trips give 5 + 3 = 8 items, plus the header when it is added.
        for ((value, value1) in grouped) {
            // Kombiniere alle Elemente in einer Liste
            val sectionItems: MutableList<ShoppingTripItem> = ArrayList()
            sectionItems.add(ShoppingTripItem.Divider)
            sectionItems.add(ShoppingTripItem.Month(value))
            sectionItems.addAll(
                value1.map { transaction: Transaction ->
                    ShoppingTripItem.Trip(
                        transaction,
                        decimalFormat,
                        dateString,
                        mContext
                    )
                }
                    .toList())

            // Füge alle Elemente zur Monat-Gruppe hinzu
            monthSections.addAll(sectionItems)
        }

        items.addAll(monthSections)

        return items

    }

    private fun setupButtons() {
        mBinding.filterBar.titleText.setText(mContext.getString(R.string.back))
        mBinding.filterBar.titleText.setOnClickListener({ view: View -> onBackClicked(view) })
        mBinding.filterBar.imageView.setOnClickListener({ view: View -> onFilterClicked(view) })
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onFilterClicked(view: View) {
        openFilterScreen()
    }

    private fun createFilterGroup() {
        val ctx: Context = mContext
        val prefs: AppPrefsUtil = appPrefsUtil
        // The list keeps duplicate store names, and a fresh ArrayList copy is passed to the
        // factory.
        val storeCodes = transactions.map { it.storeName }
        filterGroup = RootFilterGroupItem.create(ctx, prefs, ArrayList(storeCodes))
    }

    private fun updateFilterChips() {
        // removeAllViews runs before the chips are re-added, so calling this again does not
        // duplicate them; one chip is added per rule.
        if (filterGroup.isSelectable()) {
            mBinding.chipGroup.visibility = View.GONE
        } else {
            mBinding.chipGroup.visibility = View.VISIBLE
            mBinding.chipGroup.removeAllViews()
            filterGroup.getFilterInfo().getRules().forEach({ filterTag: ScanRule -> addFilterChip(filterTag) })
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.addItemDecoration(
            ViewUtil.createDividerDecoration(
                mContext
            )
        )

        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))

        // The first build happens here; later changes go through updateTripList, which needs the
        // adapter created below.
        val items: List<ShoppingTripItem> = buildTripItems()

        mAdapter =


            LastShoppingTripAdapter(items, object : OnTransactionClickListener {
                override fun onTransactionClick(transaction: Transaction) {
                    openTripDetails(transaction)
                }
            }, object : OnOpenAppRequestListener {
                override fun onOpenAppRequested() {
                    showOpenAppDialog()
                }
            })

        mBinding.recyclerView.setAdapter(mAdapter)

        // The visibility check and showEmptyState repeat updateTripList's empty handling for the
        // first display.
        mBinding.recyclerView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

        if (items.isEmpty()) {
            showEmptyState()
        }

    }

    private fun setupSwipeRefresh() {

        mBinding.swipeRefresh.setColorSchemeColors(
            mContext.getColor(R.color.coop_dark_blue)
        )

        // Pull-to-refresh reloads nothing here; it navigates to the start screen instead.
        mBinding.swipeRefresh.setOnRefreshListener({ openStartFragment() })

    }

    override fun getMenuHeaderArea(): View? {
        // Returns null before the view exists or after it is destroyed, because it searches the
        // fragment's current view.
        return view?.findViewById(R.id.menu_header_area)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return view?.findViewById(R.id.swipe_refresh)
    }

    /**
     * The filter group and month names are rebuilt from the current resources before
     * updateTripList, so the new list uses the new texts; this requires the view and adapter to
     * exist.
     */
    override fun onLanguageChanged(context: Context) {
        mBinding.filterBar.titleText.setText(mContext.getString(R.string.back))
        createFilterGroup()
        initMonthNames()
        updateTripList()
    }

    /**
     * Interface for notifying the host.
     */
    interface OnTransactionClickListener {

        /**
         * Called when a transaction has been clicked.
         *
         * @param transaction The clicked transaction.
         */
        fun onTransactionClick(transaction: Transaction)
    }

    /**
     * Listener für die Anfrage, die App zu öffnen.
     */
    interface OnOpenAppRequestListener {
        /**
         * In setupRecyclerView this opens showOpenAppDialog, which asks for confirmation before
         * any intent is started.
         */
        fun onOpenAppRequested()
    }
}
