/*
 * Base binding that pairs a range slider with a TotalItem. Subclasses implement setTotal to store
 * the item in total, and getTotal reads that field back, giving null before the first call.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TotalItem;

public abstract class AbstractTotalSliderBinding extends ViewDataBinding {
    public final com.google.android.material.slider.RangeSlider slider;
    protected TotalItem total;

    protected AbstractTotalSliderBinding(Object bindingComponent, View root, int localFieldCount
                                         , com.google.android.material.slider.RangeSlider slider
            ) {
        super(bindingComponent, root, localFieldCount);
        this.slider = slider;
    }


    public abstract void setTotal(TotalItem Total);
    public TotalItem getTotal() { return total; }


}
