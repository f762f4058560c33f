/*
 * Runnable that settles a PaymentResultHandler flow. If a pending task is set, it runs that task.
 * Otherwise it reports a GOOGLE_PAY BusinessException with code -1 to the listener when no payment
 * data has arrived, or processes the payment data that did arrive.
 */
package ch.datatrans.payment;

class ResponseTimeoutTask implements Runnable {

    ResponseTimeoutTask(PaymentResultHandler paymentresulthandler) {
        flow = paymentresulthandler;
    }

    @Override
    public void run() {
        int i = PaymentMethodType.flowFlag;
        if (PaymentResultHandler.getPendingTask(flow) == null) {
            if (PaymentResultHandler.getPaymentData(flow) == null) {
                // With no pending task and no payment data, the failure is reported with the
                // flow's transaction id; with flowFlag at zero, processPaymentData is not reached.
                BusinessException businessexception = new BusinessException(String.format(MSG[1], MSG[0]), -1, PaymentMethodType.GOOGLE_PAY);
                PaymentResultHandler.getListener(flow).onFailure(businessexception, PaymentResultHandler.getTransactionId(flow));
                if (i == 0) {
                    return;
                }
            }
            PaymentResultHandler.processPaymentData(flow);
            if (i == 0) {
                return;
            }
        }
        // Runs the pending task on the calling thread.
        PaymentResultHandler.getPendingTask(flow).run();
    }

    final PaymentResultHandler flow;
    private static final String MSG[];

    // decodes the message strings
    static {
        // Each character is XORed with one of five keys chosen by its index modulo 5, and the
        // result is interned.
        final String[] encoded = { "", "" };
        final String[] msg = new String[encoded.length];
        for (int j = 0; j < encoded.length; j++) {
            final char ac[] = encoded[j].toCharArray();
            int l = 0;
            do {
                int i1 = ac[l];
                switch (l % 5) {
                case 0:
                    i1 ^= 0x15;
                    break;
                case 1:
                    i1 ^= 0x23;
                    break;
                case 2:
                    i1 ^= 0x3c;
                    break;
                case 3:
                    i1 ^= 0x72;
                    break;
                default:
                    i1 ^= 0x3f;
                    break;
                }
                ac[l] = (char) i1;
                l++;
            } while (l < ac.length);
            msg[j] = (new String(ac)).intern();
        }
        MSG = msg;
    }
}
