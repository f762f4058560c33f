/*
 * Declares a binding around a single check box with a SelectionItem variable. Concrete bindings
 * implement setItem, and getItem returns the stored item, which is null until it is assigned.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.SelectionItem;

public abstract class SelectionCheckBoxBaseBinding extends ViewDataBinding {
  // variables
  protected SelectionItem item;
	public final AppCompatCheckBox checkBox;
  
  protected SelectionCheckBoxBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkBox  ) {
    super(bindingComponent, root, localFieldCount);
	  this.checkBox = checkBox;
  }

    public abstract void setItem(SelectionItem item) ;
    public SelectionItem getItem() { return item; }



}
