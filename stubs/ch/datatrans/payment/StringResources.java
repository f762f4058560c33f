package ch.datatrans.payment;

import ch.coop.passabene.R;

/** Stand-in for the payment SDK's text resource ids (the SDK's resources are not served): the app's own payment texts. */
public final class StringResources {
    public static final int title = R.string.payment_progress_dialog_trx_title;
    public static final int message = R.string.payment_progress_dialog_trx_pending_message;
    public static final int confirmText = R.string.ok;
    public static final int cancelText = R.string.cancel;
    public static final int errorText = R.string.warn_dialog_payment_is_not_processed_error_message;

    private StringResources() {}
}
