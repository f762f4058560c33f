/*
 * Binds a date picker layout that has no bound variables. It finds the container and the three
 * NumberPickers once, at construction, and each binding pass only clears the dirty flag. Callers
 * work with the pickers directly through the inherited fields.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class DatePickerBinding extends DatePickerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each picker's view id to its slot in the bindings array. The slots here must match the
     * casts in the constructor: day at 1, month at 2, year at 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picker_day, 1);
        sViewsWithIds.put(R.id.picker_month, 2);
        sViewsWithIds.put(R.id.picker_year, 3);
    }
    // views
    private final LinearLayout pickerContainer;

    private long dirtyFlags = -1L;

    public DatePickerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 for the root container plus the three pickers found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DatePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NumberPicker) bindings[1], (NumberPicker) bindings[2], (NumberPicker) bindings[3]);
        // view tags
        pickerContainer = (LinearLayout) bindings[0];
        pickerContainer.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
