/*
 * A request body of ten Strings, filled together by setAll, which returns this for chaining.
 */
package com.mimetec.ssc.domain.models.basket;

/** Request body of one item lookup after a scan (ScannedItemViewModel); filled in one chained call like CartItemBuilder. */
public class PromotionItemBuilder {
    public String barcodeValue;
    public String depotNumber;
    public String sequence;
    /**
     * Quantity and price are Strings, so any number formatting happens before setAll.
     */
    public String quantity;
    public String priceValue;
    public String vlnNumber;
    public String basketItemIdentity;
    public String customer;
    public String priceMode;
    public String transactionTemplateCode;

    /**
     * Its parameter order is the order BasketTaxDependency passes the fields to the service; a
     * swap compiles silently, and each call replaces all ten, nulls included.
     */
    public PromotionItemBuilder setAll(String barcodeValue, String depotNumber, String sequence, String quantity, String priceValue, String vlnNumber, String basketItemIdentity, String customer, String priceMode, String transactionTemplateCode) {
        this.barcodeValue = barcodeValue;
        this.depotNumber = depotNumber;
        this.sequence = sequence;
        this.quantity = quantity;
        this.priceValue = priceValue;
        this.vlnNumber = vlnNumber;
        this.basketItemIdentity = basketItemIdentity;
        this.customer = customer;
        this.priceMode = priceMode;
        this.transactionTemplateCode = transactionTemplateCode;
        return this;
    }
}
