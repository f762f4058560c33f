/*
 * Abstract binding for a row with two text views and a nullable TitleItem variable. The
 * constructor stores the two text views as public final fields, and subclasses implement setItem.
 * getItem returns the protected item field, which is null unless a subclass assigns it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem;

/**
 * Two text views for Title and item
 */
public abstract class TitleBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueView;
    // variables
    @Nullable
    protected TitleItem item;

    protected TitleBinding(Object component, View root, int fieldCount, androidx.appcompat.widget.AppCompatTextView textRowValue, androidx.appcompat.widget.AppCompatTextView textRowLabel
    ) {
        super(component, root, fieldCount);

        this.labelView = textRowValue;

        this.valueView = textRowLabel;

    }

    public abstract void setItem(@Nullable TitleItem item);
    public TitleItem getItem() { return item; }

}
