/*
 * WebView that routes client callbacks through a TimeoutWebViewClient so page loads can be timed.
 * setWebViewClient stores the caller's client as that wrapper's delegate instead of replacing the
 * wrapper, and getWebViewClient returns the delegate. loadUrl starts tracking before loading, but
 * only for URLs that isLoadableUrl accepts. stopLoading cancels the timer before it stops the
 * load.
 */
package ch.datatrans.payment;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PaymentWebView extends WebView {
    /**
     * Built in a field initializer, so it already exists when the constructor installs it.
     */
    private TimeoutWebViewClient webViewClient = new TimeoutWebViewClient(this, this, null);
    private static final String[] prefixes = new String[]{"", ""};

    public PaymentWebView(Context context) {
        super(context);
        // Calls super because this class's own override only sets the delegate.
        super.setWebViewClient(webViewClient);
    }

    void setStatus(int timeoutStatus) {
        TimeoutWebViewClient.applyTimeout(webViewClient, timeoutStatus);
    }

    void setRequest(String pendingUrl, int timeoutStatus) {
        TimeoutWebViewClient.applyScript(webViewClient, pendingUrl, timeoutStatus);
    }

    @Override
    public WebViewClient getWebViewClient() {
        return TimeoutWebViewClient.getDelegateOf(webViewClient);
    }

    @Override
    public void loadData(String data,
                         String mimeType,
                         String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl,
                                    String data,
                                    String mimeType,
                                    String encoding,
                                    String failUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
    }

    @Override
    public void loadUrl(String url) {
        // Tracking starts before super.loadUrl; URLs that isLoadableUrl rejects, null included,
        // load without it.
        if(isLoadableUrl(url)) {
            TimeoutWebViewClient.startTracking(webViewClient, url);
        }
        super.loadUrl(url);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        TimeoutWebViewClient.applyDelegate(webViewClient, client);
    }

    @Override
    public void stopLoading() {
        TimeoutWebViewClient.stopTimer(webViewClient);
        super.stopLoading();
    }

    /**
     * Null is rejected before either prefix test.
     */
    static boolean isLoadableUrl(String url) {
        return url !=null &&
                (url.startsWith(prefixes[1]) || url.startsWith(prefixes[0]));
    }
}
