/*
 * Sends one payment request on a background thread. The constructor only stores its four inputs.
 * When the thread runs, it takes a URL from the api's session store and has CardEncoder build a
 * parameter string from the api's custom fields and the stored values. It then opens a stream to
 * that URL with those parameters and a fixed string, and hands the stream back to the api to read.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

class AsyncRequest extends Thread {
    private static final String streamArgument = decode("");
    final PaymentApi api;
    final PaymentRequest2 request;
    final String parameter;
    final Map extraParameters;

    // Restores a string stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int slot = i % 5;
            chars[i] = (char) (chars[i] ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 47 : 14 : 111 : 17 : 64));
        }
        return new String(chars).intern();
    }

    AsyncRequest(PaymentApi api, PaymentRequest2 request, String parameter, Map extraParameters) {
        this.api = api;
        this.parameter = parameter;
        this.request = request;
        this.extraParameters = extraParameters;
    }

    @Override
    public void run() {
        try {
            URL url = PaymentApi.getSessionStore(this.api).getUrl();
            String parameters = CardEncoder.encodeParameters(PaymentApi.getCustomFields(this.api), this.request, this.parameter, this.extraParameters);
            InputStream inputStream = PaymentApi.openStream(this.api, url, parameters, streamArgument);
            PaymentApi.readStream(this.api, inputStream);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
