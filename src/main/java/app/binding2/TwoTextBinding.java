/*
 * Abstract binding for a label text view and a value text view, plus the two nullable strings
 * shown in them. Subclasses supply the views and implement the setters; TextValuesBinding does
 * this by storing the string and scheduling a rebind. The getters return the stored fields, which
 * are null until set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueView;
    // variables
    @Nullable
    protected String label;
    @Nullable
    protected String value;

    protected TwoTextBinding(Object component, View root, int fieldCount, androidx.appcompat.widget.AppCompatTextView LabelText, androidx.appcompat.widget.AppCompatTextView ValueText
    ) {
        super(component, root, fieldCount);

        this.labelView = LabelText;

        this.valueView = ValueText;

    }

    public abstract void setLabel(@Nullable String label);
    public String getLabel() { return label; }

    public abstract void setValue(@Nullable String value);
    public String getValue() { return value; }

}
