/*
 * Binds a RangeSlider to a total filter item. setTotal stores the item, sets bit 0x1 and requests
 * a rebind. executeBindings then reads the item's range and its default left and right sides and
 * applies them to the slider. Bit 0x2 marks a full invalidation, which the constructor sets so the
 * first pass applies the current item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TotalItem;
import com.google.android.material.slider.RangeSlider;

import java.util.List;

public class TotalItemRangeSliderBinding extends AbstractTotalSliderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout constraintLayout;

    private long dirtyFlags = -1L;

    public TotalItemRangeSliderBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the slider at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TotalItemRangeSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RangeSlider) bindings[1]);
        // view tags
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        slider.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setTotal(TotalItem total) {
        this.total = total;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // executeBindings variables
        TotalItem total = this.total;
        // executeBindings computed values
        float totalDefaultLeftSide = 0f;
        List<Float> totalRange = null;
        float totalDefaultRightSide = 0f;

        if ((dirtyFlags & 0x3L) != 0) {



            if (total != null) {
                // read total.range
                totalRange = total.getRange();
                // read total.defaultLeftSide
                totalDefaultLeftSide = total.getDefaultLeftSide();
                // read total.defaultRightSide
                totalDefaultRightSide = total.getDefaultRightSide();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The default left side becomes the slider's lower bound, the default right side its
            // upper bound, and the range list its thumb values. Example: sides 0 and 100 with
            // range [20, 80] give a slider spanning 0 to 100 with thumbs at 20 and 80.
            this.slider.setValueFrom(totalDefaultLeftSide);
            this.slider.setValueTo(totalDefaultRightSide);
            this.slider.setValues(totalRange);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
