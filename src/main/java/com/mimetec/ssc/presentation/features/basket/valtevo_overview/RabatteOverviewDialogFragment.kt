/*
 * Shows a bottom sheet listing the basket's rebates, selected coupons, an employee rebate section
 * with an on/off button, and a points total, all read from RebateSummary and AppPrefsUtil. The
 * host activity must implement OnFragmentContextListener, which supplies the context used for
 * adapters and strings. onCreateView injects dependencies and inflates the binding. setupViews
 * then attaches both adapters and click handlers before the first refreshData. Pressing the toggle
 * flips the stored employee rebate flag, redraws everything through refreshData and clears the
 * basket in the activity-scoped SharedBasketViewModel.
 */
package com.mimetec.ssc.presentation.features.basket.valtevo_overview

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.binding2.TwoListScreenBaseBinding
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.features.basket.SharedBasketViewModel
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.OnFragmentContextListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.config2.EmployeeRebateMarkSetting
import app.config2.ConfigValue
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.math.abs
import valtevo.overview.CouponOverviewAdapter
import valtevo.overview.ValtevoOverviewAdapter
import app.retail.promotions.RebateSummary

class RabatteOverviewDialogFragment() : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so clearing the basket here affects the same basket other
     * screens observe.
     */
    private val sharedViewModel: SharedBasketViewModel by activityViewModels()

    @Inject
    lateinit var appPrefsUtil: AppPrefsUtil

    /**
     * Comes from the listener's getContext rather than from the attach argument; it backs every
     * adapter and string lookup below.
     */
    lateinit var mContext: Context
    private lateinit var mBinding: TwoListScreenBaseBinding
    private lateinit var rabatteOverviewRabatteAdapter: ValtevoOverviewAdapter
    private lateinit var rabatteOverviewCouponsAdapter: CouponOverviewAdapter

    companion object {

        fun newInstance(): RabatteOverviewDialogFragment {
            return RabatteOverviewDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            // Hide the system bars while the dialog is shown
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = ViewCompat.getWindowInsetsController(window.decorView)
                controller?.setSystemBarsBehavior(2)
                controller?.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            // The dialog window does not take input focus.
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        // Opens the sheet fully expanded as soon as it appears, instead of at its collapsed
        // height.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host cannot supply the context, because
        // every later step reads mContext.
        if (context is OnFragmentContextListener) {
            mContext = context.getContext()
        } else {
            throw RuntimeException("$context must implement OnFragmentContextListener")
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)
        // If the sheet view is not found, the dialog keeps its default state.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions follow the view lifecycle rather than the fragment's.
        mBinding.lifecycleOwner = viewLifecycleOwner
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs before inflation so appPrefsUtil is set before setupViews and refreshData
        // read it.
        AndroidSupportInjection.inject(this)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_valtevo_overview, container, false)
        return mBinding.root
    }

    /**
     * Adapters must be created here before refreshData, which calls setRabates and setCoupons on
     * them.
     */
    private fun setupViews() {
        rabatteOverviewRabatteAdapter = ValtevoOverviewAdapter(mContext)
        mBinding.secondList.adapter = rabatteOverviewRabatteAdapter

        rabatteOverviewCouponsAdapter = CouponOverviewAdapter(mContext)
        mBinding.firstList.adapter = rabatteOverviewCouponsAdapter
        mBinding.firstSection.actionButton.setOnClickListener { view ->
            onRebateToggleClicked(
                view
            )
        }
        mBinding.backButton.setOnClickListener { view ->
            onCloseClicked(
                view
            )
        }
        refreshData()
    }

    private fun onRebateToggleClicked(view: View) {
        toggleEmployeeRebate()

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }


    /**
     * Public, but only callable once the view exists and setupViews has run; otherwise the
     * lateinit binding or adapters throw.
     */
    fun refreshData() {
        val rabates = RebateSummary.getRebateItems(appPrefsUtil, mContext)
        var totalOverviewValtevo = 0.0
        var employeeValtevo = 0.0
        // With no rebate items, employeeValtevo stays 0.0, so the employee section below would
        // show a zero amount.
        if (rabates.isEmpty()) {
            mBinding.secondContainer.visibility = View.GONE
        } else {
            mBinding.secondContainer.visibility = View.VISIBLE
            // The employee rebate only counts towards the total while it is active
            totalOverviewValtevo = rabates.filter {
                if (ConfigValue.get(EmployeeRebateMarkSetting.INSTANCE) == it.first) {
                    return@filter appPrefsUtil.getEmployeeRebate().isActive()
                }
                return@filter true

            }.sumOf { abs(it.second) }

            // Collects every item carrying the employee mark, so duplicates are summed together.
            val employeeValtevoElement = rabates.filter {
                return@filter ConfigValue.get(EmployeeRebateMarkSetting.INSTANCE) == it.first

            }

            if (employeeValtevoElement.isNotEmpty()) {
                employeeValtevo = employeeValtevoElement.sumOf { abs(it.second) }
                // Removes the employee items from the list so the rebate list does not repeat the
                // amount shown in the dedicated section. This needs getRebateItems to return a
                // mutable list.
                rabates.removeAll(employeeValtevoElement)
            }


            rabatteOverviewRabatteAdapter.setRabates(rabates)
            mBinding.footerNote.text =
                mContext.getString(R.string.valtevo_overview_amount, totalOverviewValtevo)

        }
        // The employee section is shown only when loyalty data is complete, and it also forces the
        // rebate container visible even if the list was empty.
        if (RebateSummary.hasCompleteLoyaltyData(mContext)) {
            mBinding.secondContainer.visibility = View.VISIBLE
            mBinding.firstSection.root.visibility = View.VISIBLE
            mBinding.firstSection.actionButton.visibility=View.VISIBLE
            mBinding.firstSection.titleText.text =
                mContext.getString(R.string.valtevo_overview_employee_rebate_title)
            mBinding.firstSection.amountText.text =
                mContext.getString(R.string.valtevo_overview_amount, employeeValtevo)
            // An inactive employee rebate is drawn struck through.
            if (!appPrefsUtil.getEmployeeRebate().isActive()) {
                applyStrikeThrough(true)
            } else {
                applyStrikeThrough(false)
            }
        }

        // The coupon header is hidden when there are no selected promotions.
        val coupons = RebateSummary.getPromotionSelections(appPrefsUtil)
        if (coupons.isEmpty()) {
            mBinding.headerContainer.visibility = View.GONE
        } else {
            mBinding.headerContainer.visibility = View.VISIBLE
            rabatteOverviewCouponsAdapter.setCoupons(coupons)
        }


        val totalValtevo = RebateSummary.getTotalRebate(appPrefsUtil)
        if (totalValtevo != 0.0) {
            mBinding.footerContainer.visibility = View.VISIBLE
            // The total is truncated toward zero for display, so 12.7 shows as "+ 12".
            mBinding.secondSection.amountText.text = "+ ${totalValtevo.toInt()}"

        } else {
            mBinding.secondSection.root.visibility = View.GONE
        }


        // Runs last so the button label matches the employee rebate state just saved by a toggle.
        bindTexts()
    }

    private fun bindTexts() {
        mBinding.secondTitle.text =
            mContext.getString(R.string.valtevo_overview_promotion_title)

        mBinding.footerTitle.text =
            mContext.getString(R.string.valtevo_overview_superpoints_title)
        mBinding.secondSection.titleText.text =
            mContext.getString(R.string.valtevo_overview_superpoints_message)
        mBinding.firstTitle.text =
            mContext.getString(R.string.valtevo_overview_coupon_title)
        mBinding.footerAction.text =
            mContext.getString(R.string.valtevo_overview_total_rebate_title)
        mBinding.firstSection.titleText.text =
            mContext.getString(R.string.valtevo_overview_employee_rebate_title)

        // The label offers the opposite of the current state: deactivate while active, activate
        // while inactive.
        val resId = if (appPrefsUtil.getEmployeeRebate().isActive()) {
            R.string.valtevo_overview_employee_rebate_deactivate
        } else {
            R.string.valtevo_overview_employee_rebate_activate
        }

        mBinding.firstSection.actionButton.text =
            mContext.getString(resId)
    }

    /**
     * The strike-through applied first uses the old state, so an active rebate becomes struck
     * through; refreshData then redraws it from the saved value anyway.
     */
    private fun toggleEmployeeRebate() {
        // Update UI before saving the preference
        applyStrikeThrough(appPrefsUtil.getEmployeeRebate().isActive())

        // Save the inverted preference
        appPrefsUtil.setEmployeeRebate(appPrefsUtil.getEmployeeRebate().getId(), !appPrefsUtil.getEmployeeRebate().isActive())
        // Clearing the basket after saving lets it be rebuilt under the new rebate setting.
        refreshData()
        sharedViewModel.clearBasket()
    }

    /**
     * Only the strike-through bit is set or cleared, so other paint flags on both text views are
     * kept.
     */
    private fun applyStrikeThrough(strikeThrough: Boolean) {

        if (strikeThrough) {
            mBinding.firstSection.titleText.paintFlags =
                mBinding.firstSection.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            mBinding.firstSection.amountText.paintFlags =
                mBinding.firstSection.amountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            mBinding.firstSection.titleText.paintFlags =
                mBinding.firstSection.titleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            mBinding.firstSection.amountText.paintFlags =
                mBinding.firstSection.amountText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
