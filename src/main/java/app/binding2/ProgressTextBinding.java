/*
 * Abstract binding for a layout with a progress view, a headline and a message. Concrete
 * subclasses find the views and pass them in. The headline is kept as titleView and the message as
 * bodyView, both public final fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract layout with a progress view, a headline and a message
 */
public abstract class ProgressTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bodyView;

    protected ProgressTextBinding(Object component, View root, int fieldCount, androidx.appcompat.widget.AppCompatTextView textHeadline, androidx.appcompat.widget.AppCompatTextView textMessage, com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView progressBarPerformingEndOfTrip
    ) {
        super(component, root, fieldCount);

        this.titleView = textHeadline;

        this.bodyView = textMessage;
    }

}
