/*
 * Abstract binding base for a shopping trip header row. It holds the title text view, the root
 * ConstraintLayout and the header variable that subclasses bind into the title.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem;

public abstract class ShoppingTripHeaderBaseBinding extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // variables
    protected ShoppingTripItem.Header header;

    // views
    public final androidx.appcompat.widget.AppCompatTextView title;

    protected ShoppingTripHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView title
        , ConstraintLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        // The root layout is kept as its own typed field, alongside the plain View passed to
        // ViewDataBinding.
        this.root = rootLayout;
    }

    public abstract void setHeader(ShoppingTripItem.Header header);
    public ShoppingTripItem.Header getHeader() { return header; }

}
