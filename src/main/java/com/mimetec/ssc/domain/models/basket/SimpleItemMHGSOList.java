/*
 * Serializable record of one merchandise hierarchy group entry, with its status and its effective
 * and expiration timestamps.
 */
package com.mimetec.ssc.domain.models.basket;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SimpleItemMHGSOList implements Serializable {
    public String merchandiseHierarchyGroupId;
    public String merchandiseHierarchyGroupIDQualifier;
    public String statusCode;
    /**
     * Gson writes this field as effectiveDate but reads either key; the expiration field below
     * works the same way.
     */
    @SerializedName(value = "effectiveDate", alternate = "timeStampEffective")
    public String timeStampEffective;
    @SerializedName(value = "expirationDate", alternate = "timeStampExpiration")
    public String timeStampExpiration;
}
