/*
 * Abstract data binding base whose constructor forwards the binding component, root view and local
 * field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogBinding extends ViewDataBinding {
    protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, RecyclerView elements, AppCompatButton positiveButton, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
