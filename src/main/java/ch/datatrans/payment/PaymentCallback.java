package ch.datatrans.payment;

import http.FormEncoder;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * Body data and content type of a request.
 */
final class PaymentCallback {

    private static final String MESSAGE;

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
                    chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 78 : 57 : 106 : 96 : 59));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = next;
            } while (length > index);
        }
        MESSAGE = new String(chars).intern();
    }

    String contentType;
    byte[] body;

    /**
     * Creates a new instance based on the given content type and body params.
     * @param contentType the request content type
     * @param parameters  the body params map
     * @param charset     the target data charset
     */
    PaymentCallback(String contentType, Map<String, List<String>> parameters, String charset) {
        this(contentType, encodeBody(parameters, charset));
    }

    PaymentCallback(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    private static byte[] encodeBody(Map<String, List<String>> parameters, String charset) {

        try {
            return FormEncoder.encode(parameters, charset)
                    .getBytes();
        } catch (UnsupportedEncodingException e) {
            throw new TechnicalException(MESSAGE, e);
        }
    }

    byte[] getBody() {
        return body;
    }

    String getContentType() {
        return contentType;
    }
}
