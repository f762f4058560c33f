/*
 * A request body with two fill methods that differ only in whether priceMode is set.
 */
package com.mimetec.ssc.domain.models.basket;

/** Request body of one item lookup after a scan (ScannedItemViewModel); filled in one chained call like CartItemBuilder. */
public class WeightItemBuilder {
    public String barcodeValue;
    public String depotNumber;
    public String sequence;
    public String priceValue;
    public String priceMode;

    /**
     * Leaves priceMode untouched: null on a fresh object, or the earlier value after
     * setAllWithPrice.
     */
    public WeightItemBuilder setAll(String barcodeValue, String depotNumber, String sequence, String priceValue) {
        this.barcodeValue = barcodeValue;
        this.depotNumber = depotNumber;
        this.sequence = sequence;
        this.priceValue = priceValue;
        return this;
    }

    /**
     * Overwrites all five fields, priceMode included, and returns this.
     */
    public WeightItemBuilder setAllWithPrice(String barcodeValue, String depotNumber, String sequence, String priceValue, String priceMode) {
        this.barcodeValue = barcodeValue;
        this.depotNumber = depotNumber;
        this.sequence = sequence;
        this.priceValue = priceValue;
        this.priceMode = priceMode;
        return this;
    }
}
