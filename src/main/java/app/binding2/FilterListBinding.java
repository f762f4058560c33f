/*
 * Binds a filter list layout that includes a header layout with its own binding. The outer binding
 * has no variables of its own. Its job is to keep the nested header binding in step: it forwards
 * invalidation, pending checks, the lifecycle owner and binding passes to the header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ch.coop.passabene.R;

public class FilterListBinding extends FilterListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the root view at index 0 includes the header layout, whose binding goes
        // into slot 1. The list RecyclerView is found by id into slot 2, which gives the three
        // slots mapped below.
        sIncludes.setIncludes(0, new String[]{"app_last_transactions_filter_header"}, new int[]{1}, new int[]{R.layout.app_last_transactions_filter_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_list, 2);
    }
    // views
    private final ConstraintLayout constraintLayout;

    private long dirtyFlags = -1L;

    public FilterListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextImageBinding) bindings[1]);
        // view tags
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // container binding
        this.setContainedBinding(filterHeader);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // set self in container binding components
        this.filterHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass, so the header is up to date
        // whenever this binding is.
        ViewDataBinding.executeBindingsOn(this.filterHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (filterHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        filterHeader.invalidateAll();
        requestRebind();
    }

}
