/*
 * Hosts a WebView that loads a single URL handed in before its view is built, with a progress view
 * shown until the page finishes. The WebView is configured and pointed at the URL inside
 * onCreateView, so setUrl has to be called earlier. Link clicks are routed through WebViewUtil,
 * and back presses step through the WebView history before leaving the fragment.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.base.fragment.BaseFragment
import app.binding2.WebViewBinding
import dagger.android.support.AndroidSupportInjection
import app.inject.InjectorHolder
import app.webview.WebViewUtil
import ch.coop.passabene.R

class WebViewFragment : BaseFragment() {

    /**
     * Null until setUrl is called; with a null value setupWebView loads nothing.
     */
    private var url: String? = null
    private lateinit var mBinding: WebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        WebViewUtil.configureWebView(mBinding.webView)

        mBinding.webView.webViewClient = object : WebViewClient() {
            // Returning true tells the WebView not to load the URL itself; false lets it load
            // normally, as WebViewClient defines.
            override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
                return WebViewUtil.handleUrl(view, s)
            }

            override fun onPageFinished(view: WebView, url: String) {
                mBinding.progressView.hide()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Load errors are ignored.
            }
        }

        url?.let {
            mBinding.webView.loadUrl(it)
        }

        // loadUrl returns at once and loads asynchronously, so showing the progress view after the
        // call still comes before the hide in onPageFinished.
        mBinding.progressView.show()
    }

    override fun getToolbarView(): View {
        return mBinding.headerBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        InjectorHolder.inject(this)
        AndroidSupportInjection.inject(this)

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_web_view,
            container,
            false
        )

        setupWebView()

        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        // Index 0 is the first page loaded; after following one link the index is 1, so back
        // returns to the first page and the next back leaves the fragment.
        if (mBinding.webView.copyBackForwardList().currentIndex > 0) {
            mBinding.webView.goBack()
        } else {
            onClickNavBack()
        }

        return false
    }

    override fun updateTexts(context: Context) {
        mBinding.headerBinding.navBackTitle.text =
            mContext.getString(R.string.back)
    }

    /**
     * *********************************************************
     * Setters / click handlers
     * *********************************************************
     */

    fun setUrl(url: String?) {
        // Only stores the value; once the view exists, a new URL set here is not loaded.
        this.url = url
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.headerBinding.navBackTitle.setOnClickListener {
            onClickNavBack()
        }
    }

    fun onClickNavBack() {
        navigateBack()
    }

}
