/*
 * Shows a transaction's receipt, plus its warranty document when the transaction reports
 * isWarrantyCodeX, as PDF pages in a tabbed pager. Each PDF is fetched through the view model and
 * cached as a file under the app cache directory. The pager adapter asks for a document through
 * PdfPreviewListener.requestDownload, which runs loadPdf; loadPdf records the path and callback,
 * sends a TransactionPdfRequest and observes the matching LiveData, whose observer decodes the
 * Base64 body, writes the file and runs the callback. A successful schedule event repeats the last
 * such request. The transaction argument must be read in onCreateView before onViewCreated builds
 * paths from it, and most failures end on ShoppingTripErrorFragment.
 */
package app.pdf

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.api.dto.TransactionPdfRequest
import app.base.fragment.BaseFragment
import cache.CacheCleaner
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.IntentUtils
import com.google.android.material.tabs.TabLayoutMediator
import app.binding2.TabPagerBinding
import schedule.ScheduleEvent
import dagger.android.support.AndroidSupportInjection
import java.io.File
import javax.inject.Inject
import pdf.preview.PdfPreviewListener
import pdf.preview.ShoppingTripPagerAdapter
import app.jalviza.TransactionPdfState
import files.FileUtils
import z8.ShoppingTripErrorFragment
import viewmodel.ShoppingTripDetailsViewModel
import viewmodel.ShoppingTripDetailsViewModelFactory

class ShoppingTripDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ShoppingTripDetailsViewModelFactory

    private lateinit var viewModel: ShoppingTripDetailsViewModel
    private lateinit var mBinding: TabPagerBinding

    private var listener: ByodOnFragmentInteractionListener? = null
    private lateinit var transaction: Transaction
    /**
     * Cache-relative file paths, one per tab in tab order; index 0 is always the receipt, and
     * index 1 exists only in the two-tab layout.
     */
    private lateinit var paths: List<String>
    /**
     * This field and the next are set on every loadPdf call, so that a successful schedule event
     * can repeat the latest download with the same target file and callback.
     */
    private lateinit var lastUsedPath: String
    private lateinit var lastUsedOnPdfLoaded: Runnable

    companion object Factory {

        fun newInstance(): ShoppingTripDetailsFragment {
            return ShoppingTripDetailsFragment()
        }

        /**
         * Stores the transaction under the TRANSACTION key that loadTransactionArgument reads back
         * through requireArguments, so the fragment needs these arguments by onCreateView.
         */
        fun newInstanceWithTransaction(transaction: Transaction): ShoppingTripDetailsFragment {
            val fragment = ShoppingTripDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("TRANSACTION", transaction)
            fragment.arguments = bundle

            return fragment
        }
    }

    private fun loadTransactionArgument() {
        val bundle = requireArguments()
        transaction = bundle.getSerializable("TRANSACTION") as Transaction
    }

    /**
     * SUCCESS notifies the host and then reissues the most recent loadPdf call with its stored
     * path and callback; ERROR only notifies the host; every other status is ignored.
     */
    private fun handleState(event: ScheduleEvent) {
        when (event.status) {
            Status.SUCCESS -> {
                listener?.onScheduleSuccess(event)
                loadPdf(lastUsedPath, lastUsedOnPdfLoaded)
            }
            Status.ERROR -> listener?.onScheduleFailure(event, false)
            else -> return
        }
    }

    /**
     * Fills the resource format with four arguments in this order: the date with hyphens removed,
     * the transaction id, the store name with spaces turned into underscores (so "Main Street"
     * becomes "Main_Street"), and the settings language code. The result is prefixed with the
     * cache subfolder. Receipt and warranty paths differ only by their format string.
     */
    private fun buildCachePath(format: String): String {
        return "transactions_cache/" + String.format(format,
            transaction.date.replace("-", ""),
            transaction.transactionId,
            transaction.storeName.replace(" ", "_"),
            appPrefsUtil.settingsLanguage.languageCode)
    }

    private fun receiptPath(): String {
        val pathFormat = mContext.getString(R.string.last_shopping_trip_details_receipt_path)
        return buildCachePath(pathFormat)
    }

    private fun warrantyPath(): String {
        val pathFormat = mContext.getString(R.string.last_shopping_trip_details_warranty_path)
        return buildCachePath(pathFormat)
    }

    /**
     * Logs how many entries sit directly in the transactions cache folder, reporting 0 when it is
     * not a directory, and then hands the clearing over to CacheCleaner.
     */
    private fun scheduleCacheClearing() {
        val cacheDir = File(mContext.cacheDir, "transactions_cache/")
        val logMessage = if (cacheDir.isDirectory) {
            "ShoppingTripDetailsFragment.scheduleCacheClearing: Cache size: ${countCacheFiles(cacheDir)}"
        } else {
            "ShoppingTripDetailsFragment.scheduleCacheClearing: Cache size: 0"
        }
        AppLogger.info(logMessage)
        CacheCleaner.scheduleClearing(mContext)
    }

    private fun openSelectedPdf() {
        // The tab position indexes paths directly, so tab order must match the order in which
        // paths was built.
        val path = paths[mBinding.tabs.selectedTabPosition]
        val pdfFile = File(mContext.cacheDir, path)
        // The file exists only once the observer has written the downloaded PDF; before that, the
        // share button does nothing.
        if (pdfFile.isFile) {
            IntentUtils.openFile(requireActivity(), pdfFile, "application/pdf")
        }
    }

    /**
     * list() yields null when the folder cannot be listed, which counts as 0; only direct entries
     * are counted, not nested ones.
     */
    private fun countCacheFiles(cacheDir: File) = cacheDir.list()?.size ?: 0

    private fun goBack() {
        navigateBack()
    }

    private fun createPdfObserver(path: String, onPdfLoaded: Runnable) = Observer<TransactionPdfState?> {
        // A null state, and a SUCCESS without a pdf body, are ignored without any navigation.
        if (it == null) {
            return@Observer
        }

        when (it.status) {
            Status.SUCCESS -> {
                val response = it.pdf ?: return@Observer
                val transactionPdf = response.transactionPdf
                // An empty body, or a response not marked successful, is treated as a failure.
                if (transactionPdf.isNullOrEmpty() || response.successful != true) {
                    navigateToHome()
                    return@Observer
                }

                try {
                    // The body is URL-safe Base64; a decoding or write error falls to the catch
                    // below and also ends on the error screen. The callback runs only after the
                    // file is on disk.
                    FileUtils.write(File(mContext.cacheDir, path), Base64.decode(transactionPdf, Base64.URL_SAFE))
                    onPdfLoaded.run()
                } catch (e: Exception) {
                    AppLogger.error("ShoppingTripDetailsFragment.getPDFResponseLoadedObserver: writing to pdf error happened. Message: ${e.message}")
                    navigateToHome()
                }
            }
            Status.ERROR -> {
                // The error screen is shown only when handleError returns false.
                if (!handleError(it.error, viewModel)) {
                    navigateToHome()
                }
            }
            else -> {}
        }
    }

    /**
     * Each call registers a new observer bound to the view lifecycle: on warrantyPdf for the
     * warranty path, and on receiptPdf for the receipt path.
     */
    private fun loadPdf(path: String, onPdfLoaded: Runnable) {
        lastUsedPath = path
        lastUsedOnPdfLoaded = onPdfLoaded

        // Every path other than the receipt refers to the warranty document
        val isCodeX = path != paths[0]
        // The language code is sent uppercased, so "de" goes out as "DE".
        val body = TransactionPdfRequest(transaction.barcode, isCodeX, appPrefsUtil.settingsLanguage.languageCode.uppercase())
        viewModel.requestPdf(body)
        (if (isCodeX) viewModel.warrantyPdf else viewModel.receiptPdf)
            .observe(viewLifecycleOwner, createPdfObserver(path, onPdfLoaded))
    }

    private fun setupToolbar() {
        mBinding.toolbar.navBack.text = mContext.getString(R.string.back)
        mBinding.toolbar.navBack.setOnClickListener {
            goBack()
        }
        mBinding.toolbar.shareButton.setOnClickListener {
            openSelectedPdf()
        }
    }

    /**
     * Must run after paths is assigned, because the adapter receives that list. Back presses and
     * render failures from the pages are routed back to this fragment.
     */
    private fun setupPager() {
        val listener = object : PdfPreviewListener {

            override fun requestDownload(path: String, onPdfLoaded: Runnable) {
                loadPdf(path, onPdfLoaded)
            }

            override fun onBackPressed() {
                navigator.popBackStackTo(requireActivity(), 0, R.anim.exit_to_right,
                    FragmentTags.ShoppingTripDetailsFragment.toString())
            }

            override fun onRenderFailed() {
                navigateToHome()
            }
        }

        mBinding.pager.adapter = ShoppingTripPagerAdapter(this, paths, listener)
    }

    private fun setupTabs() {
        // This order fixes the tab order: receipt first, warranty second, matching the titles
        // below and the isCodeX check in loadPdf.
        paths = listOf(receiptPath(), warrantyPath())
        setupPager()
        val titles = listOf(R.string.shopping_trip_details_tab_1, R.string.shopping_trip_details_tab_2)
        TabLayoutMediator(mBinding.tabs, mBinding.pager) { tab, position ->
            tab.text = mContext.getString(titles[position])
        }.attach()
    }

    private fun setupSingleTab() {
        paths = listOf(receiptPath())
        setupPager()
        // The mediator is still attached, with no tab titles, and the tab row is hidden because
        // only the receipt is shown.
        TabLayoutMediator(mBinding.tabs, mBinding.pager) { _, _ -> }.attach()
        mBinding.tabContainer.visibility = View.GONE
    }

    private fun setupContent() {
        if (transaction.isWarrantyCodeX()) {
            setupTabs()
        } else {
            setupSingleTab()
        }
    }

    fun navigateToHome() {
        openFragment(ShoppingTripErrorFragment.newInstance())
    }

    override fun getMenuHeaderArea(): View? = view?.findViewById(R.id.menu_header_area)

    /**
     * The host activity must implement ByodOnFragmentInteractionListener; otherwise attaching
     * fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is ByodOnFragmentInteractionListener -> listener = context
            else -> throw RuntimeException("$context must implement ByodOnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection happens here, before onViewCreated uses viewModelFactory, and the transaction
        // is read here before onViewCreated builds paths from it.
        AndroidSupportInjection.inject(this)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_trip_details, container, false)
        loadTransactionArgument()
        return mBinding.root
    }

    /**
     * If a dialog is showing, it is dismissed instead of navigating back; false is returned in
     * both cases.
     */
    override fun onBackPressed(): Boolean {
        if (!DialogManager.hasShowingDialog())
            goBack()
        else
            DialogManager.dismissLastDialog()

        return false
    }

    override fun updateTexts(context: Context) {
        mBinding.toolbar.navBack.text = mContext.getString(R.string.back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        viewModel = ViewModelProvider(this, viewModelFactory).get(ShoppingTripDetailsViewModel::class.java)
        viewModel.scheduleEvents.observe(viewLifecycleOwner, ::handleState)
        scheduleCacheClearing()
        setupToolbar()
        // Runs last because building paths and the pager needs viewModel, mBinding and the
        // transaction to be set already.
        setupContent()
    }
}
