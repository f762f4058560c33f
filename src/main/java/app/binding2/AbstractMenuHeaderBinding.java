/*
 * Holds the views of a menu header: a close button, a title, a user-name text, and a
 * ConstraintLayout Group. Changing the Group's visibility changes every view it references at
 * once. A subclass passes these views in through the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMenuHeaderBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final androidx.constraintlayout.widget.Group userGroup;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView userNameText;

    /**
     * Arguments arrive in the order the subclass casts them, so a reordered parameter list must be
     * matched there.
     */
    protected AbstractMenuHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView closeButton
            , androidx.constraintlayout.widget.Group userGroup
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.AppCompatTextView userNameText
            , android.widget.FrameLayout menuHeader
            ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.userGroup = userGroup;
        this.titleText = titleText;
        this.userNameText = userNameText;
    }



}
