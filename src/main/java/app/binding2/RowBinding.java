/*
 * Declares the views of a data-bound row layout with icons, texts and nested containers. A
 * concrete subclass maps the layout and calls the constructor with every view in a fixed order.
 * The constructor forwards the first three arguments to ViewDataBinding and keeps eleven of the
 * views in final public fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RowBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final ConstraintLayout infoLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatTextView valueText;
    public final AppCompatImageView rightIcon;
    public final LinearLayoutCompat buttonsLayout;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView hintText;

    /**
     * Assignment is by position among many same-typed arguments. iconImage, leftIcon, rightIcon
     * and closeIcon take the first, second, fourth and fifth image views, and contentLayout and
     * infoLayout the first two ConstraintLayouts. Reordering parameters therefore binds the wrong
     * views without any compile error.
     */
    protected RowBinding(Object obj, View view, int i, View view2, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView4, LinearLayoutCompat linearLayoutCompat, ConstraintLayout constraintLayout4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(obj, view, i);
        this.contentLayout = constraintLayout;
        this.iconImage = appCompatImageView;
        this.titleText = appCompatTextView;
        this.infoLayout = constraintLayout2;
        this.leftIcon = appCompatImageView2;
        this.valueText = appCompatTextView2;
        this.rightIcon = appCompatImageView4;
        this.buttonsLayout = linearLayoutCompat;
        this.closeIcon = appCompatImageView5;
        this.subtitleText = appCompatTextView3;
        this.hintText = appCompatTextView4;
    }

}
