/*
 * Abstract data binding base holding a nested header binding, a SmartProgressView and a WebView as
 * public final fields, all set in the constructor.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class WebViewBinding extends ViewDataBinding {
    public final NavBackHeaderBaseBinding headerBinding;

    public final SmartProgressView progressView;

    public final WebView webView;

    /**
     * The fields are assigned after ViewDataBinding's constructor returns, so they are null during
     * the super(...) call.
     */
    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount, NavBackHeaderBaseBinding headerBinding, SmartProgressView progressView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.progressView = progressView;
        this.webView = webView;
    }
}
