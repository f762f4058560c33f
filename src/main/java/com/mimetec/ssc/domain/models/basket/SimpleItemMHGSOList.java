package com.mimetec.ssc.domain.models.basket;

import java.io.Serializable;

/**
 * The effective and expiration timestamps are kept as raw strings and are not parsed here.
 */
public class SimpleItemMHGSOList implements Serializable {
    public String merchandiseHierarchyGroupId;
    public String merchandiseHierarchyGroupIDQualifier;
    public String statusCode;
    @ne.c_2(value = "effectiveDate", alternate = "timeStampEffective")
    public String timeStampEffective;
    @ne.c_2(value = "expirationDate", alternate = "timeStampExpiration")
    public String timeStampExpiration;
}
