/*
 * Holds the same fields as the cart item holder, plus a status and a label, all set together by
 * one chained setAll call.
 */
package com.mimetec.ssc.domain.models.basket;

import java.util.HashMap;

public class ItemAttributesBuilder {
    public String code;
    public String name;
    public String type;
    public String value;
    public HashMap<String, String> attributes;
    public String status;
    public String label;
    public BasketItemExtra detail;

    /**
     * Arguments are positional and mostly Strings, with status and label placed between attributes
     * and detail, so two swapped strings compile without any error.
     */
    public ItemAttributesBuilder setAll(String code, String name, String type, String value, HashMap<String, String> attributes, String status, String label, BasketItemExtra detail) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.value = value;
        this.attributes = attributes;
        this.status = status;
        this.label = label;
        this.detail = detail;
        return this;
    }

}
