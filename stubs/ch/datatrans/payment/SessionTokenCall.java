package ch.datatrans.payment;

import org.json.JSONObject;

import java.io.IOException;

/** Stand-in for the payment SDK's alias check (not in the tree): whether an alias may pay for a reference, and the session it gets. */
class SessionTokenCall implements ThrowingSupplier<OperationResult> {
    private final PaymentApi api;
    private final boolean zeroAmount;
    private final String alias;
    private final String reference;

    SessionTokenCall(PaymentApi api, boolean zeroAmount, String alias, String reference) {
        this.api = api;
        this.zeroAmount = zeroAmount;
        this.alias = alias;
        this.reference = reference;
    }

    @Override
    public OperationResult get() throws BusinessException, IOException {
        String body = "{\"alias\":" + JSONObject.quote(alias) + ",\"refno\":" + JSONObject.quote(reference)
                + ",\"zeroAmount\":" + zeroAmount + "}";
        JSONObject json = CardEncoder.parse(PaymentApi.readStream(api, PaymentApi.openStream(api,
                PaymentApi.getSessionStore(api).getTokenUrl(), body, "application/json")));
        return new OperationResult(json.optBoolean("success"), json.optString("sessionId", null));
    }
}
