/*
 * Requests a token for a payment and parses the reply into a Token. get() reads the token URL from
 * the API's session store and encodes the custom fields, the given token, the payment request and
 * the method type into a body. It sends the body through the API's stream with this class's option
 * string and passes the text read back to CardEncoder. The constructor only stores its arguments,
 * so all network work happens in get(), and each call sends a fresh request.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Supplier that performs the token request. This instance stores references to the request data.
 */
class ContextLookup implements ThrowingSupplier<Token> {

    private static final String STREAM_OPTION;

    static {
        // Each character is XORed with one of five keys picked by its position modulo 5, and the
        // interned result becomes the option string.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int next = index;
                while (true) {
                    char c = chars[index];
                    int keyIndex = next % 5;
                    chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 64 : 42 : 90 : 127 : 97));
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
    final String token;
    final PaymentRequest2 payload;
    final PaymentMethodType type;

    ContextLookup(PaymentApi api, String token, PaymentRequest2 payload, PaymentMethodType type) {

        this.api = api;
        this.token = token;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public Token get() throws BusinessException, IOException {

        URL url = PaymentApi.getSessionStore(api)
                .getTokenUrl();
        String body =
                CardEncoder.encodeTokenRequest(PaymentApi.getCustomFields(api), token, payload, type);

        InputStream in = PaymentApi.openStream(api, url, body, STREAM_OPTION);
        return CardEncoder.parseTokenResponse(PaymentApi.readStream(api, in));
    }

}
