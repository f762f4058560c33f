/*
 * Binds a layout with a title and a RadioGroup holding four RadioButtons. mapBindings fills eleven
 * slots. Slot 0 is the root and slot 1 the RadioGroup. Slots 2 to 5 are bound with SimpleBinding,
 * and slots 6 to 10 come from the id table. The RadioGroup and the buttons go to
 * RadioGroupBinding. A single dirty bit tracks whether a rebind is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class LanguageBindingImpl extends RadioGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 6 to 10 are listed here; slots 1 to 5 are not filled through this id table.
        sViewsWithIds.put(R.id.language_title, 6);
        sViewsWithIds.put(R.id.radioButton_de, 7);
        sViewsWithIds.put(R.id.radioButton_fr, 8);
        sViewsWithIds.put(R.id.radioButton_it, 9);
        sViewsWithIds.put(R.id.radioButton_en, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * -1 keeps the binding pending until the first executeBindings() call.
     */
    private long mDirtyFlags = -1L;
    public LanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons follow RadioGroupBinding's parameter order, as slots 7, 10, 8 and 9, and the
        // RadioGroup comes last from slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Included separator layouts are bound without keeping a reference.
        if (bindings[2] != null) {
            // The null check skips a slot that mapBindings left empty. SimpleBinding.bind casts
            // the view to ConstraintLayout, so a filled slot must hold one.
            SimpleBinding.bind((View) bindings[2]);
        }
        if (bindings[3] != null) {
            SimpleBinding.bind((View) bindings[3]);
        }
        if (bindings[4] != null) {
            SimpleBinding.bind((View) bindings[4]);
        }
        if (bindings[5] != null) {
            SimpleBinding.bind((View) bindings[5]);
        }
        // Clears the RadioGroup's tag, as was done for the root.
        this.optionGroup.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit; executeBindings() only resets it, since no expressions are evaluated.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
