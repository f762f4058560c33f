/*
 * Holds the fields that identify a merchandise hierarchy group on a sale or return line item, and
 * Gson maps them to and from JSON under the @SerializedName names. Values go in only through the
 * setters, which store what they are given, or through Gson writing the private fields directly;
 * there are no getters. equals, hashCode and toString all cover the same five fields, so two keys
 * built from the same values match in hash-based collections.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class PceSaleReturnLineItemMerchandiseHierarchyGroupKey {
    /**
     * The JSON name matches the field name exactly, so renaming the Java field keeps the wire
     * format only while this annotation value stays unchanged.
     */
    @SerializedName("retailTransactionLineItemSequenceNumber")
    private Integer retailTransactionLineItemSequenceNumber = null;

    @SerializedName("merchandiseHierarchyGroupIDQualifier")
    private String merchandiseHierarchyGroupIDQualifier = null;

    @SerializedName("merchandiseHierarchyGroupID")
    private String merchandiseHierarchyGroupID = null;

    @SerializedName("businessUnitGroupID")
    private String businessUnitGroupID = null;

    @SerializedName("transactionID")
    private String transactionID = null;

    public void setBusinessUnitGroupID(String businessUnitGroupID) {
        this.businessUnitGroupID = businessUnitGroupID;
    }

    public void setMerchandiseHierarchyGroupID(String merchandiseHierarchyGroupID) {
        this.merchandiseHierarchyGroupID = merchandiseHierarchyGroupID;
    }

    public void setMerchandiseHierarchyGroupIDQualifier(String merchandiseHierarchyGroupIDQualifier) {
        this.merchandiseHierarchyGroupIDQualifier = merchandiseHierarchyGroupIDQualifier;
    }

    public void setRetailTransactionLineItemSequenceNumber(Integer retailTransactionLineItemSequenceNumber) {
        this.retailTransactionLineItemSequenceNumber = retailTransactionLineItemSequenceNumber;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }


    /**
     * Compares the exact runtime class instead of using instanceof, so a subclass instance is
     * never equal to this type.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PceSaleReturnLineItemMerchandiseHierarchyGroupKey.class != o.getClass()) {
            return false;
        }
        PceSaleReturnLineItemMerchandiseHierarchyGroupKey saleReturnLineItemMerchandiseHierarchyGroupKey = (PceSaleReturnLineItemMerchandiseHierarchyGroupKey) o;
        // Each pair goes through Objects.equals, so two nulls count as equal and a null never
        // equals a set value.
        return Objects.equals(this.retailTransactionLineItemSequenceNumber, saleReturnLineItemMerchandiseHierarchyGroupKey.retailTransactionLineItemSequenceNumber) &&
                Objects.equals(this.merchandiseHierarchyGroupIDQualifier, saleReturnLineItemMerchandiseHierarchyGroupKey.merchandiseHierarchyGroupIDQualifier) &&
                Objects.equals(this.merchandiseHierarchyGroupID, saleReturnLineItemMerchandiseHierarchyGroupKey.merchandiseHierarchyGroupID) &&
                Objects.equals(this.businessUnitGroupID, saleReturnLineItemMerchandiseHierarchyGroupKey.businessUnitGroupID) &&
                Objects.equals(this.transactionID, saleReturnLineItemMerchandiseHierarchyGroupKey.transactionID);
    }

    /**
     * Starts at 17 and folds in each field as 31 * result + field hash, over the same field set as
     * equals.
     */
    @Override
    public int hashCode() {
        int result = 17;
        // A null field adds 0, so a key whose five fields are all null hashes to 17 * 31^5 =
        // 486695567.
        result = 31 * result + Objects.hashCode(retailTransactionLineItemSequenceNumber);
        result = 31 * result + Objects.hashCode(merchandiseHierarchyGroupIDQualifier);
        result = 31 * result + Objects.hashCode(merchandiseHierarchyGroupID);
        result = 31 * result + Objects.hashCode(businessUnitGroupID);
        result = 31 * result + Objects.hashCode(transactionID);
        return result;
    }

    /**
     * Writes one "name: value" line per field inside a class header, and null fields print as the
     * word null.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceSaleReturnLineItemMerchandiseHierarchyGroupKey {\n");
        sb.append("  retailTransactionLineItemSequenceNumber: ").append(retailTransactionLineItemSequenceNumber).append("\n");
        sb.append("  merchandiseHierarchyGroupIDQualifier: ").append(merchandiseHierarchyGroupIDQualifier).append("\n");
        sb.append("  merchandiseHierarchyGroupID: ").append(merchandiseHierarchyGroupID).append("\n");
        sb.append("  businessUnitGroupID: ").append(businessUnitGroupID).append("\n");
        sb.append("  transactionID: ").append(transactionID).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

}
