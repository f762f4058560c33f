/*
 * Data-binding base for a row with title, amount, icon and action views, each a final field set
 * once by a subclass constructor. It has no variables or logic.
 */
package app.binding2;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * One row of the rebate overview: a title, an amount, a status icon and an action.
 */
public abstract class OverviewItemBinding extends ViewDataBinding {

	public final TextView titleText;

	public final TextView amountText;

	public final ImageView iconView;

	public final TextView actionButton;

	/**
	 * Three of the four parameters are TextViews, so keep this order when passing views in.
	 */
	protected OverviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
			,TextView titleText
			,TextView amountText
			,ImageView iconView
			,TextView actionButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.amountText = amountText;
		this.iconView = iconView;
		this.actionButton = actionButton;
	}
}
