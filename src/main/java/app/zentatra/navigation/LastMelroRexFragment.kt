/*
 * Loads transactions for a time window when the view is created, then replaces itself in
 * main_container with an empty view, a result fragment or an error screen. onViewCreated wires the
 * view model observers first. requestTrips then builds a LastMelroRexRequest from the stored
 * filter dates (or a configured number of months) and the stored ralnorio number. The view model
 * answers through result into handleTripsResponse. A separate baseState stream feeds
 * handleStatusResult, whose SUCCESS case reports to the host and sends the request again. The host
 * activity must implement ByodOnFragmentInteractionListener.
 */
package app.zentatra.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.fragment.BaseFragment
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.DateTimeUtils
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.OnFragmentInteractionListener
import app.config2.ConfigValue
import app.config2.ReceiptMaxTimeFrameSetting
import app.binding2.ProgressSectionBinding
import app.api.dto.LastMelroRexRequest
import schedule.ScheduleEvent
import melrorex.MelroRexEmptyView
import dagger.android.support.AndroidSupportInjection
import app.melrorex.error.LastMelroRexErrorScreen
import app.jalviza.LastMelroRexState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class LastMelroRexFragment : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onCreateView, so it is ready by the time
     * setupViewModel reads it in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: LastMelroRexViewModelFactory

    companion object {
        fun newInstance() = LastMelroRexFragment()
    }

    private lateinit var mBinding: ProgressSectionBinding
    private lateinit var viewModel: LastMelroRexViewModel
    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?. so host callbacks after
     * detach are skipped.
     */
    private var listener: ByodOnFragmentInteractionListener? = null
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun getMenuHeaderArea(): View? = view?.findViewById(R.id.menu_header_area)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ByodOnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ByodOnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_start_last_shopping_trips, container, false)
        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun closeFragment() {
        listener?.onCloseRequested(this)
    }

    /**
     * A stored end date of 0 means no end filter, so the window ends now; any other value is used
     * as is.
     */
    private val endTimeMillis: Long
        get() {
            val endReceiptsTimeFrameMillis = appPrefsUtil.transactionFilterEndDate
            return if (endReceiptsTimeFrameMillis == 0L) {
                Date().time
            } else {
                endReceiptsTimeFrameMillis
            }
        }

    /**
     * A non-zero stored start date wins outright. Otherwise the start is the given end moved back
     * by the configured months; with 3 it lands three calendar months earlier, and Calendar clamps
     * the day when the target month is shorter. Because requestTrips passes the end time, a stored
     * end without a stored start counts back from that end. The config value must be a Number or
     * the cast throws.
     */
    private fun getStartTimeMillis(currentTimeMillis: Long): Long {
        val startReceiptsTimeFrameMillis = appPrefsUtil.transactionFilterStartDate
        if (startReceiptsTimeFrameMillis != 0L) {
            return startReceiptsTimeFrameMillis
        }

        val maxTimeFrameInMonths = (ConfigValue.get(ReceiptMaxTimeFrameSetting.INSTANCE) as Number).toInt()
        val currentDate = DateTimeUtils.calendarFromMillis(currentTimeMillis)
        currentDate.add(Calendar.MONTH, maxTimeFrameInMonths * -1)
        return currentDate.timeInMillis
    }

    private fun showResultFragment(fragment: Fragment) {
        (activity as? OnFragmentInteractionListener)?.setCurrentFragment(fragment)
        navigator.replaceFragment(requireActivity(), R.id.main_container, FragmentTags.LastMelroRexResultFragment.toString(), fragment)
    }

    /**
     * An open dialog takes the back press first: only the most recent one is dismissed and the
     * fragment stays. False is returned in both cases.
     */
    override fun onBackPressed(): Boolean {
        if (!DialogManager.hasShowingDialog()) {
            closeFragment()
        } else {
            DialogManager.dismissLastDialog()
        }
        return false
    }

    override fun onLanguageChanged(context: Context) {
        mBinding.navBarHeader.navBackTitle.text = appContext().getString(R.string.back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model and its observers must exist, and the date format must be set, before
        // requestTrips uses them.
        setupViewModel()
        simpleDateFormat = DateTimeUtils.dateFormat()
        requestTrips()
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        setupBackButton()
    }

    private fun setupBackButton() {
        mBinding.navBarHeader.navBackTitle.text = appContext().getString(R.string.back)
        mBinding.navBarHeader.navBackTitle.setOnClickListener { view -> onBackClicked(view) }
    }

    private fun onBackClicked(view: View?) {
        closeFragment()
    }

    private fun setupViewModel() {
        // Scoped to this fragment, while the observers use viewLifecycleOwner so they are removed
        // with the view and not duplicated when it is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LastMelroRexViewModel::class.java)
        viewModel.result.observe(viewLifecycleOwner) { result ->
            onTripsResult(result)
        }

        viewModel.baseState.observe(viewLifecycleOwner, this::onStatusChanged)
    }

    private fun onTripsResult(result: LastMelroRexState) {
        handleTripsResponse(result)
    }

    private fun onStatusChanged(result: ScheduleEvent) {
        result?.let(::handleStatusResult)
    }

    private fun handleTripsResponse(result: LastMelroRexState) {
        // SUCCESS with null or empty transactions shows the empty view; otherwise the transactions
        // are saved and app.melrorex.LastMelroRexFragment, a different class with the same simple
        // name, is shown. For other statuses handleError from the base class decides; true yields
        // null, so no navigation happens.
        val fragment = when (result.status) {
            Status.SUCCESS -> {
                val transactions = result.payload?.transactions
                if (transactions.isNullOrEmpty()) {
                    MelroRexEmptyView.newInstance()
                } else {
                    try {
                        saveTransactions(result)
                        app.melrorex.LastMelroRexFragment.newInstance()
                    } catch (e: NullPointerException) {
                        LastMelroRexErrorScreen.newInstance()
                    }
                }
            }
            else -> {
                val error = result.error
                if (!handleError(error, viewModel)) {
                    LastMelroRexErrorScreen.newInstance()
                } else {
                    null
                }
            }
        }
        fragment?.let { showResultFragment(it) }
    }

    private fun handleStatusResult(status: ScheduleEvent) {
        // SUCCESS notifies the host and reloads with freshly computed bounds; ERROR notifies the
        // host with false; any other status is ignored.
        when(status.status) {
            com.mimetec.ssc.domain.vmResponse.Status.SUCCESS ->
                status.let {
                    listener?.onStatusSuccess(it)
                    requestTrips()
                }
            com.mimetec.ssc.domain.vmResponse.Status.ERROR -> status.let { listener?.onStatusError(it, false) }
            else -> {}
        }
    }

    private fun saveTransactions(result: LastMelroRexState) {
        val transactions = result.payload!!.transactions!!.map {
            Transaction.fromModel(it, simpleDateFormat)
        }
        appPrefsUtil.setLastMelroRexTransactions(transactions)
    }

    private fun requestTrips() {
        // endTime is read once and passed into getStartTimeMillis, so both bounds come from the
        // same instant even when the window ends now.
        val endTime = endTimeMillis
        val endTimeFormatted = simpleDateFormat.format(Date(endTime))
        val startTimeFormatted = simpleDateFormat.format(Date(getStartTimeMillis(endTime)))

        val ralnorioNumber = appPrefsUtil.getRalnorioNumber()
        viewModel.loadLastMelroRex(
            LastMelroRexRequest(ralnorioNumber, startTimeFormatted, endTimeFormatted, "X")
        )
    }
}
