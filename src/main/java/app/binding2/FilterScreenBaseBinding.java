/*
 * Abstract binding base for a filter screen layout. It exposes the chip group, a filter bar and a
 * header, a swipe-to-refresh container and the list RecyclerView; the filter bar and header are
 * included layouts held as their base binding types. Subclasses locate these views and pass them
 * to the constructor, which stores them as public final fields.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

public abstract class FilterScreenBaseBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.chip.ChipGroup chipGroup;
    /**
     * Typed as base bindings, so any binding subclass of those layouts can be stored here.
     */
    public final ImageTextBaseBinding filterBar;
    public final LastTransactionsBaseBinding header;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FilterScreenBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Barrier barrier
        , ChipGroup chipGroup
        , ImageTextBaseBinding filterBar
        , LastTransactionsBaseBinding header
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
        this.filterBar = filterBar;
        this.header = header;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }


}
