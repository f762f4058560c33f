/*
 * Abstract data-binding base with final references to two image views, a container layout and a
 * count label, which a concrete subclass fills from its mapped layout.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    /**
     * Each argument is stored as given with no checks. Whatever the subclass casts from its
     * bindings array, including null, becomes the public field.
     */
    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView primaryImageView, ConstraintLayout containerLayout,
            AppCompatImageView illustrationView, AppCompatTextView countLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImageView = primaryImageView;
        this.containerLayout = containerLayout;
        this.illustrationView = illustrationView;
        this.countLabel = countLabel;
    }
    public final AppCompatImageView primaryImageView;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageView illustrationView;
    public final AppCompatTextView countLabel;

}
