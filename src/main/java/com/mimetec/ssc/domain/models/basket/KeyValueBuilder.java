/*
 * Mutable string pair; setAll fills both fields and returns this for chaining.
 */
package com.mimetec.ssc.domain.models.basket;

public class KeyValueBuilder {
    public String key;
    public String value;

    public KeyValueBuilder setAll(String key, String value) {
        this.key = key;
        this.value = value;
        return this;
    }
}
