/*
 * Data-binding base holding a container and three image views as final fields. A subclass
 * constructor fills them once with views it has looked up, and there are no variables or behavior.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Multipack previous/next cell: a container with an icon and two separators.
 */
public abstract class IconRowBinding extends ViewDataBinding {

	public final ConstraintLayout containerLayout;

	public final AppCompatImageView iconOne;

	public final AppCompatImageView iconTwo;

	public final AppCompatImageView iconThree;

	/**
	 * The icons are taken in the order one, two, three, after the container.
	 */
	protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount
			,ConstraintLayout containerLayout
			,AppCompatImageView iconOne
			,AppCompatImageView iconTwo
			,AppCompatImageView iconThree) {
		super(_bindingComponent, _root, _localFieldCount);
		this.containerLayout = containerLayout;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
	}
}
