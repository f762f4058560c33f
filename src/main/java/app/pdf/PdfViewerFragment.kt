/*
 * Shows a PDF kept in the app cache directory as a vertical list of page bitmaps. newInstance puts
 * the relative path into the arguments, and onCreateView inflates the binding and reads that path.
 * onViewCreated renders at once if the cached file exists, or first asks the listener to download
 * it. Rendering runs in an RxJava Single that turns every page into a screen-wide bitmap and hands
 * the list to a new PdfPageAdapter.
 */
package app.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.fragment.BaseFragment
import app.binding2.ListProgressBaseBinding
import app.config.registry.SecondaryConfigRegistry
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.AppLogger
import app.config.registry.PrimaryConfigRegistry
import pdf.preview.PdfPageAdapter
import pdf.preview.PdfPreviewListener
import io.reactivex.SingleEmitter
import io.reactivex.Single
import java.io.File

class PdfViewerFragment : BaseFragment() {

    private lateinit var filePath: String
    /**
     * Must be assigned by the host before onViewCreated, since downloading, render failures and
     * back presses all call it.
     */
    lateinit var shoppingTripDetailsInteractionListener: PdfPreviewListener
    private lateinit var mBinding: ListProgressBaseBinding


    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
               mBinding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView()
        // A cache file that is already present is rendered directly; otherwise rendering waits for
        // the download callback.
        if (!cachedFile.isFile) downloadFile() else renderPDF()

    }


    override fun onBackPressed(): Boolean {
        shoppingTripDetailsInteractionListener.onBackPressed()
        return false
    }

    override fun onAttachContext(context: Context) {

    }
    companion object {

        private const val FILE_PATH_KEY = "FILE_PATH"

        /**
         * Stores the path, relative to the app cache directory, in the arguments so it is still
         * available when the fragment is re-created.
         */
        fun newInstance(filePath: String): PdfViewerFragment {

            val filePathBundle = Bundle().apply {
                putString(FILE_PATH_KEY, filePath)
            }

            val fragment = PdfViewerFragment()
            fragment.arguments = filePathBundle


            return fragment
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding= DataBindingUtil.inflate(inflater,R.layout.fragment_pdf_viewer,container,false)
        parseArguments()
        return mBinding.root
    }


    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = PdfPageAdapter(emptyList())
    }

    private fun parseArguments() {
        // Throws if the fragment was created without a FILE_PATH argument, for example other than
        // through newInstance.
        filePath = requireArguments().getString(FILE_PATH_KEY)!!
    }

    private fun renderPDF() {

        // Posted to the view's message queue, so the work starts after messages already queued
        // rather than directly inside onViewCreated or the download callback.
        mBinding.recyclerView.post {

            mBinding.recyclerView.layoutManager = LinearLayoutManager(context)

            // Rendering subscribes on the scheduler from PrimaryConfigRegistry, and results arrive
            // on the one from SecondaryConfigRegistry, where the adapter and progress view are
            // changed.
            getRenderPDFObservable()
                .subscribeOn(PrimaryConfigRegistry.get())
                .observeOn(SecondaryConfigRegistry.get())
                .subscribe(
                    { bitmaps ->
                        // On success, update the adapter with the rendered bitmaps
                        val adapter = PdfPageAdapter(bitmaps)
                        mBinding.recyclerView.adapter = adapter
                        mBinding.progressView.hide()
                    },
                    { error ->
                        AppLogger.error("ShoppingTripDetailsPDFViewerFragment.renderPDF: error during PDF rendering happened")
                        // On failure the progress view stays visible and the listener decides what
                        // to show.
                        shoppingTripDetailsInteractionListener.onRenderFailed()
                    })

        }
    }

    private fun getRenderPDFObservable(): Single<List<Bitmap>> {

        // Read once before the Single is built, so every page bitmap shares this width.
        val screenWidth: Int = resources.displayMetrics.widthPixels;

        return Single.create { emitter: SingleEmitter<List<Bitmap>> ->
            var fileDescriptor: ParcelFileDescriptor? = null
            var pdfRenderer: PdfRenderer? = null

            try {
                // Open the cachedFile using ParcelFileDescriptor
                fileDescriptor = ParcelFileDescriptor.open(cachedFile, ParcelFileDescriptor.MODE_READ_ONLY)

                // Initialize the PdfRenderer
                pdfRenderer = PdfRenderer(fileDescriptor)

                // List to hold all rendered page bitmaps
                val pageBitmaps = mutableListOf<Bitmap>()

                // Iterate through all pages and render each to a bitmap
                for (i in 0 until pdfRenderer.pageCount) {
                    // PdfRenderer allows only one open page at a time, so each page is closed
                    // before the next one is opened.
                    val page = pdfRenderer.openPage(i)
                    val bitmap = renderPageToBitmap(page, screenWidth)
                    pageBitmaps.add(bitmap)
                    page.close() // Close the page after rendering
                }

                // On success, return the list of bitmaps
                emitter.onSuccess(pageBitmaps)

            } catch (e: Exception) {
                AppLogger.error("ShoppingTripDetailsPDFViewerFragment.getRenderPDFObservable: Rendering error. Message = ${e.message}")
                // Any failure, such as a missing or unreadable file, drops the bitmaps already
                // made and reaches the error callback instead.
                emitter.onError(e)

            } finally {
                // Close the renderer, or the descriptor if no renderer was created
                if (pdfRenderer != null) pdfRenderer.close() else fileDescriptor?.close()
            }
        }
    }

    // Helper function to render a page to a bitmap
    private fun renderPageToBitmap(page: PdfRenderer.Page, screenWidth: Int): Bitmap {
        // Create a bitmap with the exact width of the screen and a height proportional to the aspect ratio
        val bitmap = Bitmap.createBitmap(
            screenWidth,
            ((screenWidth.toFloat() / page.width) * page.height).toInt(),
            Bitmap.Config.ARGB_8888
        )

        // Ensure the bitmap's background is white
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)  // Fill the bitmap with a white background
        canvas.drawBitmap(bitmap, 0f, 0f, null) // Draw the bitmap on top of the background

        // Render the page to the new bitmap
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

        // The height follows the page ratio: a 1080-pixel screen and a 612 by 792 page give 1080 /
        // 612 * 792 = 1397.6, truncated to 1397.
        return bitmap
    }

    /**
     * Rebuilt on each access from the cache directory and filePath, so it needs an attached
     * context and arguments already parsed.
     */
    private val cachedFile: File
        get() = File(this.requireContext().cacheDir, filePath)


    private fun downloadFile() {
        // When no cached file exists, the lambda passed here is the only way renderPDF gets
        // called.
        shoppingTripDetailsInteractionListener.requestDownload(filePath){renderPDF()}
    }

}
