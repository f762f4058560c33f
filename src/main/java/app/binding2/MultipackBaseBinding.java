/*
 * Data-binding base for a multipack cell: six image views, a count label and the container, each a
 * final field set once by a subclass constructor. It declares the same fields as
 * MultipackItemBinding except baseImageView, but neither class extends the other, so one cannot
 * stand in for the other.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Multipack crate cell: picture, count with its badge, check mark and the two separators.
 */
public abstract class MultipackBaseBinding extends ViewDataBinding {

	public final AppCompatImageView secondaryImageView;

	public final AppCompatImageView primaryImageView;

	public final ConstraintLayout containerLayout;

	public final AppCompatImageView illustrationView;

	public final AppCompatTextView countLabel;

	public final AppCompatImageView firstOverlayImageView;

	public final AppCompatImageView secondOverlayImageView;

	/**
	 * Six of the seven parameters are image views, so a swapped argument still compiles;
	 * subclasses must keep this order.
	 */
	protected MultipackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatImageView secondaryImageView
			,AppCompatImageView primaryImageView
			,ConstraintLayout containerLayout
			,AppCompatImageView illustrationView
			,AppCompatTextView countLabel
			,AppCompatImageView firstOverlayImageView
			,AppCompatImageView secondOverlayImageView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.secondaryImageView = secondaryImageView;
		this.primaryImageView = primaryImageView;
		this.containerLayout = containerLayout;
		this.illustrationView = illustrationView;
		this.countLabel = countLabel;
		this.firstOverlayImageView = firstOverlayImageView;
		this.secondOverlayImageView = secondOverlayImageView;
	}
}
