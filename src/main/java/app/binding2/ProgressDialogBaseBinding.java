/*
 * Abstract binding base for a progress dialog layout. It holds the included close button's binding
 * plus the headline and message text views. Subclasses create the close button binding and pass it
 * with the views in the constructor's parameter order, and callers use the public fields to fill
 * in the dialog.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public abstract class ProgressDialogBaseBinding extends ViewDataBinding {

    // views
    public final NavCloseButtonBinding navClose;
    public final androidx.appcompat.widget.AppCompatTextView headline;
    public final androidx.appcompat.widget.AppCompatTextView message;

    protected ProgressDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
        , NavCloseButtonBinding navClose
        , AppCompatTextView headline
        , AppCompatTextView message
        , SmartProgressView progressView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.navClose = navClose;
        this.headline = headline;
        this.message = message;
    }


}
