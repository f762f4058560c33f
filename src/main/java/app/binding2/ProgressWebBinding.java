/*
 * Declares the views of a data-bound layout with a web view, a progress view, two buttons in a
 * group and an included back-header binding. A concrete subclass supplies them through the
 * constructor in a fixed order.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class ProgressWebBinding extends ViewDataBinding {

    public final AppCompatButton primaryButton;
    public final Group buttonGroup;
    public final AppCompatButton secondaryButton;
    public final NavBackHeaderBaseBinding backHeader;
    public final SmartProgressView progressView;
    public final WebView webView;

    /**
     * primaryButton and secondaryButton share a type and are told apart only by position, as the
     * first and third arguments after i.
     */
    protected ProgressWebBinding(Object obj, View view, int i, AppCompatButton appCompatButton, Group group, AppCompatButton appCompatButton2, View view2, NavBackHeaderBaseBinding navBackHeaderBaseBinding, SmartProgressView smartProgressView, Guideline guideline, WebView webView) {
        super(obj, view, i);
        this.primaryButton = appCompatButton;
        this.buttonGroup = group;
        this.secondaryButton = appCompatButton2;
        this.backHeader = navBackHeaderBaseBinding;
        this.progressView = smartProgressView;
        this.webView = webView;
    }

}
