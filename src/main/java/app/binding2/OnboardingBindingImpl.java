/*
 * Binds a layout with a close button, a ViewPager, a TabLayout for page dots and a start button,
 * into TabsBinding. mapBindings fills five slots: 0 for the root and 1 to 4 for the ids. Slot 1 is
 * wrapped in NavCloseButtonBinding before it is passed on. A single dirty bit, set by
 * invalidateAll() and cleared by executeBindings(), tracks pending work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class OnboardingBindingImpl extends TabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the close button's root view, which the constructor wraps with
        // NavCloseButtonBinding.bind.
        sViewsWithIds.put(R.id.app_nav_close, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tabDots, 3);
        sViewsWithIds.put(R.id.get_started_button, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * -1 sets every bit, so the binding is pending until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;
    public OnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 1 is empty, null is passed instead of calling bind, so the superclass receives
        // a null close-button binding rather than an exception.
        super(bindingComponent, root, 0
            , (bindings[1]!=null) ? NavCloseButtonBinding.bind((View) bindings[1]) : null
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag registers this binding.
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that executeBindings() and invalidateAll()
            // write it under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Single dirty bit: invalidateAll() marks the binding pending and executeBindings() only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
