package ch.datatrans.payment;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the payment SDK's transaction init (not in the tree): answers the new transaction id. */
class Encoding implements ThrowingSupplier<RegisterResponse> {
    private final PaymentApi api;
    private final String merchantId;
    private final String reference;
    private final Map<String, String> values;

    Encoding(PaymentApi api, String merchantId, String reference, Map<String, String> values) {
        this.api = api;
        this.merchantId = merchantId;
        this.reference = reference;
        this.values = values;
    }

    @Override
    public RegisterResponse get() throws BusinessException, IOException {
        JSONObject body = new JSONObject(values);
        try {
            body.put("merchantId", merchantId).put("refno", reference);
        } catch (org.json.JSONException e) {
            throw new TechnicalException(reference, e);
        }
        JSONObject json = CardEncoder.parse(PaymentApi.readStream(api, PaymentApi.openStream(api,
                PaymentApi.getSessionStore(api).getUrl(), body.toString(), "application/json")));
        return new RegisterResponse(json.optString("transactionId", null));
    }
}
