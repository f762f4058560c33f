/*
 * Data-binding base for the normal multipack cell. Eight views are held as final fields and set
 * once by MultipackItemBindingImpl, which feeds them from the ids in its slot map. The class holds
 * no logic.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Multipack cell: picture, count with its badges, check mark and the two separators.
 */
public abstract class MultipackItemBinding extends ViewDataBinding {

	/**
	 * In MultipackItemBindingImpl this holds the list_item_multipack_base_image view.
	 */
	public final AppCompatImageView baseImageView;

	public final AppCompatImageView secondaryImageView;

	/**
	 * Filled from list_item_multipack_check_mark in MultipackItemBindingImpl.
	 */
	public final AppCompatImageView primaryImageView;

	public final ConstraintLayout containerLayout;

	public final AppCompatImageView illustrationView;

	public final AppCompatTextView countLabel;

	/**
	 * Filled from the horizontal separator view in MultipackItemBindingImpl;
	 * secondOverlayImageView gets the vertical one.
	 */
	public final AppCompatImageView firstOverlayImageView;

	public final AppCompatImageView secondOverlayImageView;

	/**
	 * Seven of the eight parameters are image views, so a swapped argument still compiles; callers
	 * must keep this order.
	 */
	protected MultipackItemBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatImageView baseImageView
			,AppCompatImageView secondaryImageView
			,AppCompatImageView primaryImageView
			,ConstraintLayout containerLayout
			,AppCompatImageView illustrationView
			,AppCompatTextView countLabel
			,AppCompatImageView firstOverlayImageView
			,AppCompatImageView secondOverlayImageView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.baseImageView = baseImageView;
		this.secondaryImageView = secondaryImageView;
		this.primaryImageView = primaryImageView;
		this.containerLayout = containerLayout;
		this.illustrationView = illustrationView;
		this.countLabel = countLabel;
		this.firstOverlayImageView = firstOverlayImageView;
		this.secondOverlayImageView = secondOverlayImageView;
	}
}
