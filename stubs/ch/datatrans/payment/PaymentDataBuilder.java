package ch.datatrans.payment;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Stand-in for the payment SDK's Google Pay request builder (not in the tree): a Google Pay API version 2 request for
 * card payments in the configured networks, and the payments client.
 */
class PaymentDataBuilder {
    private final PaymentResponse2 config;

    PaymentDataBuilder(PaymentResponse2 config) {
        this.config = config;
    }

    JSONObject buildRequestJson(PaymentRequest2 payment) throws JSONException {
        JSONArray networks = new JSONArray();
        for (PaymentMethodType type : config.getPaymentMethodTypes()) {
            networks.put(type.name());
        }
        JSONObject card = new JSONObject()
                .put("type", "CARD")
                .put("parameters", new JSONObject()
                        .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                        .put("allowedCardNetworks", networks));
        JSONObject request = new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", new JSONArray().put(card))
                .put("merchantInfo", new JSONObject().put("merchantName", config.getLabel()));
        if (payment != null) {
            request.put("transactionInfo", new JSONObject()
                    .put("totalPriceStatus", "FINAL")
                    .put("totalPrice", new BigDecimal(payment.getAmount()).movePointLeft(2).toPlainString())
                    .put("currencyCode", payment.getCurrency().toUpperCase(Locale.ROOT)));
        }
        return request;
    }

    ad.m_2 createClient(Activity activity, boolean showProgress) {
        return new ad.m_2();
    }
}
