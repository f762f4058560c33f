/*
 * Declares the views of a data-bound filter layout, including an included header binding. A
 * concrete subclass maps the layout and calls the constructor with every view in a fixed order.
 * The constructor forwards the first three arguments to ViewDataBinding and keeps seven of the
 * rest in final public fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton;

public abstract class FilterBinding extends ViewDataBinding {

    public final HeaderBinding header;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;
    public final AppCompatButton actionButton;
    public final AcousticAndVibrationFeedbackImageButton feedbackButton;

    /**
     * Fields are matched by position: labelText takes the first text view and valueText the
     * second, so swapping those same-typed arguments would bind the wrong views.
     */
    protected FilterBinding(Object obj, View view, int i, HeaderBinding headerBinding, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, AcousticAndVibrationFeedbackImageButton acousticAndVibrationFeedbackImageButton, Group group, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.header = headerBinding;
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.labelText = appCompatTextView;
        this.valueText = appCompatTextView2;
        this.actionButton = appCompatButton;
        this.feedbackButton = acousticAndVibrationFeedbackImageButton;
    }

}
