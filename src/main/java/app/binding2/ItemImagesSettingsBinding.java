/*
 * Binding for the item images setting row, built on SwitchSectionBaseBinding. With no id map,
 * mapBindings finds all seven slots by binding tag. The two separator views are wrapped in
 * SimpleBinding, and the texts and the switch have their tags cleared after use. There are no
 * variables, so the dirty-flag methods only track a pending rebind and executeBindings just clears
 * it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the item images setting: three texts (tags 1-3), two separators (tags 4, 5) and the switch (tag 6).
 */
public class ItemImagesSettingsBinding extends SwitchSectionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null, because every slot, the root included, is located by binding tag rather than by
        // id.
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * Starts with all bits set, so a fresh binding reports pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemImagesSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemImagesSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , bindings[4] != null ? SimpleBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? SimpleBinding.bind((View) bindings[5]) : null
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
