/*
 * Helpers for a WebView: handleUrl sends tel: links to the dialer and mailto links to an
 * ACTION_VIEW activity and then reloads the page, and configureWebView turns on JavaScript and
 * opens downloads in an external viewer.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

class WebViewUtil {
    companion object {

        // handle URL with 'tel:' or 'mailto:' schemas
        fun handleUrl(webView: WebView?, url: String?): Boolean {

            // "tel:" must be the prefix, while "mailto:" below matches anywhere in the URL; true
            // tells the caller the URL was handled here, and a null URL or any other scheme
            // returns false.
            if (url != null && url.startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                webView?.context?.startActivity(intent)
                webView?.reload()
                return true
            } else if (url != null && url.contains("mailto:")) {
                webView?.context?.let { context ->
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(url))
                    context.startActivity(intent)
                }
                webView?.reload()
                return true
            }
            return false
        }

        // configure JavaScript and downloads
        @SuppressLint("SetJavaScriptEnabled")
        fun configureWebView(webView: WebView) {

            // JavaScript
            webView.settings.javaScriptEnabled = true

            // downloads
            webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                webView.context.startActivity(intent)
            }

        }
    }
}
