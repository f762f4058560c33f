/*
 * Both public construction steps require non-null LocalizedStrings and Context, and each throws
 * IllegalArgumentException otherwise. createDialog must run before showWebView or hideWebView for
 * the dialog path to be taken. It hands the dialog the activity field as currently set, and only
 * getActivity fills that field in, from the context.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

/**
 * Prepares the host of a WebView.
 * <p/>
 * The WebView is rendered in a dialog when one has been created, otherwise in the
 * container {@link ViewGroup}.
 *
 */
public class WebViewHost {
    private static final String[] strings = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    private LocalizedStrings controller;
    private Context context;
    private Activity activity;
    private ViewGroup container;
    private Dialog dialog;

    // Restores a string stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int slot = i % 5;
            chars[i] = (char) (chars[i] ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 114 : 40 : 51 : 106 : 32));
        }
        return new String(chars).intern();
    }

    /**
     * Because the public constructor delegates here first, a null controller is reported even when
     * the context is also null.
     */
    private WebViewHost(LocalizedStrings controller) {
        if (controller == null) {
            throw new IllegalArgumentException(strings[2]);
        }
        this.controller = controller;
    }

    public WebViewHost(LocalizedStrings controller, Context context) {
        this(controller);
        if (context != null) {
            this.context = context;
        } else {
            throw new IllegalArgumentException(strings[4]);
        }
    }

    /**
     * On the dialog path the WebView becomes the dialog's whole content before the dialog is
     * shown; otherwise it is appended to the container as a child.
     */
    void showWebView(WebView webView){
        if (dialog != null) {
            this.dialog.setContentView(webView);
            this.dialog.show();
        } else {
            this.container.addView(webView);
        }
    }

    Context getContext() {
        return context;
    }

    /**
     * A null controller is rejected whether or not a container exists, so the argument check never
     * depends on the display path.
     */
    void createDialog(PaymentController paymentController) {
        if (paymentController != null) {
            if (container == null) {
                // Android requires requestWindowFeature before any content is set, and showWebView
                // sets the content later.
                this.dialog = new PaymentDialog(this, activity, android.R.style.Theme, paymentController);
                this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } else {
            throw new IllegalArgumentException(strings[1]);
        }
    }

    /**
     * The first time the context is an Activity it is cached, so later calls skip the check. A
     * non-Activity context with nothing cached throws IllegalStateException on every call.
     */
    Activity getActivity() {
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            return activity;
        } else {
            throw new IllegalStateException(strings[0]);
        }
    }

    /**
     * With a dialog, only the dialog is passed to DialogUtils for dismissal; otherwise the WebView
     * and its container go to removeView.
     */
    void hideWebView(WebView webView) {
        if (dialog != null) {
            DialogUtils.dismiss(this.dialog);
        } else {
            DialogUtils.removeView(webView, container);
        }
    }

    LocalizedStrings getController() {
        return controller;
    }
}
