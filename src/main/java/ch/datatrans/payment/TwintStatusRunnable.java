/*
 * Starts a TWINT status request for one transaction for a TwintPaymentHandler, whose state it
 * reads and changes through static accessors. run() shows the UI and refuses to start while a
 * request is pending. It then marks the handler pending with no result yet, posts the request and
 * passes the second value of the reply to the TWINT client. Any exception clears the pending mark,
 * hides the UI and reports a failure.
 */
package ch.datatrans.payment;

/**
 * Runnable that starts a TWINT status check for a transaction.
 */
class TwintStatusRunnable implements Runnable {

    private static final String ERROR_MESSAGE;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int next = index;
                while (true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 59 : 65 : 98 : 52 : 115));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            } while (length > index);
        }
        ERROR_MESSAGE = new String(chars).intern();
    }

    final TwintPaymentHandler handler;
    final String transactionId;

    TwintStatusRunnable(TwintPaymentHandler handler, String transactionId) {
        this.handler = handler;
        this.transactionId = transactionId;
    }

    @Override
    public void run() {

        TwintPaymentHandler.uiControllerOf(handler)
                .show();

        // A request that is already pending makes run throw IllegalStateException instead of
        // starting a second one.
        if (TwintPaymentHandler.pendingOf(handler)) {
            throw new IllegalStateException(ERROR_MESSAGE);
        }

        // This state is set before the request, so during postRequest the handler already counts
        // as pending, with no result and with this transaction id.
        TwintPaymentHandler.applyPending(handler, true);
        TwintPaymentHandler.applyResultReady(handler, false);
        TwintPaymentHandler.applyTransactionId(handler, transactionId);

        try {
            StringPair pair =
                    TwintPaymentHandler.callbackOf(handler)
                            .postRequest(transactionId, TwintPaymentHandler.settingsOf(handler)
                                    .getExtras());
            // The first value of the reply becomes the pending alias before the client call, so a
            // failure in that call reports this alias.
            TwintPaymentHandler.applyPendingAlias(handler, pair.getFirst());

            TwintPaymentHandler.twintClientOf(handler)
                    .k(pair.getSecond(), handler, TwintPaymentHandler.activityOf(handler));
        } catch (Exception e) {
            // An exception from postRequest or from the client call clears pending, hides the UI
            // and reports with the current pending alias, which is the previously stored one if
            // postRequest failed.
            TwintPaymentHandler.applyPending(handler, false);
            TwintPaymentHandler.uiControllerOf(handler)
                    .hide();
            TwintPaymentHandler.resultHandlerOf(handler)
                    .onFailure(e, TwintPaymentHandler.pendingAliasOf(handler));
        }
    }
}
