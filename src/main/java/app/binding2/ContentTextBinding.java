/*
 * Data-binding base holding this layout's four views as final fields. A subclass constructor fills
 * them once with views it has looked up, and the class has no variables or logic.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Empty-basket message: a picture, a title and a text.
 */
public abstract class ContentTextBinding extends ViewDataBinding {

	public final ConstraintLayout contentLayout;

	public final AppCompatImageView imageView;

	public final AppCompatTextView messageText;

	public final AppCompatTextView titleText;

	/**
	 * The argument order decides which looked-up view lands in which field, so a subclass must
	 * pass the views in this order.
	 */
	protected ContentTextBinding(Object _bindingComponent, View _root, int _localFieldCount
			,ConstraintLayout contentLayout
			,AppCompatImageView imageView
			,AppCompatTextView messageText
			,AppCompatTextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentLayout = contentLayout;
		this.imageView = imageView;
		this.messageText = messageText;
		this.titleText = titleText;
	}
}
