/*
 * Fixed set of additional-property keys, each carrying the exact string that getKeyName returns,
 * set once in the constructor.
 */
package com.mimetec.ssc.domain.models.transaction;

public enum SSCAdditionalPropertiesKey {
    BATCH_LOT("BatchLot"),
    BEST_BEFORE_DATE("BestBeforeDate"),
    ORIGIN("Origin"),
    /**
     * The key string differs from the constant's own name here.
     */
    PRICE_TYPE_MODE("PriceTypeCode");


    private final String keyName;

    SSCAdditionalPropertiesKey(String keyName) {
        this.keyName = keyName;
    }

    public final String getKeyName() {
        return this.keyName;
    }
}
