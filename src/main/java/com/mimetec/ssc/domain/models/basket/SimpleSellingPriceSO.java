/*
 * Serializable price record with a type code, an amount, a description, and effective and
 * expiration dates kept as strings.
 */
package com.mimetec.ssc.domain.models.basket;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SimpleSellingPriceSO implements Serializable {
    public String priceTypeCode;
    public String priceEffectiveDate;
    public String priceExpirationDate;
    public double priceAmount;
    public String description;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
}
