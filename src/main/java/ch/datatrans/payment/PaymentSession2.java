/*
 * Holds the state of one alias-based payment. The summary and method are fixed at construction,
 * while the alias, refId, return URL, currency, extras and card options can be set later and start
 * as null, apart from the extras.
 */
package ch.datatrans.payment;

import java.util.HashMap;
import java.util.Map;

class PaymentSession2 extends NamedValue {

    private PaymentRequest2 summary;

    private AliasPaymentMethod method;

    private String alias;

    private String refId;

    private String returnUrl;

    private String currency;

    private Map<String, String> extras;

    private CardOptions options;

    PaymentSession2(String alias, PaymentRequest2 summary, AliasPaymentMethod method) {

        // The constructor's alias goes only to NamedValue. The alias field stays null until
        // setAlias is called, so getAlias and the superclass value can differ.
        super(alias);

        this.summary = summary;
        this.method = method;
        // Extras start as an empty mutable map, so callers can put entries without a null check.
        // setExtras replaces the map reference itself.
        this.extras = new HashMap<>();

    }

    CardOptions getOptions() {
        return options;
    }

    PaymentRequest2 getSummary() {
        return summary;
    }

    Map<String, String> getExtras() {
        return extras;
    }

    void setOptions(CardOptions options) {
        this.options = options;
    }

    void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    AliasPaymentMethod getMethod() {
        return method;
    }

    void setAlias(String alias) {
        this.alias = alias;
    }

    String getAlias() {
        return alias;
    }

    void setCurrency(String currency) {
        this.currency = currency;
    }

    String getCurrency() {
        return currency;
    }

    void setRefId(String refId) {
        this.refId = refId;
    }

    String getRefId() {
        return refId;
    }

    void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    String getReturnUrl() {
        return returnUrl;
    }

}
