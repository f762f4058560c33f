/*
 * A request body of four Strings filled together by setAll, which returns this for chaining.
 */
package com.mimetec.ssc.domain.models.basket;

/** Request body of one item lookup after a scan (ScannedItemViewModel); filled in one chained call like CartItemBuilder. */
public class SelfserviceEslItemBuilder {
    public String barcodeValue;
    public String etc;
    public String priceMode;
    public String eslNetworkId;

    /**
     * Overwrites all four, nulls included; misordered String arguments still compile.
     */
    public SelfserviceEslItemBuilder setAll(String barcodeValue, String etc, String priceMode, String eslNetworkId) {
        this.barcodeValue = barcodeValue;
        this.etc = etc;
        this.priceMode = priceMode;
        this.eslNetworkId = eslNetworkId;
        return this;
    }
}
