package ch.datatrans.payment;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the payment SDK's status request (not in the tree): posts the values, answers transaction id and app token. */
class PostRequestCall implements ThrowingSupplier<StringPair> {
    private final PaymentApi api;
    private final String transactionId;
    private final Map<String, String> values;

    PostRequestCall(PaymentApi api, String transactionId, Map<String, String> values) {
        this.api = api;
        this.transactionId = transactionId;
        this.values = values;
    }

    @Override
    public StringPair get() throws BusinessException, IOException {
        JSONObject body = new JSONObject(values);
        try {
            body.put("transactionId", transactionId);
        } catch (org.json.JSONException e) {
            throw new TechnicalException(transactionId, e);
        }
        String text = PaymentApi.readStream(api, PaymentApi.openStream(api,
                PaymentApi.getSessionStore(api).getUrl(), body.toString(), "application/json"));
        return CardEncoder.parseStatusResponse(text);
    }
}
