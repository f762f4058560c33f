/*
 * The only lookup body here without a barcodeValue; setAll fills its five fields and returns this.
 */
package com.mimetec.ssc.domain.models.basket;

import java.util.HashMap;

/** Request body of one item lookup after a scan (ScannedItemViewModel); filled in one chained call like CartItemBuilder. */
public class ScaleItemBuilder {
    public String depotNumber;
    public String sequence;
    public String priceMode;
    public String priceValue;
    /**
     * Stored by reference, so later changes to the caller's map show up in this body.
     */
    public HashMap<String, String> customAttributes;

    /**
     * Overwrites all five fields, nulls included.
     */
    public ScaleItemBuilder setAll(String depotNumber, String sequence, String priceMode, String priceValue, HashMap<String, String> customAttributes) {
        this.depotNumber = depotNumber;
        this.sequence = sequence;
        this.priceMode = priceMode;
        this.priceValue = priceValue;
        this.customAttributes = customAttributes;
        return this;
    }
}
