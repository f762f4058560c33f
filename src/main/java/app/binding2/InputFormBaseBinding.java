/*
 * Holds the views of an input form layout as public final fields, which a concrete binding fills
 * through the constructor after mapping its view tree. There is no binding logic here: callers
 * read the fields directly, and headerBinding gives access to the views of an included layout
 * through its own binding object.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBaseBinding extends ViewDataBinding {
	public final LinearLayout contentLayout;
	public final CardView cardView;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
	public final AppCompatTextView priceText;
	public final AppCompatTextView quantityText;
	public final AppCompatTextView amountText;
	public final TextInputEditText inputField;
	public final FeedbackButtonBinding headerBinding;
	public final AppCompatImageView iconView;
  
  /**
   * Arguments must be passed in this exact order, because several share a type (five
   * AppCompatTextView, two ConstraintLayout); a swap would compile but wire the wrong view to a
   * field.
   */
  protected InputFormBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, LinearLayout contentLayout, CardView cardView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView quantityText, AppCompatTextView amountText, TextInputEditText inputField, ConstraintLayout inputContainer, TextInputLayout inputLayout, FeedbackButtonBinding headerBinding, AppCompatImageView iconView  ) {
    super(bindingComponent, root, localFieldCount);
	  this.contentLayout = contentLayout;
	  this.cardView = cardView;
	  this.titleText = titleText;
	  this.subtitleText = subtitleText;
	  this.priceText = priceText;
	  this.quantityText = quantityText;
	  this.amountText = amountText;
	  this.inputField = inputField;
	  this.headerBinding = headerBinding;
	  this.iconView = iconView;
  }

}
