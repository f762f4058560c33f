package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * List item with an image, a badge image and a text inside a container. All fields are final and
 * set once in the constructor.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView itemImage, ConstraintLayout itemContainer,
            AppCompatImageView badgeImage, AppCompatTextView itemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.itemContainer = itemContainer;
        this.badgeImage = badgeImage;
        this.itemText = itemText;
    }
    public final AppCompatImageView itemImage;
    public final ConstraintLayout itemContainer;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView itemText;

}
