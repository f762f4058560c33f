/*
 * Adapts an integer callback into a payment-method selection. Each value it receives is logged and
 * then forwarded to the listener's onMethodSelected, together with the payment method fixed at
 * construction.
 */
package ch.datatrans.payment;

class MethodResultCallback implements IntCallback {

    MethodResultCallback(EvaluationContext evaluationcontext, PaymentMethodListener paymentmethodlistener, PaymentMethod paymentmethod) {
        resultListener = paymentmethodlistener;
        paymentMethod = paymentmethod;
    }

    @Override
    public void onValue(final int status) {
        DebugLog.log(MSG[1]);
        resultListener.onMethodSelected(paymentMethod, status);
    }

    final PaymentMethodListener resultListener;
    final PaymentMethod paymentMethod;
    private static final String MSG[];

    // decodes the message strings
    static {
        final String[] encoded = { "", "" };
        final String[] msg = new String[encoded.length];
        for (int j = 0; j < encoded.length; j++) {
            final char ac[] = encoded[j].toCharArray();
            int l = 0;
            do {
                int i1 = ac[l];
                switch (l % 5) {
                case 0:
                    i1 ^= 0x3f;
                    break;
                case 1:
                case 2:
                    i1 ^= 0x1a;
                    break;
                case 3:
                    i1 ^= 9;
                    break;
                default:
                    i1 ^= 0x79;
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
