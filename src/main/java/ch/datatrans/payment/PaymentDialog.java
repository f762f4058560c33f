package ch.datatrans.payment;

import android.app.Dialog;
import android.content.Context;

/**
 * Custom payment dialog containing a {@link PaymentController}. The specific purpose of this class is to handle
 * back button presses.
 * 
 */
class PaymentDialog extends Dialog {

	PaymentDialog(final WebViewHost activity, final Context context, final int theme,
			final PaymentController contentView) {
		super(context, theme);
		contentWrapper = contentView;
	}

	@Override
	public void onBackPressed() {

		// the controller handles the back button press
		contentWrapper.cancel();
	}

	final PaymentController contentWrapper;
}
