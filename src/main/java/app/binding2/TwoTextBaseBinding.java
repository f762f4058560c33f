/*
 * Holds a root ConstraintLayout and two text views as public final fields, assigned once by a
 * concrete binding's constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
  
  protected TwoTextBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText ) {
    super(bindingComponent, root, localFieldCount);
	  this.rootLayout = rootLayout;
	  this.titleText = titleText;
	  this.subtitleText = subtitleText;
  }

	/**
	 * Declared after the constructor but, being final, still assigned exactly once by it.
	 */
	public final ConstraintLayout rootLayout ;

}
