/*
 * Abstract data-binding base with a back-navigation text view and a share image button, stored as
 * final fields. NavBackBinding fills them from slots 1 and 2 of its mapped views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareHeaderBaseBinding extends ViewDataBinding {
    protected ShareHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView navBack, AppCompatImageView shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBack = navBack;
        this.shareButton = shareButton;
    }
    public final AppCompatTextView navBack;
    public final AppCompatImageView shareButton;

}
