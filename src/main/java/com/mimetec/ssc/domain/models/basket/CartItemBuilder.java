/*
 * Mutable holder for one cart entry's code, name, type, value, attribute map and extra detail, all
 * filled by a single chained call.
 */
package com.mimetec.ssc.domain.models.basket;

import java.util.HashMap;

public class CartItemBuilder {
    public String code;
    public String name;
    public String type;
    public String value;
    public HashMap<String, String> attributes;
    public BasketItemExtra detail;

    /**
     * Stores each argument as given, nulls included, keeps the map reference itself, and returns
     * this so creating and filling fit in one expression.
     */
    public CartItemBuilder setAll(String code, String name, String type, String value, HashMap<String, String> attributes, BasketItemExtra detail) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.value = value;
        this.attributes = attributes;
        this.detail = detail;
        return this;
    }
}
