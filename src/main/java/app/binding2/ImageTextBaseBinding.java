/*
 * Declares the image view and title text view that a concrete binding of an image-and-text layout
 * passes up after mapping its views, exposing them as public final fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
	public final AppCompatImageView imageView;
	public final AppCompatTextView titleText;
  
  protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, AppCompatTextView titleText  ) {
    super(bindingComponent, root, localFieldCount);
	  this.imageView = imageView;
	  this.titleText = titleText;
  }



}
