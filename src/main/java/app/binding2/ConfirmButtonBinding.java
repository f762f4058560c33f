/*
 * Abstract data binding base for a layout with a root ConstraintLayout and a text view. It also
 * holds the ConfirmButtonItem that subclasses set through setItem and that callers read back
 * through getItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.ConfirmButtonItem;

/**
 * {@link ConfirmButtonItem}
 */
public abstract class ConfirmButtonBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView confirmButton;

    /**
     * Protected so that a subclass's setItem can store the item; getItem() returns whatever is
     * held here.
     */
    protected ConfirmButtonItem item;

    protected ConfirmButtonBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
    }

    /**
     * Accepts null, so implementations and readers of getItem() must handle a missing item.
     */
    public abstract void setItem(@Nullable ConfirmButtonItem item);
    public ConfirmButtonItem getItem() { return item; }
}
