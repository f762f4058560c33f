/*
 * Implemented by the screen; pages call it to fetch files, go back or report a failed render.
 */
package pdf.preview

/** What a receipt page asks of the trip-details screen that holds it. */
interface PdfPreviewListener {
    /** The page's file is not cached yet: fetch it, then run [onPdfLoaded]. */
    fun requestDownload(path: String, onPdfLoaded: Runnable)
    fun onBackPressed()
    fun onRenderFailed()
}
