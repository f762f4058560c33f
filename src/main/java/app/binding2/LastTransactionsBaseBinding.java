/*
 * Base binding for the last transactions screen. Its public fields hold the headline, the message,
 * the content container, the refresh layout and the included header binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class LastTransactionsBaseBinding extends ViewDataBinding {

	public final AppCompatTextView headline;
	public final ConstraintLayout contentContainer;
	/**
	 * Binding of an included header layout rather than a plain view; the subclass registers it as
	 * a contained binding.
	 */
	public final ImageTextBaseBinding lastTransactionsHeader;
	public final AppCompatTextView message;
	public final SwipeRefreshLayout refreshLayout;

	/**
	 * Parameters are positional and must match the order of the casts in the subclass constructor,
	 * which passes each slot of its mapped array by index.
	 */
	protected LastTransactionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,AppCompatTextView headline,AppCompatImageView image,ConstraintLayout contentContainer,ImageTextBaseBinding lastTransactionsHeader,AppCompatTextView message,ScrollView scrollView,SwipeRefreshLayout refreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headline = headline;
		this.contentContainer = contentContainer;
		this.lastTransactionsHeader = lastTransactionsHeader;
		this.message = message;
		this.refreshLayout = refreshLayout;
	}
}
