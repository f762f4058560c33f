/*
 * Identifies a promotion trigger by four fields: the trigger sequence number, the line item
 * sequence number, the business unit group and the transaction, mapped to JSON by Gson. Each
 * setter stores its value directly, and there are no getters. Unlike the other key types here,
 * hashing uses Objects.hash and the text form is a single line.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class PceSaleReturnLineItemPromotionTriggerKey {
    @SerializedName("triggerSequenceNumber")
    private Integer triggerSequenceNumber = null;

    @SerializedName("retailTransactionLineItemSequenceNumber")
    private Integer retailTransactionLineItemSequenceNumber = null;

    @SerializedName("businessUnitGroupID")
    private String businessUnitGroupID = null;

    @SerializedName("transactionID")
    private String transactionID = null;


    /**
     * Accepts null, which leaves the number absent rather than zero.
     */
    public void setTriggerSequenceNumber(Integer triggerSequenceNumber) {
        this.triggerSequenceNumber = triggerSequenceNumber;
    }

    public void setRetailTransactionLineItemSequenceNumber(Integer retailTransactionLineItemSequenceNumber) {
        this.retailTransactionLineItemSequenceNumber = retailTransactionLineItemSequenceNumber;
    }

    public void setBusinessUnitGroupID(String businessUnitGroupID) {
        this.businessUnitGroupID = businessUnitGroupID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }


    /**
     * Compares the exact runtime class, so subclasses never compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PceSaleReturnLineItemPromotionTriggerKey.class != o.getClass()) {
            return false;
        }
        PceSaleReturnLineItemPromotionTriggerKey saleReturnLineItemPromotionTriggerKey = (PceSaleReturnLineItemPromotionTriggerKey) o;
        // Integer fields compare by value through Objects.equals, and nulls match only nulls.
        return Objects.equals(this.triggerSequenceNumber, saleReturnLineItemPromotionTriggerKey.triggerSequenceNumber) &&
                Objects.equals(this.retailTransactionLineItemSequenceNumber, saleReturnLineItemPromotionTriggerKey.retailTransactionLineItemSequenceNumber) &&
                Objects.equals(this.businessUnitGroupID, saleReturnLineItemPromotionTriggerKey.businessUnitGroupID) &&
                Objects.equals(this.transactionID, saleReturnLineItemPromotionTriggerKey.transactionID);
    }

    /**
     * Objects.hash wraps the four fields in an array and applies Arrays.hashCode, which starts at
     * 1 rather than 17; with all fields null the result is 31^4 = 923521.
     */
    @Override
    public int hashCode() {
        return Objects.hash(triggerSequenceNumber, retailTransactionLineItemSequenceNumber, businessUnitGroupID, transactionID);
    }

    /**
     * Strings are wrapped in single quotes and integers are not, so a null string prints as 'null'
     * while a null integer prints as null.
     */
    @Override
    public String toString() {
        return "PceSaleReturnLineItemPromotionTriggerKey{" +
                "triggerSequenceNumber=" + triggerSequenceNumber +
                ", retailTransactionLineItemSequenceNumber=" + retailTransactionLineItemSequenceNumber +
                ", businessUnitGroupID='" + businessUnitGroupID + '\'' +
                ", transactionID='" + transactionID + '\'' +
                '}';
    }
}
