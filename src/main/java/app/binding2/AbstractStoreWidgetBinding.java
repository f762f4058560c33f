/*
 * Holds the views of a store widget: a header row with a left icon, two text rows, an arrow and a
 * right icon; a RecyclerView of stores with its container; and a second row whose views arrive as
 * the qrcode and divider arguments. The constructor stores those qrcode and divider views under
 * other field names, so a field name does not always tell which layout view it holds. A subclass
 * casts the views in parameter order and passes them up once.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractStoreWidgetBinding extends ViewDataBinding {
    /**
     * Holds the view passed as divider.
     */
    public final android.view.View dividerView;
    /**
     * Holds the view passed as qrcodeContainer. The widget's outer container is
     * storeWidgetMainContainer.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout storeMainContainer;
    /**
     * Holds the view passed as qrcodeIcon. The header's left icon is leftIconImage.
     */
    public final androidx.appcompat.widget.AppCompatImageView leftIconView;
    /**
     * Holds the view passed as qrcodeTextRow. It has no link to widgetTextRow1.
     */
    public final androidx.appcompat.widget.AppCompatTextView textRow1;
    public final androidx.recyclerview.widget.RecyclerView storeList;
    public final androidx.constraintlayout.widget.ConstraintLayout storeListContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout storeWidgetMainContainer;
    public final androidx.appcompat.widget.AppCompatImageView leftIconImage;
    public final androidx.appcompat.widget.LinearLayoutCompat leftIconContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout leftPartContainer;
    /**
     * Filled from the rightArrow argument, not from qrcodeRightArrow.
     */
    public final androidx.appcompat.widget.AppCompatImageView rightArrow;
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout rightIconContainer;
    public final androidx.appcompat.widget.AppCompatTextView widgetTextRow1;
    public final androidx.appcompat.widget.AppCompatTextView widgetTextRow2;

    /**
     * Parameter order matters more than names here. Many neighbouring parameters share a type
     * (ConstraintLayout, AppCompatImageView), so a swap compiles without any error.
     */
    protected AbstractStoreWidgetBinding(Object bindingComponent, View root, int localFieldCount
                                         , android.view.View divider
                                         , androidx.constraintlayout.widget.ConstraintLayout qrcodeContainer
                                         , androidx.appcompat.widget.AppCompatImageView qrcodeIcon
                                         , androidx.appcompat.widget.AppCompatImageView qrcodeRightArrow
                                         , androidx.appcompat.widget.AppCompatTextView qrcodeTextRow
                                         , androidx.recyclerview.widget.RecyclerView storeList
                                         , androidx.constraintlayout.widget.ConstraintLayout storeListContainer
                                         , androidx.constraintlayout.widget.ConstraintLayout storeWidgetMainContainer
                                         , androidx.appcompat.widget.AppCompatImageView leftIconImage
                                         , androidx.appcompat.widget.LinearLayoutCompat leftIconContainer
                                         , androidx.constraintlayout.widget.ConstraintLayout leftPartContainer
                                         , androidx.appcompat.widget.AppCompatImageView rightArrow
                                         , androidx.appcompat.widget.AppCompatImageView rightIcon
                                         , androidx.constraintlayout.widget.ConstraintLayout rightIconContainer
                                         , androidx.appcompat.widget.AppCompatTextView widgetTextRow1
                                         , androidx.appcompat.widget.AppCompatTextView widgetTextRow2
            ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = divider;
        this.storeMainContainer = qrcodeContainer;
        this.leftIconView = qrcodeIcon;
        this.textRow1 = qrcodeTextRow;
        this.storeList = storeList;
        this.storeListContainer = storeListContainer;
        this.storeWidgetMainContainer = storeWidgetMainContainer;
        this.leftIconImage = leftIconImage;
        this.leftIconContainer = leftIconContainer;
        this.leftPartContainer = leftPartContainer;
        this.rightArrow = rightArrow;
        this.rightIcon = rightIcon;
        this.rightIconContainer = rightIconContainer;
        this.widgetTextRow1 = widgetTextRow1;
        this.widgetTextRow2 = widgetTextRow2;
    }



}
