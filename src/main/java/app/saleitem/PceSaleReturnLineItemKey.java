/*
 * Groups three Gson-mapped values, a business unit group ID, a transaction ID and a line item
 * sequence number, each bound to the JSON key of the same name and used as the key object of
 * PceSaleReturnLineItem. equals and hashCode use all three, so two keys match only when every part
 * matches, with null matching null.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class PceSaleReturnLineItemKey {

    //class Arguments
    //region Arguments
    @SerializedName("businessUnitGroupID")
    private String businessUnitGroupID = null;
    @SerializedName("transactionID")
    private String transactionID = null;
    /**
     * An Integer, so a missing sequence number stays null rather than 0, and keys with null and
     * with 0 are unequal.
     */
    @SerializedName("retailTransactionLineItemSequenceNumber")
    private Integer retailTransactionLineItemSequenceNumber = null;
    //endregion

    //methods

    public Integer getRetailTransactionLineItemSequenceNumber() {
        return retailTransactionLineItemSequenceNumber;
    }

    public void setBusinessUnitGroupID(String businessUnitGroupID) {
        this.businessUnitGroupID = businessUnitGroupID;
    }

    public void setRetailTransactionLineItemSequenceNumber(Integer retailTransactionLineItemSequenceNumber) {
        this.retailTransactionLineItemSequenceNumber = retailTransactionLineItemSequenceNumber;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * Requires an exact class match, then compares each part null-safely in declaration order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (PceSaleReturnLineItemKey.class != o.getClass())
            return false;
        PceSaleReturnLineItemKey other = (PceSaleReturnLineItemKey) o;
        if ((this.businessUnitGroupID == null) ? (other.businessUnitGroupID != null) : !this.businessUnitGroupID.equals(other.businessUnitGroupID))
            return false;
        if ((this.transactionID == null) ? (other.transactionID != null) : !this.transactionID.equals(other.transactionID))
            return false;
        if ((this.retailTransactionLineItemSequenceNumber == null) ? (other.retailTransactionLineItemSequenceNumber != null) : !this.retailTransactionLineItemSequenceNumber.equals(other.retailTransactionLineItemSequenceNumber))
            return false;
        return true;
    }

    /**
     * With all three parts null the result is ((17*31)*31)*31 = 506447; with only the sequence
     * number set to 5 it is 16337*31+5 = 506452.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + ((businessUnitGroupID == null) ? 0 : businessUnitGroupID.hashCode());
        result = prime * result + ((transactionID == null) ? 0 : transactionID.hashCode());
        result = prime * result + ((retailTransactionLineItemSequenceNumber == null) ? 0 : retailTransactionLineItemSequenceNumber.hashCode());
        return result;
    }

    /**
     * Prints each part on its own indented line; PceSaleReturnLineItem's toString inserts this
     * text as is after its "key:" label.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceSaleReturnLineItemKey {\n");
        sb.append("  businessUnitGroupID: ").append(businessUnitGroupID).append("\n");
        sb.append("  transactionID: ").append(transactionID).append("\n");
        sb.append("  retailTransactionLineItemSequenceNumber: ").append(retailTransactionLineItemSequenceNumber).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
