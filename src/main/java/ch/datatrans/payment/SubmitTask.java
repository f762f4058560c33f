/*
 * Runs one submit round for a PaymentSession. It shows the session's result handler, then fetches
 * a JSON response from the session's listener for the request data and the session id as a string.
 * It parses that response with ServerResponse, lets it fill the PaymentConfig, and branches on the
 * amount.
 */
package ch.datatrans.payment;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitTask implements Runnable {
    private static final String messagePrefix = decode("");
    final PaymentSession session;
    final String requestData;
    final PaymentConfig config;

    // Restores a string stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int slot = i % 5;
            chars[i] = (char) (chars[i] ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 90 : 5 : 25 : 59 : 52));
        }
        return new String(chars).intern();
    }

    SubmitTask(PaymentSession session, String requestData, PaymentConfig config) {
        this.session = session;
        this.requestData = requestData;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            PaymentSession.getResultHandler(this.session).show();
            JSONObject json = PaymentSession.getListener(this.session).getJsonResponse(this.requestData, PaymentSession.getSessionId(this.session).toString());
            ServerResponse parser = new ServerResponse(json);
            parser.fillRequest(this.config);
            // A positive amount takes the authorization path; anything hasPositiveAmount rejects
            // takes the transaction path.
            if (parser.hasPositiveAmount()) {
                PaymentSession.handleAuthorization(this.session, parser);
            } else {
                PaymentSession.handleTransaction(this.session, parser);
            }
        } catch (JSONException e) {
            PaymentSession.getStore(this.session).onError(new TechnicalException(messagePrefix + e.getMessage()), null);
        } catch (Exception e) {
            PaymentSession.getStore(this.session).onError(e, null);
        }
    }
}
