/*
 * Holds a key string and a value string, set once in the constructor and read only through
 * getters.
 */
package ch.datatrans.payment;

final class KeyValue {
    private String key;
    private String value;

    KeyValue(int index, String key, String extra, String value) {
        this.key = key;
        this.value = value;
    }

    String getKey() {
        return this.key;
    }

    String getValue() {
        return this.value;
    }
}
