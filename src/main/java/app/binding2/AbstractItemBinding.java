/*
 * Base binding for one text row of a scrollable dialog list. It exposes the title view and keeps
 * the TextItem that subclasses bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.dialoglist.ScrollableDialogListItem;

public abstract class AbstractItemBinding extends ViewDataBinding {
    protected ScrollableDialogListItem.TextItem item;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount
                                  , androidx.appcompat.widget.AppCompatTextView titleText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }


    public abstract void setItem(ScrollableDialogListItem.TextItem Item);
    /**
     * Returns the item field as it stands, which is null until a subclass's setItem stores one.
     */
    public ScrollableDialogListItem.TextItem getItem() { return item; }


}
