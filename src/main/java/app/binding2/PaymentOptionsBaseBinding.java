/*
 * Base binding for the payment options layout. Its public fields hold a container and a text for
 * mobile payment, another pair for cash desk payment, and the root layout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentOptionsBaseBinding extends ViewDataBinding {

	public final ConstraintLayout cashdeskContainer;
	public final TextView cashdeskText;
	public final ConstraintLayout rootLayout;
	public final ConstraintLayout mobilePaymentContainer;
	public final TextView mobilePaymentText;

	/**
	 * Takes every mapped view, including icons, chevrons and separators, in a fixed order the
	 * subclass casts must follow exactly. Only the containers, the texts and the root are kept as
	 * fields.
	 */
	protected PaymentOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
			,View cashdeskSeparator,ImageView cashdeskChevron,ImageView mobilePaymentChevron,View mobilePaymentSeparator,ConstraintLayout cashdeskContainer,ImageView cashdeskIcon,TextView cashdeskText,ConstraintLayout rootLayout,ConstraintLayout mobilePaymentContainer,ImageView mobilePaymentIcon,TextView mobilePaymentText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cashdeskContainer = cashdeskContainer;
		this.cashdeskText = cashdeskText;
		this.rootLayout = rootLayout;
		this.mobilePaymentContainer = mobilePaymentContainer;
		this.mobilePaymentText = mobilePaymentText;
	}
}
