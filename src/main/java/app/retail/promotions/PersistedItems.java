/*
 * One public, mutable field holds the list; the constructor stores the given list as is.
 */
package app.retail.promotions;

import com.google.gson.annotations.SerializedName;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;

import java.util.List;

/** The basket's line items as they are kept in the preferences (JSON). */
public class PersistedItems {

    /**
     * SerializedName fixes the JSON key, so renaming the field keeps previously stored baskets
     * readable.
     */
    @SerializedName("items")
    public List<OfflineRetailTransactionLineItem> items;

    public PersistedItems(List<OfflineRetailTransactionLineItem> items) {
        this.items = items;
    }
}
