/*
 * Abstract data-binding base holding an image view plus two nested bindings: a navigation header
 * and a CardItemBinding for the share action. Each is stored once as a final field, so callers can
 * reach the views inside those included layouts.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareActionBaseBinding extends ViewDataBinding {
    protected ShareActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView image, NavBackHeaderBaseBinding navHeader, CardItemBinding shareAction
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.navHeader = navHeader;
        this.shareAction = shareAction;
    }
    public final AppCompatImageView image;
    public final NavBackHeaderBaseBinding navHeader;
    public final CardItemBinding shareAction;

}
