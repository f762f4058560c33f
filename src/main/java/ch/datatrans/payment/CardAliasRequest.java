/*
 * Sends the credit-card alias request and turns its reply into an AliasResponse. get() reads the
 * alias URL from the API's session store and builds the body from the API's custom fields, the
 * merchant id, the card and the extra params. It then opens a stream to that URL with this class's
 * option string and hands the text read back to CardEncoder for parsing. The constructor only
 * stores its arguments, so each get() call sends a new request.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Supplier that performs the alias request for a credit card.
 */
class CardAliasRequest implements ThrowingSupplier<AliasResponse> {

    private static final String STREAM_OPTION;

    static {
        // Builds the option string once per class load: each character is XORed with one of five
        // keys chosen by its position modulo 5, and the result is interned.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int next = index;
                while (true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 18 : 83 : 28 : 59 : 110));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            } while (length > index);
        }
        STREAM_OPTION = new String(chars).intern();
    }

    final PaymentApi api;
    final PaymentMethodCreditCard card;
    final Map params;

    CardAliasRequest(PaymentApi api, PaymentMethodCreditCard card, Map params) {
        this.api = api;
        this.card = card;
        this.params = params;
    }

    @Override
    public AliasResponse get() throws BusinessException, IOException {

        URL url = PaymentApi.getSessionStore(api)
                .getAliasUrl();
        String body = CardEncoder.encodeAliasRequest(PaymentApi.getCustomFields(api), PaymentApi.getMerchantId(api), card, params);

        InputStream in = PaymentApi.openStream(api, url, body, STREAM_OPTION);
        return CardEncoder.parseAliasResponse(PaymentApi.readStream(api, in));
    }

}
