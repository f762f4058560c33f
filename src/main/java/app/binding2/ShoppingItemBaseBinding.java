/*
 * Abstract binding base for a shopping item row: an icon inside its container, a right-hand
 * container and two rows of text. Subclasses find these views and pass them in the constructor's
 * order. The stored views become public final fields that callers fill in directly, because the
 * base declares no bound variables.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShoppingItemBaseBinding extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rightPartContainer;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.LinearLayoutCompat iconContainer;
    public final androidx.appcompat.widget.AppCompatTextView textRow1;
    public final androidx.appcompat.widget.AppCompatTextView textRow2;

    /**
     * The parameter order differs from the field order; subclasses must keep each argument in its
     * position.
     */
    protected ShoppingItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon
        , LinearLayoutCompat iconContainer
        , ConstraintLayout rightPartContainer
        , AppCompatImageView extraIcon
        , AppCompatTextView textRow1
        , AppCompatTextView textRow2
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.iconContainer = iconContainer;
        this.rightPartContainer = rightPartContainer;
        this.textRow1 = textRow1;
        this.textRow2 = textRow2;
    }


}
