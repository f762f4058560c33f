/*
 * View binding that only wraps a root ConstraintLayout. bind() throws a NullPointerException with
 * the message "rootView" for a null view, and otherwise casts the view and wraps it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SimpleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a ConstraintLayout.
        return new SimpleBinding((ConstraintLayout) rootView);
    }
}
