package ch.datatrans.payment;

import android.content.Context;

/**
 * Stand-in for the payment SDK's result submission (not in the tree): the merchant's own server learns of the result
 * from the app (its payment status calls), so submitting here ends the progress and hands the transaction id on.
 */
class PaymentSubmitter {
    private final ProgressController progress;
    private final PaymentFlowListener listener;

    PaymentSubmitter(PaymentApi api, ProgressController progress, PaymentConfig config, PaymentFlowListener listener) {
        this.progress = progress;
        this.listener = listener;
    }

    void submitPriceResult(ScalePriceResult result) {
        progress.hide();
        listener.onResult(null);
    }

    void submitAlias(Context context, AliasPaymentMethod alias, String transactionId, PaymentRequest2 request,
            String formattedCardNumber) {
        progress.hide();
        listener.onResult(transactionId);
    }

    void submitTransaction(String transactionId, PaymentRequest2 request) {
        progress.hide();
        listener.onResult(transactionId);
    }
}
