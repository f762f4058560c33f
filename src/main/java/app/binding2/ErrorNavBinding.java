/*
 * Binds the error screen. A static table gives four slots to the root, a wrapper layout, the
 * included back-header and the error text, and the constructor passes them to
 * AbstractErrorNavBinding. The class has no binding expressions of its own, so a rebind only
 * clears its dirty flags and runs the header include. invalidateAll, hasPendingBindings and
 * executeBindings all pass on to that include, so the two bindings stay in step.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class ErrorNavBinding extends AbstractErrorNavBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;


    static {
        // Four slots: 0 is the swipe-refresh root, 1 the layout that holds the include, 2 the
        // header include, and 3 the error text.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under the view in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1
                    , new String[] {"app_nav_back_header"}
                    , new int[] {2}
                    , new int[] {R.layout.app_nav_back_header});


        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.error_message, 3);
    }


    private long mDirtyFlags = -1;

    public ErrorNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ErrorNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field; invalidateAll() uses bit 0x2, which leaves bit 0 clear.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (app.binding2.NavBackHeaderBaseBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Removes the binding tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        // Links the header binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.navBackInclude);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Comes last because it calls invalidateAll on navBackInclude and then schedules a rebind.
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are already clear at this point; this line runs any pending work in the
        // header.
        executeBindingsOn(navBackInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags clear, this binding counts as pending while the header still has
        // work.
        if (navBackInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        navBackInclude.invalidateAll();
        requestRebind();
    }

    // the included header shares this binding's lifecycle owner
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navBackInclude.setLifecycleOwner(lifecycleOwner);
    }
}
