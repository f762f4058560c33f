package ch.datatrans.payment;

import org.json.JSONObject;

import java.io.IOException;

/** Stand-in for the payment SDK's alias lookup (not in the tree): the alias made for a transaction. */
class AliasInfoCall implements ThrowingSupplier<KeyValue> {
    private final PaymentApi api;
    private final NamedValue transaction;

    AliasInfoCall(PaymentApi api, NamedValue transaction) {
        this.api = api;
        this.transaction = transaction;
    }

    @Override
    public KeyValue get() throws BusinessException, IOException {
        String body = "{\"transactionId\":" + JSONObject.quote(transaction.getName()) + "}";
        JSONObject json = CardEncoder.parse(PaymentApi.readStream(api, PaymentApi.openStream(api,
                PaymentApi.getSessionStore(api).getAliasUrl(), body, "application/json")));
        return new KeyValue(0, transaction.getName(), null, json.optString("alias", null));
    }
}
