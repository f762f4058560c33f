/*
 * Abstract base for bindings with no fields or variables. It passes its three arguments straight
 * to the data binding base class.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binder abstract class for non changing Views
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(
            final Object component,
            final View root,
            final int localFieldCount
    ) {
        super(component, root, localFieldCount);
    }
}
