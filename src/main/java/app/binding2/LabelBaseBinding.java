/*
 * Exposes the label text view of a label layout as a public final field, set once by a concrete
 * binding's constructor after it maps the view tree.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBaseBinding extends ViewDataBinding {
	public final AppCompatTextView labelText;
  
  protected LabelBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, AppCompatTextView labelText  ) {
    super(bindingComponent, root, localFieldCount);
	  this.labelText = labelText;
  }



}
