package ch.datatrans.payment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's customer details of a payment request (not in the tree): the values the server
 * sends, handed on as request parameters under a prefix.
 */
class PaymentOptions {
    private final Map<String, String> values = new LinkedHashMap<>();

    void setName(String name) { values.put("name", name); }

    void setTitle(String title) { values.put("title", title); }

    void setLabel(String label) { values.put("label", label); }

    void setCode(String code) { values.put("code", code); }

    void setText(String text) { values.put("text", text); }

    void setValue(String value) { values.put("value", value); }

    void setInfo(String info) { values.put("info", info); }

    void fillParameters(Map<String, String> result, String prefix) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            result.put(prefix + entry.getKey(), entry.getValue());
        }
    }

    /** Methods that bill the customer need the customer's name. */
    void validateFields(PaymentMethodType methodType) {
        if (values.get("name") == null) {
            throw new IllegalArgumentException(methodType + ": customer name is required");
        }
    }
}
