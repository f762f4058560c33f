/*
 * Exposes a title text view and the included NavBackHeaderBaseBinding as public final fields, so
 * callers reach the header's views through navBackHeader rather than the view tree.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextIncludeBaseBinding extends ViewDataBinding {
	public final AppCompatTextView titleText;
	public final NavBackHeaderBaseBinding navBackHeader;
  
  protected TextIncludeBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, NavBackHeaderBaseBinding navBackHeader  ) {
    super(bindingComponent, root, localFieldCount);
	  this.titleText = titleText;
	  this.navBackHeader = navBackHeader;
  }



}
