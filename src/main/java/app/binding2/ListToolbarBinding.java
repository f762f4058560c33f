/*
 * Abstract binding for a screen with a toolbar row, a title, a close button and a recycler list.
 * The constructor takes views located by a concrete subclass and keeps the close button, list,
 * toolbar and title as public final fields. It holds no variables and no binding logic, leaving
 * executeBindings and related methods to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListToolbarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    protected ListToolbarBinding(Object component, View root, int fieldCount, androidx.appcompat.widget.AppCompatImageButton actionCloseButton, android.view.View lineView, androidx.constraintlayout.widget.ConstraintLayout rootLayout1, androidx.recyclerview.widget.RecyclerView list, androidx.appcompat.widget.LinearLayoutCompat toolbar, androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(component, root, fieldCount);

        this.closeButton = actionCloseButton;

        this.list = list;

        this.toolbar = toolbar;

        this.titleView = titleView;

    }

}
