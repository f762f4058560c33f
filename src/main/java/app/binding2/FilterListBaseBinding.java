/*
 * Abstract binding base for a filter list layout. It holds the RecyclerView and the included
 * header's own binding, so subclasses can tie the header into this binding's lifecycle and
 * rebinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterListBaseBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView filterList;
    public final TextImageBinding filterHeader;

    protected FilterListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView filterList
        , TextImageBinding filterHeader
        ) {
        super(bindingComponent, root, localFieldCount);
        this.filterList = filterList;
        this.filterHeader = filterHeader;
    }


}
