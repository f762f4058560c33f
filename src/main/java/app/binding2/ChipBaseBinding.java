/*
 * Abstract binding base that exposes the single Chip view of its layout and passes the remaining
 * arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipBaseBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.chip.Chip chip;

    protected ChipBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Chip chip
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
    }


}
