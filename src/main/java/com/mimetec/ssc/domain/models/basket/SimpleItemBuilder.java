/*
 * A request body of four Strings and a map, filled together by setAll, which returns this.
 */
package com.mimetec.ssc.domain.models.basket;

import java.util.HashMap;

/** Request body of one item lookup after a scan (ScannedItemViewModel); filled in one chained call like CartItemBuilder. */
public class SimpleItemBuilder {
    public String barcodeValue;
    public String depotNumber;
    public String sequence;
    public String priceMode;
    /**
     * Stored by reference, so later changes to the caller's map show up here.
     */
    public HashMap<String, String> customAttributes;

    /**
     * Overwrites all five fields, nulls included.
     */
    public SimpleItemBuilder setAll(String barcodeValue, String depotNumber, String sequence, String priceMode, HashMap<String, String> customAttributes) {
        this.barcodeValue = barcodeValue;
        this.depotNumber = depotNumber;
        this.sequence = sequence;
        this.priceMode = priceMode;
        this.customAttributes = customAttributes;
        return this;
    }
}
