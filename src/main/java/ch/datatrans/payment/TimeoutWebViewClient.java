/*
 * Wraps another WebViewClient and forwards each callback to it when one is set. It adds a load
 * timeout and an optional script that runs after a page finishes. Every page start records the URL
 * as pending and restarts a Timer, which schedules a TimeoutTask after the configured
 * milliseconds. The timer is cancelled when the same URL finishes or when a load error, an HTTP
 * auth request or an SSL error arrives. Configuration goes through the static apply methods, and
 * all timer changes are synchronized on the instance.
 */
package ch.datatrans.payment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

import util.ScriptBuilder;

class TimeoutWebViewClient extends WebViewClient {
    /**
     * Built once at class load with the same position-modulo-5 XOR scheme; below API 19 it goes in
     * front of the script when the script is loaded as a URL.
     */
    private static final String scheme;

    private WebView webView;
    private Handler handler;

    private WebViewClient delegate;
    private String pendingUrl;
    /**
     * At most one timer exists at a time, because restartTimer cancels the old one before it
     * creates a new one.
     */
    private Timer timer;
    private String script;
    /**
     * Passed to ScriptBuilder with the script; on API 19 and up, when flowFlag is 0, it also
     * serves as the width.
     */
    private int mode;
    /**
     * Timeout in milliseconds; a value of 0 or less means no timer is started.
     */
    private int timeout;

    private TimeoutWebViewClient(PaymentWebView analytics, WebView webView) {
        this.webView = webView;
        this.handler = new Handler();
    }

    TimeoutWebViewClient(PaymentWebView analytics, WebView webView, PaymentUtils utils) {
        this(analytics, webView);
    }

    /**
     * Nulls the field after cancelling, so a second call does nothing and restartTimer can start
     * fresh.
     */
    private synchronized void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    private synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    private void setPendingUrl(String url) {
        this.pendingUrl = url;
        // Tracking a URL always restarts the countdown, even when that URL was already pending.
        restartTimer();
    }

    private void setScript(String script, int mode) {
        this.script = script;
        this.mode = mode;
    }

    // A URL that only adds a fragment to the pending one counts as the same page
    private boolean urlMatches(String url1, String url2) {
        // With no pending URL nothing matches, so onPageFinished leaves the timer alone.
        if (url1 == null || url2 == null) {
            return false;
        }
        if (url1.equals(url2)) {
            return true;
        }
        // Here the strings differ but url1 is a prefix, so url2 is longer and charAt stays in
        // range. Example: pending a/b and finished a/b#c match; a/bc does not, because its next
        // char is c.
        return url2.startsWith(url1) && url2.charAt(url1.length()) == '#';
    }

    private synchronized void restartTimer() {
        cancelTimer();
        // Example: with a timeout of 30000, TimeoutTask runs 30 s after the last restart unless it
        // is cancelled first.
        if (this.timeout > 0) {
            this.timer = new Timer();
            this.timer.schedule(new TimeoutTask(this), (long) this.timeout);
        }
    }

    private WebViewClient getDelegate() {
        return this.delegate;
    }

    static WebViewClient getDelegateOf(TimeoutWebViewClient client) {
        return client.getDelegate();
    }

    static void applyTimeout(TimeoutWebViewClient client, int timeout) {
        client.setTimeout(timeout);
    }

    static void applyDelegate(TimeoutWebViewClient client, WebViewClient delegate) {
        client.setDelegate(delegate);
    }

    static void startTracking(TimeoutWebViewClient client, String url) {
        client.setPendingUrl(url);
    }

    static void applyScript(TimeoutWebViewClient client, String script, int mode) {
        client.setScript(script, mode);
    }

    static void stopTimer(TimeoutWebViewClient client) {
        client.cancelTimer();
    }

    static String getPendingUrl(TimeoutWebViewClient client) {
        return client.pendingUrl;
    }

    static WebView getWebView(TimeoutWebViewClient client) {
        return client.webView;
    }

    static Handler getHandler(TimeoutWebViewClient client) {
        return client.handler;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (this.delegate != null) {
            this.delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (this.delegate != null) {
            this.delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (this.delegate != null) {
            this.delegate.onLoadResource(view, url);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public synchronized void onPageFinished(WebView view, String url) {
        int flag = PaymentMethodType.flowFlag;
        // Only a finish of the pending page stops the timer; a finish of any other URL leaves it
        // running.
        if (urlMatches(this.pendingUrl, url)) {
            this.pendingUrl = null;
            cancelTimer();
        }
        if (this.script != null) {
            // Density converts the WebView's pixel width to dp: 1080 px at density 3.0 gives 360.
            float scale2 = this.webView.getContext().getResources().getDisplayMetrics().density;

            float width;
            // On API 19 and up the width is mode itself unless flowFlag is nonzero; below 19 it is
            // always the dp width.
            if (Build.VERSION.SDK_INT >= 19) {
                width = (float) this.mode;
                if (flag != 0) {
                    width = (float) this.webView.getWidth() / scale2;
                }
            } else {
                width = (float) this.webView.getWidth() / scale2;
            }
            String finalScript = ScriptBuilder.build(this.mode, width, this.script);
            // evaluateJavascript was added in API 19; below that level the script goes through
            // loadUrl behind the scheme prefix.
            if (Build.VERSION.SDK_INT < 19) {
                this.webView.loadUrl(scheme + finalScript);
                if (flag != 0) {
                    this.webView.evaluateJavascript(finalScript, null);
                }
            } else {
                this.webView.evaluateJavascript(finalScript, null);
            }
        }
        // The delegate is told of the finish only after the timer and script handling.
        if (this.delegate != null) {
            this.delegate.onPageFinished(view, url);
        }
    }

    @Override
    public synchronized void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each start replaces the pending URL and restarts the full timeout.
        this.pendingUrl = url;
        restartTimer();

        if (this.delegate != null) {
            this.delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The timer is cancelled and loading is stopped before the delegate is told, so no timeout
        // stays scheduled for the failed load.
        cancelTimer();
        this.webView.stopLoading();
        if (this.delegate != null) {
            this.delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Cancels the timeout, which is not restarted until the next page start.
        cancelTimer();
        if (this.delegate != null) {
            this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // As with an auth request, the timeout stays off until the next page start, whatever the
        // delegate decides.
        cancelTimer();
        if (this.delegate != null) {
            this.delegate.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (this.delegate != null) {
            this.delegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (this.delegate != null) {
            this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (this.delegate != null) {
            this.delegate.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Without a delegate this returns false, leaving the WebView to handle the key event
        // itself; shouldOverrideUrlLoading below works the same way for URLs.
        return this.delegate != null && this.delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return this.delegate != null && this.delegate.shouldOverrideUrlLoading(view, url);
    }

    static {
        char[] chars = "".toCharArray();
        int len = chars.length;
        int index = 0;
        if (len <= 1 || len > index) {
            do {
                int i = index;
                while (true) {
                    char c = chars[index];
                    int mod = i % 5;
                    chars[index] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 32 : 75 : 16 : 20 : 81));
                    i++;
                    if (len != 0) {
                        break;
                    }
                    index = len;
                }
                index = i;
            } while (len > index);
        }
        scheme = new String(chars).intern();
    }

}
