/*
 * Abstract binding for a widget row with a title text view and a subtitle text view. The
 * constructor takes the views found by a concrete subclass and keeps the first and second text
 * rows as the public fields titleView and subtitleView.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Basic row providing only a container with title subtitle and icon
 */
public abstract class WidgetBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    protected WidgetBinding(Object component, View root, int fieldCount, androidx.constraintlayout.widget.ConstraintLayout widgetContainer, androidx.appcompat.widget.AppCompatImageView rightArrow, androidx.appcompat.widget.AppCompatTextView widgetTextRow, androidx.appcompat.widget.AppCompatTextView widgetTextRow2
    ) {
        super(component, root, fieldCount);

        this.titleView = widgetTextRow;

        this.subtitleView = widgetTextRow2;

    }

}
