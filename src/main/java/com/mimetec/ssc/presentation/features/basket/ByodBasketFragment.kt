/*
 * Runs the basket screen's scanning and checkout flow. It launches the item scanner and the
 * checkout scanner, and sends every result into onActivityResult, which branches on the request
 * code. A checkout scan yields a WorkstationCode that performEndOfTripCheck compares with the
 * persisted business unit. A different store triggers changeBusinessUnit, which runs a queue of
 * three config calls: each LiveData observer pulls the next call, and the stored end-of-trip
 * barcode is replayed once the queue is empty. A matching store goes to startPayment, where the
 * payment state picks between the payment options dialog and finishWorkstationCheck, with
 * skipPayment and the scannedEotBarcode and isCheckoutInProgress preferences carrying state
 * between callbacks.
 */
package com.mimetec.ssc.presentation.features.basket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.barcode.setup.BarcodeAnalyzerSetup
import barcode.BarcodeRulesResponse
import resource.Resource
import app.resource3.Resource2
import app.scale.barcode.ScaleBarcodeMarkers
import app.scan.BarcodeScanProcessor
import app.scan.ScanCallback
import app.scan.intents.ScanIntents
import app.scan.result.BarcodeScanResult
import schedule.ScheduleEvent
import app.support.AppMenuFragment
import apps.WorkstationCode
import ch.coop.passabene.R
import ch.datatrans.payment.GooglePayAvailabilityChecker
import com.mimetec.ssc.domain.models.scanner.Barcode
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.MainActivity
import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragmentBuilder2
import com.mimetec.ssc.presentation.features.payment.payment_initializer.GooglePaymentInitializer
import com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorServiceViewModel
import com.mimetec.ssc.presentation.features.selfscanservice.BelbeTorServiceViewModelFactory
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.OnCardsInteractionListener
import com.mimetec.ssc.presentation.util.ScanResultLauncher
import com.mimetec.ssc.presentation.util.ViewUtil
import payment.PaymentOptionsDialog
import payment.PaymentSheetCallback
import storeconfig.StoreConfigHelper
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

/**
 * Basket screen that must be attached to a host implementing ByodOnFragmentInteractionListener
 * (onAttach throws otherwise); that host receives scale barcodes and finished workstation checks.
 */
class ByodBasketFragment : BasketFragment(), OnCardsInteractionListener {

    /**
     * Must be injected before onCreateView, which builds byodBelbeTorServiceViewModel from it.
     */
    @Inject
    lateinit var byodBelbeTorServiceViewModelFactory: BelbeTorServiceViewModelFactory

    /**
     * Set in onCreateView; tenant id, configuration and barcode rule requests all go through it
     * and come back through the observers registered there.
     */
    private lateinit var byodBelbeTorServiceViewModel: BelbeTorServiceViewModel
    /**
     * Pending steps of a store change, rebuilt by queueConfigUpdates and drained one step per
     * response by runNextConfigUpdate; being lateinit, it must be assigned by queueConfigUpdates
     * before runNextConfigUpdate first reads it.
     */
    private lateinit var configUpdateCalls: Queue<Runnable>

    /**
     * Taken from the ACTIVATE_CAMERA argument and cleared as soon as the scanner is opened from
     * onCreateView.
     */
    private var activateCamera: Boolean = false

    /**
     * Set in onAttach; wherever it is checked, a null host is treated like a host whose scanner is
     * not on top.
     */
    private var interactionListener: ByodOnFragmentInteractionListener? = null

    /**
     * Kept so that repeated taps do not stack copies: each show method returns early while its own
     * dialog reports shown.
     */
    private var allItemsDialog: MessageDialogFragment? = null
    private var infoDialog: MessageDialogFragment? = null

    // when set, the next workstation result skips the payment selection dialog
    private var skipPayment: Boolean = false

    /**
     * Launches scanner intents under a request code and returns their results to this fragment; it
     * is registered in registerResultListeners.
     */
    private val resultLauncher = ScanResultLauncher()

    /**
     * Interval passed to ViewUtil.isClickedRecently so that a second payment tap within it is
     * dropped.
     */
    private val clickThrottleMillis: Long = 100L

    /**
     * Replays requests that were deferred while authentication was pending: item images,
     * configuration and price recalculation, each only if recorded in initialRequests. On error,
     * authHandler gets the response with false as its second argument.
     */
    override fun onAuthResponse(authServiceResponse: ScheduleEvent) {
        when (authServiceResponse.status) {
            Status.SUCCESS -> {
                authHandler?.handleResult(authServiceResponse)

                // An item image requested while itemImageRequest is null loads nothing, and the
                // request is still cleared below.
                if (initialRequests.contains(InitialRequest.ITEM_IMAGES)) {
                    itemImageRequest?.let {
                        itemImageViewModel.loadItemImage(it)
                    }
                }

                // CONFIG is recorded by handleConfigResponse when handleError returns true, so the
                // configuration fetch is repeated here after a successful auth response.
                if (initialRequests.contains(InitialRequest.CONFIG)) {
                    byodBelbeTorServiceViewModel.fetchConfiguration()
                }

                if (initialRequests.contains(InitialRequest.RECALCULATION)) {
                    callPce()
                }
            }
            Status.ERROR -> {
                authHandler?.handleError(
                    authServiceResponse,
                    false
                )
            }
            else -> {
            }
        }
        // Cleared for every status, so each deferred request is retried at most once per auth
        // response.
        initialRequests.clear()
    }

    /**
     * Loads the tenant id for the persisted business unit
     */
    private fun syncBusinessUnitId() {
        // Read when the step runs, which is after StoreConfigHelper.updateBusinessUnit in
        // changeBusinessUnit has been given the new id.
        val businessUnitId = appPrefsUtil.persistedBusinessUnit.businessUnitId
        // The answer arrives in handleTenantIdResponse, which starts the next queued step.
        byodBelbeTorServiceViewModel.loadTenantId(businessUnitId)
    }

    private fun loadConfig() {
        // The answer arrives in handleConfigResponse; both the config queue and onAuthResponse use
        // this request.
        byodBelbeTorServiceViewModel.fetchConfiguration()
    }

    private fun refreshBarcodeRules() {
        // The last queued step; handleStoreBarcodeRulesResponse receives the answer.
        byodBelbeTorServiceViewModel.loadBarcodeRules()
    }

    /**
     * The view argument is ignored; the toolbar menu button just opens the app menu.
     */
    private fun handleNextClick(view: View?) {
        openNextScreen()
    }

    private fun handleCameraClick(view: View?) {
        onCameraClick()
    }

    /**
     * Runs after the base class has set up binding: the menu button opens the app menu and the
     * confirm button starts the camera flow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarBinding.appMenuBinding.appMenuButton.setOnClickListener { view -> handleNextClick(view) }

        binding.confirmButton.setOnClickListener { view -> handleCameraClick(view) }
    }

    // 9004: checkout scan, 16: cancelled
    private fun isCheckoutResult(requestCode: Int, resultCode: Int): Boolean =
        requestCode == 9004 &&
                resultCode != 16

    /**
     * Both fragment result listeners sit on the parent fragment manager and are tied to the view
     * lifecycle. Each one turns its Bundle into an Intent and calls onActivityResult, so results
     * from the launcher and from fragment results share one handler.
     */
    private fun registerResultListeners() {
        // initialize ResultLauncher
        resultLauncher.registerForFragment(this, this)
        parentFragmentManager.apply {
            setFragmentResultListener(
                "9002",
                viewLifecycleOwner
            ) { _, result ->
                forwardBelbeTorResult(result)
            }
            setFragmentResultListener(
                "9001",
                viewLifecycleOwner
            ) { _, result ->
                forwardScanResult(result)
            }
        }
    }

    /**
     * Rebuilds the Intent that the 9002 branch of onActivityResult expects; that branch reads only
     * the symbology and data strings.
     */
    private fun forwardBelbeTorResult(result: Bundle) {
        onActivityResult(
            9002,
            result.getInt("ResultCode"),
            Intent().apply {
                putExtra("Barcode", result.getSerializable("Barcode"))
                putExtra("symbology", result.getString("symbology"))
                putExtra("data", result.getString("data"))
            }
        )
    }

    /**
     * The 9001 branch of onActivityResult builds its Barcode from the parcelable BarcodeScanResult
     * stored here under "Barcode".
     */
    private fun forwardScanResult(result: Bundle) {
        onActivityResult(
            9001,
            result.getInt("ResultCode"),
            Intent().apply {
                putExtra("Barcode", result.getParcelable<BarcodeScanResult>("Barcode"))
                putExtra("symbology", result.getString("symbology"))
                putExtra("data", result.getString("data"))
            }
        )
    }

    /**
     * The label is set only if the fragment view already exists; otherwise the safe calls skip it.
     */
    override fun initViews(context: Context) {
        super.initViews(context)

        // Access view and set text
        val cameraButton = view?.findViewById<Button>(R.id.cameraButton)
        cameraButton?.text = fragmentContext.getString(R.string.scan)
    }

    /**
     * Opened by the info button of the all-items dialog. Cancel ends the checkout attempt, closes
     * both dialogs and calls onTripStateChanged(false), which replays a stored EOT barcode or
     * otherwise launches the workstation scanner with isMobilePayment now false. Back closes only
     * this dialog and leaves the all-items dialog underneath.
     */
    private fun showScannedAllItemsInfo() {
        // Guards against a second copy when the info button is tapped again.
        if (infoDialog?.shown == true) return
        infoDialog = MessageDialogFragmentBuilder2(
            fragmentContext.getString(R.string.scanned_all_items_info_title)
        )
            .setMessage(fragmentContext.getString(R.string.scanned_all_items_info_message))
            .setMessagePart2(fragmentContext.getString(R.string.scanned_all_items_info_message_2))
            .setCancelBtnText(fragmentContext.getString(R.string.scanned_all_items_info_scan))
            .setNavigationBarBackBtnText(fragmentContext.getString(R.string.back))
            .setShowDivider(true)
            .build()
            .showIn2(requireActivity())

        infoDialog?.withListener(object : DialogFragment.DialogActionListener {
            override fun onOkTapped() {
            }

            // The all-items dialog is closed here too because this dialog was opened on top of it.
            override fun onCancelTapped() {
                appPrefsUtil.isCheckoutInProgress = false
                infoDialog?.dismissFromManager()
                allItemsDialog?.dismissFromManager()
                onTripStateChanged(false)
            }

            override fun onForwardTapped() {

            }

            override fun onBackTapped() {
                infoDialog?.dismissFromManager()
            }
        })
    }

    /**
     * Creates the view model and subscribes the three response handlers that drive the config
     * queue, reads the camera argument and registers the result listeners before the base class
     * builds the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        byodBelbeTorServiceViewModel = ViewModelProvider(this, byodBelbeTorServiceViewModelFactory)[BelbeTorServiceViewModel::class.java]
        byodBelbeTorServiceViewModel.tenantId.observe(viewLifecycleOwner) { this.handleTenantIdResponse(it) }
        byodBelbeTorServiceViewModel.configurationResult.observe(
            viewLifecycleOwner
        ) { this.handleConfigResponse(it) }
        byodBelbeTorServiceViewModel.barcodeRules.observe(viewLifecycleOwner) { this.handleStoreBarcodeRulesResponse(it) }

        // requireArguments throws when no arguments were set; newInstance always sets them.
        activateCamera = requireArguments().getBoolean("ACTIVATE_CAMERA", false)

        // Initialize Result Launcher
        registerResultListeners()

        // The scanner opens at once only if the argument asks for it and the host's scanner is not
        // already on top; clearing the flag first stops a second launch.
        if ((interactionListener == null || !interactionListener!!.isScannerOnTop) && activateCamera) {
            activateCamera = false
            onCameraButtonClicked()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Basket path of the end of trip. A positive total marks the persisted transaction complete
     * and starts payment with no workstation, which handlePaymentResult reads as the basket path;
     * a total of zero or less has the host show the subtotal dialog. A current transaction must
     * exist when the total is positive.
     */
    override fun navigateToEndOfTrip(total: Int) {
        AppLogger.debug("BasketFragment.navigateToEndOfTrip")
        if (total > 0) {
            var currentTransaction = appPrefsUtil.currentTransaction!!
            currentTransaction.setAllItemsEntered(true)
            appPrefsUtil.saveCurrentTransaction(currentTransaction)
            startPayment()
        } else {
            (requireActivity() as MainActivity).postShowSubtotalDialog()
        }
    }

    /**
     * Asks whether all items have been scanned. Yes marks the transaction complete and either
     * launches the checkout scanner or finishes with the known workstation. No and Back clear the
     * in-progress flag and skipPayment. The info button opens showScannedAllItemsInfo.
     */
    fun onMobilePaymentButtonClicked() {
        if (ViewUtil.isClickedRecently(clickThrottleMillis)) return
        AppLogger.debug("ByodSubtotalFragment.onMobilePaymentButtonClicked: scanPayStationCode")

        appPrefsUtil.isCheckoutInProgress = true
        // The in-progress flag has already been set, so a repeat tap while the dialog is open
        // still marks checkout in progress but opens no second dialog.
        if (allItemsDialog?.shown == true) return
        AnalyticsTracker.trackEvent("checkout_scanned_prompt ")
        allItemsDialog = MessageDialogFragmentBuilder2(
            fragmentContext.getString(R.string.scanned_all_items_title)
        )
            .setMessage(fragmentContext.getString(R.string.scanned_all_items_message))
            .setOkBtnText(fragmentContext.getString(R.string.scanned_all_items_yes_to_cash_desk))
            .setCancelBtnText(fragmentContext.getString(R.string.scanned_all_items_more_items_to_scan))
            .setNavigationBarBackBtnText(fragmentContext.getString(R.string.back))
            .setInfoMessageText(fragmentContext.getString(R.string.scanned_all_items_message_sub))
            .setInfoButtonText(fragmentContext.getString(R.string.scanned_all_items_next_steps))
            .setShowDivider(true)
            .build()
            .showIn2(requireActivity())

        // Read once when the dialog opens; if it is null, the answers update no transaction.
        val currentTransaction = appPrefsUtil.currentTransaction
        allItemsDialog?.withConfirmListener(object : DialogFragment.ConfirmDialogActionListener {
            override fun onOkTapped() {
                AppLogger.debug("ByodSubtotalFragment.dialogFragmentDidYouScanAllItems: yes clicked")
                AnalyticsTracker.trackEvent("checkout_scanned_response ", Pair("checkout_scanned_value","y"))
                if (currentTransaction != null) {
                    currentTransaction.setAllItemsEntered(true)
                    appPrefsUtil.saveCurrentTransaction(currentTransaction)
                }

                allItemsDialog?.dismissFromManager()

                // An empty code means no end-of-trip barcode has been stored, so the checkout
                // scanner is launched. Otherwise a code stored by handlePaymentResult or
                // changeBusinessUnit lets the trip finish with the current workStation, and
                // nothing happens if that is null.
                if (appPrefsUtil.scannedEotBarcode.isEmpty()) {
                    onTripStateChanged(true)
                } else {
                    workStation?.let {
                        finishWorkstationCheck(it)
                    }
                }
            }

            override fun onCancelTapped() {
                AppLogger.debug("ByodSubtotalFragment.dialogFragmentDidYouScanAllItems: no clicked")
                AnalyticsTracker.trackEvent("checkout_scanned_response ", Pair("checkout_scanned_value", "n"))
                if (currentTransaction != null) {
                    currentTransaction.setAllItemsEntered(false)
                    appPrefsUtil.saveCurrentTransaction(currentTransaction)
                }

                appPrefsUtil.isCheckoutInProgress = false
                allItemsDialog?.dismissFromManager()
                // Cleared so that the next workstation result goes through the payment options
                // dialog again.
                skipPayment = false
            }

            override fun onBackTapped() {
                appPrefsUtil.isCheckoutInProgress = false
                allItemsDialog?.dismissFromManager()
                skipPayment = false
            }

            override fun onForwardTapped() {

            }

            override fun onConfirm() {
                AppLogger.debug("ByodSubtotalFragment.dialogFragmentDidYouScanAllItems: info clicked")
                AnalyticsTracker.trackEvent(
                    "checkout_scanned_response ",
                    Pair("checkout_scanned_value", "more_options")
                )
                showScannedAllItemsInfo()
            }
        })
    }

    /**
     * A null argument, as passed by runNextConfigUpdate, keeps the persisted isMobilePayment
     * unchanged.
     */
    override fun onTripStateChanged(isPayment: Boolean?) {
        isPayment?.let { appPrefsUtil.isMobilePayment = it }

        // A stored code wins over scanning: it goes to onActivityResult with request 9004 and
        // result 0, which isCheckoutResult accepts because 0 is not 16.
        if (appPrefsUtil.scannedEotBarcode.isNotEmpty()) {
            // replays the stored EOT barcode as a checkout scan result
            onActivityResult(
                resultCode = 0,
                requestCode = 9004,
                result = Intent().apply {
                    putExtra("data", appPrefsUtil.scannedEotBarcode)
                    putExtra("symbology", "QR CODE")
                }
            )
        } else {
            // Launches only when the host's scanner is not already on top; isMobilePayment picks
            // the pay-station or the workstation intent, and both report back under 9004.
            if (interactionListener == null || !interactionListener!!.isScannerOnTop) {
                AnalyticsTracker.trackEvent("checkout_paytower")
                val intent = if (appPrefsUtil.isMobilePayment) {
                    ScanIntents.payStationIntent(activity)
                } else {
                    ScanIntents.workStationIntent(activity)
                }
                resultLauncher
                    .withRequestCode(9004)
                    .launch(intent)
            }
        }
    }

    /**
     * Fails fast on a host without the listener, so interactionListener is non-null from here on
     * for any host that attached successfully.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ByodOnFragmentInteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement ByodOnFragmentInteractionListener")
        }
    }

    /**
     * The workstation is stored before the item count is checked, so it is kept even when the
     * basket is empty and the subtotal dialog is shown instead.
     */
    override fun onWorkStationResult(workStationResult: WorkstationCode) {
        // QR code of workstation or empty
        updateWorkStation(workStationResult)

        if (basketAdapter.itemCount > 0) {
            // if items not empty
            performEndOfTripCheck(workStationResult)
        } else {
            // if items empty show popup
            (requireActivity() as MainActivity).postShowSubtotalDialog()
        }
    }

    /**
     * Removes the dialogState fragment if it is still added, then hands the result to the host,
     * with workstationCodeResult.code passed as storeNumber.
     */
    protected fun finishWorkstationCheck(workstationCodeResult: WorkstationCode) {
        dialogState?.let {
            if (it.isAdded)
                removeFragment(it)
        }

        interactionListener?.onWorkstationCheckFinished(
            storeNumber = workstationCodeResult.code,
            workstationCode = workstationCodeResult.workstationCode,
            isPayStation = workstationCodeResult.payStation,
            spamProtection = workstationCodeResult.spamProtection
        )
    }

    /**
     * Single handler for every scan result. Request codes 9001 and 9002 are item scans; any other
     * code is handled only if isCheckoutResult accepts it. For example, 9004 with result 0 is
     * processed, while 9004 with 16, or any other request code, is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        AppLogger.debug("ByodBasketFragment onActivityResult")
        if (requestCode != 9002 && requestCode != 9001) {
            if (isCheckoutResult(requestCode, resultCode)) {
                // Handle scan result
                val data = result?.getStringExtra("data") ?: ""
                val format = result?.getStringExtra("symbology") ?: ""
                // Uses the rules that handleStoreBarcodeRulesResponse stored in appPrefsUtil.
                val ruleResult = BarcodeScanProcessor.getBarcodeProcessorResult(format, data, fragmentContext, appPrefsUtil.configServiceBarcodeRules)
                BarcodeScanProcessor.handleScan(
                    null,
                    data,
                    requireActivity() as MainActivity,
                    ruleResult,
                    object : ScanCallback {
                        override fun onScanRequest(workstationCodeResult: WorkstationCode) {
                            // An empty workstation code counts as a wrong code, just like a
                            // barcode that no rule handles.
                            if (workstationCodeResult.workstationCode.isEmpty()) showWrongWorkstationDialog()
                            else performEndOfTripCheck(workstationCodeResult)
                        }

                        override fun onUnhandled() {
                            showWrongWorkstationDialog()
                        }
                    }
                )
            }
        } else {
            // The scan button is re-enabled for every item scan result, including cancelled and
            // failed ones, but only while the fragment is added.
            if (isAdded) {
                enableScanButton()
            }

            // Result 0 with an Intent carries a barcode. Result 16 falls through to
            // refreshAfterScan, and any other non-zero code returns before the refresh.
            if (resultCode != 0) {
                // 16: cancelled, anything else is a reader error
                if (resultCode != 16) {
                    AppLogger.debug("ERROR_BARCODE_READER")
                    return
                }
            } else if (result != null) {
                // Filled according to the source. For 9001, format, raw and display values come
                // from the parcelable result; for 9002, the symbology and data strings fill all
                // three. A missing extra leaves the fields as Barcode() set them.
                val barcode = Barcode()
                when (requestCode) {
                    9001 -> {
                        val barcodeTemp = result.getParcelableExtra<BarcodeScanResult>("Barcode")
                        barcodeTemp?.let {
                            barcode.format = barcodeTemp.format.toString()
                            barcode.rawValue = barcodeTemp.rawValue
                            barcode.displayValue = barcodeTemp.displayValue
                        }
                    }
                    9002 -> {
                        barcode.format = result.getStringExtra("symbology")
                        val gtinValue = result.getStringExtra("data")
                        barcode.rawValue = gtinValue
                        barcode.displayValue = gtinValue
                    }
                }

                AppLogger.debug("gtin: " + barcode.rawValue + ", type: " + barcode.format)

                val rawValue = barcode.rawValue

                // Scale barcodes go to the host instead of the rule processor. Like the rule path
                // below, this returns without calling refreshAfterScan.
                if (ScaleBarcodeMarkers.isScaleBarcode(rawValue)) {
                    if (interactionListener != null) {
                        interactionListener!!.onScaleBarcodeScanned(barcode.rawValue)
                    }
                    return
                }

                // Every other barcode is matched against the stored config barcode rules, and the
                // resulting reactions are dispatched with this fragment as receiver.
                BarcodeScanProcessor.dispatchRuleReactions(
                    this,
                    BarcodeScanProcessor.getBarcodeProcessorResult(
                        barcode.format.toString(),
                        barcode.rawValue,
                        context,
                        appPrefsUtil.configServiceBarcodeRules
                    ),
                    requireActivity() as MainActivity
                )
                return
            }
            // Reached only for a cancelled item scan, or for result 0 that arrives without an
            // Intent.
            refreshAfterScan()
        }
    }

    /**
     * Adds an empty audit event and updates the basket summary after a scan that produced no
     * barcode.
     */
    private fun refreshAfterScan() {
        addEmptyAuditEvent()
        updateBasketSummary()
    }

    /**
     * The confirm button is disabled first so that rapid taps cannot launch twice. It is
     * re-enabled here only when the basket is not the top fragment; otherwise it stays disabled
     * until onActivityResult calls enableScanButton.
     */
    fun onCameraClick() {
        binding.confirmButton.isEnabled = false
        if (!isTopFragmentBasket) {
            binding.confirmButton.isEnabled = true
            return
        }

        AppLogger.info("Camera button clicked")
        if (interactionListener == null || !interactionListener!!.isScannerOnTop) {
            onCameraButtonClicked()
        }
        // The screen is tracked even when the host's scanner was already on top and nothing was
        // launched.
        AnalyticsTracker.trackScreen(requireActivity(), "cart", "barcode_scanner")
    }

    fun openNextScreen() {
        navigateTo(AppMenuFragment.newInstance())
    }

    /**
     * When the scan simulator is enabled and no scan mode is stored, the user picks one first. The
     * chosen mode (1 or 2) is persisted, so later clicks go straight to the scanner.
     */
    fun onCameraButtonClicked() {
        AppLogger.debug("BYOD ByodBasketFragment onCameraButtonClicked")
        if (ScanIntents.isSimulatorEnabled() && !appPrefsUtil.hasScanMode()) {
            ScanIntents.showScanModeDialog(
                requireActivity(),
                { view -> onFirstScanOptionClick(view) },
                { view -> onSecondScanOptionClick(view) }
            )
        } else {
            launchBarcodeScanner()
        }
    }

    private fun onFirstScanOptionClick(view: View?) {
        appPrefsUtil.scanMode = 1
        launchBarcodeScanner()
    }

    private fun onSecondScanOptionClick(view: View?) {
        appPrefsUtil.scanMode = 2
        launchBarcodeScanner()
    }

    /**
     * Item scans use request code 9002, so their results take the symbology and data branch of
     * onActivityResult.
     */
    private fun launchBarcodeScanner() {
        resultLauncher
            .withRequestCode(9002)
            .launch(ScanIntents.scanIntent(fragmentContext))
    }

    /**
     * A null workstationCode marks the basket path from navigateToEndOfTrip, and a non-null one
     * marks a scanned checkout code. The readiness flag given to the callback travels on with the
     * same workstationCode.
     */
    private fun startPayment(workstationCode: WorkstationCode? = null) {
        GooglePayAvailabilityChecker(
            GooglePaymentInitializer.getGooglePayConfig(),
            requireActivity(),
            false
        ).d { isReady ->
            onPaymentCheckResult(
                workstationCode,
                isReady
            )
        }
    }

    private fun onPaymentCheckResult(workstationCode: WorkstationCode?, isReady: Boolean) {
        appPrefsUtil.getPaymentPossibility(isReady).let { handlePaymentResult(workstationCode, it) }
    }

    /**
     * Three paths. A pending skipPayment with a workstation finishes directly. With no
     * workstation, a SUCCESS state shows payment options, and any other state launches the
     * workstation scanner. With a workstation, a SUCCESS state stores its code and shows payment
     * options, and any other state clears the in-progress flag and finishes.
     */
    private fun handlePaymentResult(workstationCode: WorkstationCode?, state: AppPrefsUtil.PaymentState) {
        // If skipPayment is true and a workstation is given, just skip it
        // workstationCode is null when coming from navigateToEndOfTrip
        if (skipPayment && workstationCode != null) {
            // One-shot flag: the flag is used up, and the workstation scanned after the payment
            // sheet reaches finishWorkstationCheck below without a second options dialog.
            skipPayment = false
        } else if (workstationCode == null) {
            // Basket path: every branch returns, so finishWorkstationCheck below is reached only
            // with a non-null workstationCode.
            when (state) {
                AppPrefsUtil.PaymentState.SUCCESS -> {

                    val dialogPayment =
                        PaymentOptionsDialog.newInstance(
                            fragmentContext,
                            object : PaymentSheetCallback {
                                override fun onPaymentSheetResult(isComplete: Boolean) {
                                    // Set before the outcome is checked, so whichever way the
                                    // sheet closes, the next workstation result skips the options
                                    // dialog.
                                    skipPayment = true
                                    val isPayment = isComplete

                                    appPrefsUtil.isCheckoutInProgress = isPayment
                                    if (isPayment) {
                                        onMobilePaymentButtonClicked()
                                    } else {
                                        onTripStateChanged(false)
                                    }
                                }
                            }
                        )

                    dialogPayment.show(
                        requireActivity().supportFragmentManager,
                        FragmentTags.ValtevoOverviewDialogFragment.toString()
                    )

                    // Returning here keeps the null workstationCode from reaching
                    // finishWorkstationCheck.
                    return
                }

                else -> {
                    onTripStateChanged(false)
                    return
                }
            }
        } else {
            when (state) {
                AppPrefsUtil.PaymentState.SUCCESS -> {
                    // Stores the current workStation's code as the EOT barcode, or an empty string
                    // if there is none. A later Yes in the all-items dialog then finishes with
                    // that workstation instead of scanning again.
                    workStation?.code?.let {
                        appPrefsUtil.scannedEotBarcode = it
                    } ?: run {
                        appPrefsUtil.scannedEotBarcode = ""
                    }

                    val dialogPayment =
                        PaymentOptionsDialog.newInstance(
                            fragmentContext,
                            object : PaymentSheetCallback {
                                override fun onPaymentSheetResult(isComplete: Boolean) {
                                    val isPayment = isComplete
                                    appPrefsUtil.isCheckoutInProgress = isPayment
                                    if (isPayment) {
                                        onMobilePaymentButtonClicked()
                                    } else {
                                        // Declining the sheet finishes with the scanned
                                        // workstation right away.
                                        finishWorkstationCheck(workstationCode)
                                    }
                                }
                            }
                        )

                    dialogPayment.show(
                        requireActivity().supportFragmentManager,
                        FragmentTags.ValtevoOverviewDialogFragment.toString()
                    )

                    return
                }

                else -> {
                    // Payment is not possible here, so the flag is cleared and the workstation is
                    // finished below without payment options.
                    appPrefsUtil.isCheckoutInProgress = false
                }
            }
        }

        // Reached after a consumed skipPayment or a non-SUCCESS state on the workstation path;
        // workstationCode is non-null on both.
        finishWorkstationCheck(
            workstationCode
        )
    }

    /**
     * Runs one queued step, and each step's response handler calls this again, so the steps run
     * strictly one after another. When the queue is empty, the waiting state ends and
     * onTripStateChanged(null) replays the EOT barcode that changeBusinessUnit stored, keeping the
     * current payment mode.
     */
    private fun runNextConfigUpdate() {
        val call = configUpdateCalls.poll()
        call?.run() ?: run {
            setFragmentWaitingEnabled(false)
            onTripStateChanged(null)
        }
    }

    /**
     * Runs in the order tenant id, configuration, barcode rules; a fresh list replaces any steps
     * left over from an earlier store change.
     */
    private fun queueConfigUpdates() {
        configUpdateCalls = LinkedList()
        configUpdateCalls.apply {
            add(Runnable { syncBusinessUnitId() })
            add(Runnable { loadConfig() })
            add(Runnable { refreshBarcodeRules() })
        }
    }

    /**
     * Decides whether the scanned code belongs to the current store: an empty storeNumber, the
     * persisted id, or "0000" counts as the same store. For example, with "123" persisted, a
     * scanned "456" and no stored EOT barcode, the store changes and this returns; a scanned
     * "0000" is logged and payment starts.
     */
    fun performEndOfTripCheck(
        newWorkstationCodeResult: WorkstationCode
    ) {
        updateWorkStation(newWorkstationCodeResult)

        var businessUnitId = newWorkstationCodeResult.storeNumber ?: ""
        AppLogger.debug("BasketFragment.performEndOfTripCheck: businessUnitId from EoT QR barcode = $businessUnitId")

        val isSameStoreNumber = TextUtils.isEmpty(businessUnitId)
                || appPrefsUtil.persistedBusinessUnit.businessUnitId == businessUnitId
                || "0000" == businessUnitId

        // if same return true
        val shouldContinueNormalEoT = isSameStoreNumber
        AppLogger.debug("BasketFragment.performEndOfTripCheck: should continue normal EoT = $shouldContinueNormalEoT")

        // Once an EOT barcode is stored, as after a store change or the payment options dialog,
        // the store comparison is skipped and payment starts directly.
        if (appPrefsUtil.scannedEotBarcode.isEmpty()) {
            if (!shouldContinueNormalEoT) {
                // Uses the workStation just updated above; if that is null, nothing changes but
                // the method still returns before payment.
                workStation?.let {
                    changeBusinessUnit(
                        it.storeNumber ?: "",
                        it.payStation,
                        it.code
                    )
                }
                return
            } else {
                logEotScan(businessUnitId)
            }
        }

        startPayment(
            newWorkstationCodeResult
        )
    }

    /**
     * Switches the app to the scanned store while keeping the running transaction. The scanned
     * code is stored as the EOT barcode so that the config chain can replay it when it ends.
     */
    protected fun changeBusinessUnit(
        newBusinessUnitId: String,
        isMobilePayment: Boolean,
        eotBarcode: String
    ) {
        setFragmentWaitingEnabled(true)
        StoreConfigHelper.updateBusinessUnit(appPrefsUtil, newBusinessUnitId)
        AppLogger.info("eot code scan successful, store was changed")

        appPrefsUtil.isPaystationCodeEnabled = isMobilePayment
        appPrefsUtil.scannedEotBarcode = eotBarcode

        // the running trip (its transaction, moved to the new store above) goes on there: the replayed code ends it
        val transaction = appPrefsUtil.currentTransaction
        // resetTrip runs after the transaction has been read, so the saved copy survives the reset
        // and the trip is marked active again.
        appPrefsUtil.resetTrip()
        transaction?.let {
            appPrefsUtil.saveCurrentTransaction(it)
            appPrefsUtil.setShoppingTripActive(true)
        }
        // Starts the chained refresh; the waiting state set above ends when the chain finishes or
        // when the configuration comes back null.
        queueConfigUpdates()
        runNextConfigUpdate()
    }

    private fun logEotScan(businessUnitId: String) {
        AppLogger.info(
            if ("0000" == businessUnitId) {
                "eot code scan successful, validation not successful (EOT with code 0000 scanned), no store change"
            } else {
                "eot code scan successful, no store change"
            }
        )
    }

    /**
     * Saving the configuration moves the chain on. A null configuration stops the chain with the
     * payment-not-allowed dialog, and the rules step never runs. On error, if handleError returns
     * true, the fetch is recorded for onAuthResponse and the chain pauses; otherwise the chain
     * skips past the failed step.
     */
    private fun handleConfigResponse(response: Resource) {
        when (response.status) {
            Status.SUCCESS -> {
                val config = response.data
                AppLogger.info("ByodBasketFragment: configService = $config")
                if (config == null) {
                    setFragmentWaitingEnabled(false)
                    showPaymentNotAllowedDialog()
                    return
                }

                StoreConfigHelper.saveConfigServices(config)
                runNextConfigUpdate()
            }
            Status.ERROR -> {
                if (handleError(
                        response.error,
                        viewModel
                    )
                ) {
                    initialRequests.add(InitialRequest.CONFIG)
                } else {
                    runNextConfigUpdate()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Last step of the chain. On error, if handleError returns true, the chain stops here and the
     * waiting state is not cleared by this handler.
     */
    private fun handleStoreBarcodeRulesResponse(response: BarcodeRulesResponse) {
        when (response.status) {
            Status.SUCCESS -> {
                val rules = response.data?.toString()
                AppLogger.debug("ByodBasketFragment.handleConfigStoreBarcodeRulesResponse: response = ${response.data}")

                // Rules are persisted only when the analyzer accepts them. If the data is null or
                // the rules are rejected, the analyzer loads its rules from the app assets and the
                // persisted rules stay as they were.
                if (rules != null && BarcodeAnalyzerSetup.initializeFromServiceConfig(rules)) {
                    appPrefsUtil.configServiceBarcodeRules = rules
                } else {
                    BarcodeAnalyzerSetup.initializeFromAssets(requireContext())
                }
                runNextConfigUpdate()
            }
            Status.ERROR -> {
                if (handleError(
                        response.error,
                        viewModel
                    )
                ) return
                runNextConfigUpdate()
            }
            else -> {
            }
        }
    }

    /**
     * Applies the tenant id, empty when absent, together with the stored store; errors are only
     * logged. The chain moves on for every status, including those other than success and error.
     */
    private fun handleTenantIdResponse(resource: Resource2) {
        when (resource.status) {
            Status.SUCCESS -> {
                val tenantIdResponse = resource.data
                AppLogger.debug("ByodBasketFragment.processTenantIdResponse: tenantIdResponse = $tenantIdResponse")
                tenantIdResponse?.let {
                    StoreConfigHelper.applyTenantWithStoredStore(
                        appPrefsUtil,
                        it.tenantId.orEmpty()
                    )
                }
            }
            Status.ERROR -> AppLogger.info("ByodBasketFragment.processTenantIdResponse: error = " + resource.error)
            else -> { }
        }

        runNextConfigUpdate()
    }

    companion object {

        /**
         * The camera flag set here is read back by onCreateView as ACTIVATE_CAMERA.
         */
        @JvmStatic
        fun newInstance(isOpenCamera: Boolean): ByodBasketFragment {
            val fragment = ByodBasketFragment()
            val args = Bundle(1)
            args.putBoolean("ACTIVATE_CAMERA", isOpenCamera)
            fragment.arguments = args
            return fragment
        }
    }
}
