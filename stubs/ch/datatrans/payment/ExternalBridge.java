package ch.datatrans.payment;

import android.net.Uri;

/**
 * Stand-in for the payment SDK's result-url bridge (not in the tree): a url coming back from a payment page that
 * carries a {@code status} ends the page: success (transaction id, alias, method, masked card, expiry), cancel or
 * error (error code, message), told to the flow's handler.
 */
class ExternalBridge implements ExternalAppBridge {
    private final ResultHandler handler;

    ExternalBridge(RelayConfig relayConfig, ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isRegistered(String url) {
        return url != null && Uri.parse(url).getQueryParameter("status") != null;
    }

    @Override
    public void register(String url) {
        Uri uri = Uri.parse(url);
        String status = uri.getQueryParameter("status");
        String transactionId = uri.getQueryParameter("transactionId");
        if ("cancel".equals(status)) {
            handler.onCancel3();
        } else if ("success".equals(status)) {
            PaymentResponse response = new PaymentResponse();
            response.setAuthorized(Boolean.TRUE);
            response.setTransactionId(transactionId);
            response.setAlias(uri.getQueryParameter("alias"));
            response.setPaymentMethodCode(uri.getQueryParameter("paymentMethod"));
            response.setMaskedCardNumber(uri.getQueryParameter("maskedCC"));
            response.setExpiryMonth(toInteger(uri.getQueryParameter("expm")));
            response.setExpiryYear(toInteger(uri.getQueryParameter("expy")));
            response.setReference(uri.getQueryParameter("refno"));
            response.setRedirectUrl(url);
            handler.onSuccess2(response);
        } else {
            Integer code = toInteger(uri.getQueryParameter("errorCode"));
            handler.onError2(new BusinessException(uri.getQueryParameter("message"), code == null ? -1 : code, null), transactionId);
        }
    }

    @Override
    public boolean isAvailable(String url) {
        return !isRegistered(url);
    }

    private static Integer toInteger(String value) {
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
