/*
 * Builds the payment web view with JavaScript and zoom enabled and attaches a PaymentWebViewClient
 * wired to the app bridges, the progress controller and the exception handler. Static accessors
 * let other classes read or set the view, the host and the progress controller. cancel stops
 * loading, marks the page finished, hides progress and then has the host hide the view. That
 * release runs directly on the main thread and is posted to it from any other thread.
 */
package ch.datatrans.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import java.util.Collection;

/**
 * Creates the payment web view and releases it again when the payment is cancelled.
 */
class PaymentWebController {

  private final WebViewHost host;
  private final ProgressController resultHandler;
  private final Collection<ExternalAppBridge> bridges;
  private final ExceptionHandler bridge;

  /**
   * The view is stored through setWebView and the client is made in createWebView; releaseWebView
   * sets both back to null.
   */
  private PaymentWebView webView;
  private PaymentWebViewClient webViewClient;

  private static final String logTag = "".intern();

  PaymentWebController(WebViewHost host, final ProgressController handler,
                       Collection<ExternalAppBridge> bridges,
                       ExceptionHandler exceptionBridge) {
    this.host = host;
    this.resultHandler = handler;
    this.bridges = bridges;
    this.bridge = exceptionBridge;
  }

  /**
   * Returns the same view, so a caller can store and use it in one expression.
   */
  static PaymentWebView setWebView(PaymentWebController controller, PaymentWebView webView) {
    controller.webView = webView;
    return webView;
  }

  static void release(PaymentWebController controller) {
    controller.releaseWebView();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private PaymentWebView createWebView() {
    Context context = host.getActivity();
    final boolean workaroundDexLoadProblems = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
        || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
    if (workaroundDexLoadProblems) {
      // Android 5.0 and 5.1 get the application context
      Context internalStorageContext = context.getApplicationContext();
      context = internalStorageContext;
    }

    PaymentWebView result = new PaymentWebView(context);
    result.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    result.setStatus(40000);
    WebSettings settings = result.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    // Pinch zoom stays available while the on-screen zoom buttons are hidden.
    settings.setDisplayZoomControls(false);
    // The client reference is kept because stopPayment later marks its page finished.
    webViewClient = new PaymentWebViewClient(bridges, resultHandler, bridge);
    result.setWebViewClient(webViewClient);
    result.setWebChromeClient(new WebChromeClient());
    return result;
  }

  static ProgressController getResultHandler(PaymentWebController controller) {
    return controller.resultHandler;
  }

  private void stopPayment() {
    webView.stopLoading();
    webViewClient.markPageFinished();
    resultHandler.hide();
    // Release calls into the host's view handling, so it runs inline only when already on the main
    // looper.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      releaseWebView();
    } else {
      // the web view is released on the main thread
      new Handler(Looper.getMainLooper()).post(new TaskRunnable(this));
    }
  }

  static PaymentWebView getWebView(PaymentWebController controller) {
    return controller.webView;
  }

  void cancel() {
    // With neither a view nor a client there is nothing to stop.
    if (webView == null && webViewClient == null) {
      return;
    }

    // Exceptions thrown while stopping are caught and logged instead of reaching the caller of
    // cancel.
    try {
      stopPayment();
    } catch (Exception e) {
      DebugLog.d(logTag, e);
    }
  }

  /**
   * The host hides the view first; only then are the references dropped.
   */
  private void releaseWebView() {
    host.hideWebView(webView);
    webViewClient = null;
    webView = null;
  }

  static PaymentWebView newWebView(PaymentWebController controller) {
    return controller.createWebView();
  }

  static WebViewHost getHost(PaymentWebController controller) {
    return controller.host;
  }

  /**
   * Same as createCallbackRunnable with status 0 and a null signature.
   */
  Runnable createRunnable(PaymentCallback callback) {
    return createCallbackRunnable(callback, 0, null);
  }

  /**
   * The runnable is bound to this controller along with the callback, status and signature.
   */
  Runnable createCallbackRunnable(PaymentCallback callback, int status, String signature) {
    return new CallbackRunnable(this, signature, status, callback);
  }
}
