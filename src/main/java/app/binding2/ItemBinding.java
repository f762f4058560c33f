/*
 * Abstract binding for a bullet-list row with a title text view, a value text view and a nullable
 * bullet item variable. Subclasses supply the two views through the constructor and implement
 * setItem. getItem returns whatever the protected item field holds, which is null unless a
 * subclass assigns it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.dialoglist.ScrollableDialogListItem;

/**
 * Two text views for bullet list item
 */
public abstract class ItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueView;
    // variables
    @Nullable
    protected ScrollableDialogListItem.BulletItem item;

    protected ItemBinding(Object component, View root, int fieldCount, androidx.appcompat.widget.AppCompatTextView title, androidx.appcompat.widget.AppCompatTextView value
    ) {
        super(component, root, fieldCount);

        this.titleView = title;

        this.valueView = value;

    }

    public abstract void setItem(@Nullable ScrollableDialogListItem.BulletItem item);
    public ScrollableDialogListItem.BulletItem getItem() { return item; }
}
