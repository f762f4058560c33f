/*
 * Abstract binding base for a shopping widget: a left icon in its container, two rows of text and
 * a right icon container. Subclasses locate the widget's views and pass them in the constructor's
 * order. The five fields here are public final and set up directly by callers, because the base
 * declares no bound variables.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShoppingWidgetBaseBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    public final androidx.appcompat.widget.LinearLayoutCompat leftIconContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout rightIconContainer;
    public final androidx.appcompat.widget.AppCompatTextView textRow1;
    public final androidx.appcompat.widget.AppCompatTextView textRow2;

    /**
     * The parameter list is positional; subclasses must keep each argument in the position
     * matching its role.
     */
    protected ShoppingWidgetBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView leftIcon
        , LinearLayoutCompat leftIconContainer
        , ConstraintLayout leftPartContainer
        , AppCompatImageView rightArrow
        , AppCompatImageView rightIcon
        , ConstraintLayout rightIconContainer
        , AppCompatTextView textRow1
        , AppCompatTextView textRow2
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.leftIconContainer = leftIconContainer;
        this.rightIconContainer = rightIconContainer;
        this.textRow1 = textRow1;
        this.textRow2 = textRow2;
    }


}
