/*
 * Binds the menu header. A static id table gives five views slots 1 to 5 with the root in slot 0,
 * and the constructor casts them into AbstractMenuHeaderBinding. There are no includes and no
 * expressions, so the dirty flags are the only state, and executeBindings just clears them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class MenuHeaderBinding extends AbstractMenuHeaderBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.menu_header, 1);
        sViewsWithIds.put(R.id.close_app_menu_btn, 2);
        sViewsWithIds.put(R.id.log_in_title, 3);
        sViewsWithIds.put(R.id.logged_in_user_name, 4);
        sViewsWithIds.put(R.id.group_user, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The value -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1;

    public MenuHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MenuHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call declares zero local fields, which leaves bit 0x1 free for invalidateAll.
        // The FrameLayout in slot 1 is passed in argument position, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that only resets the flags, because no view values are bound here.
        requestRebind();
    }
}
