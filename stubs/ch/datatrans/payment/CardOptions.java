package ch.datatrans.payment;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the payment SDK's card options of a payment (not in the tree): the values the server sends, handed on as request parameters. */
class CardOptions {
    private final Map<String, String> values = new LinkedHashMap<>();

    void setName(String name) { values.put("name", name); }

    void setEnabled(boolean enabled) { values.put("enabled", String.valueOf(enabled)); }

    void setTitle(String title) { values.put("title", title); }

    void setLabel(String label) { values.put("label", label); }

    void setCode(String code) { values.put("code", code); }

    void setText(String text) { values.put("text", text); }

    void setRequired(boolean required) { values.put("required", String.valueOf(required)); }

    void setLimit(int limit) { values.put("limit", String.valueOf(limit)); }

    void setValue(String value) { values.put("value", value); }

    void setInfo(String info) { values.put("info", info); }

    void setNote(String note) { values.put("note", note); }

    void setTag(String tag) { values.put("tag", tag); }

    void setKey(String key) { values.put("key", key); }

    void setValues(String[] items) {
        if (items == null) return;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) values.put("value" + (i + 1), items[i]);
        }
    }

    void setCount(int count) { values.put("count", String.valueOf(count)); }

    void addParameters(Map<String, String> parameters) {
        parameters.putAll(values);
    }
}
