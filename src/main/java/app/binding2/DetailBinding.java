/*
 * Data-binding base for the detail layout: six text views and the nested back-header binding, all
 * final and passed in by a subclass constructor. It holds no variables or behavior.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Publishing details: the back header and six text rows.
 */
public abstract class DetailBinding extends ViewDataBinding {

	public final AppCompatTextView titleText;

	public final AppCompatTextView subtitleText;

	public final AppCompatTextView valueText;

	/**
	 * This is a nested binding, not a view, so the header's views are reached through it.
	 */
	public final NavBackHeaderBaseBinding navBackHeader;

	public final AppCompatTextView descriptionText;

	public final AppCompatTextView detailText;

	public final AppCompatTextView actionText;

	/**
	 * The parameters mix text views with the header binding, so their order must match the
	 * subclass call exactly.
	 */
	protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatTextView titleText
			,AppCompatTextView subtitleText
			,AppCompatTextView valueText
			,NavBackHeaderBaseBinding navBackHeader
			,AppCompatTextView descriptionText
			,AppCompatTextView detailText
			,AppCompatTextView actionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.navBackHeader = navBackHeader;
		this.descriptionText = descriptionText;
		this.detailText = detailText;
		this.actionText = actionText;
	}
}
