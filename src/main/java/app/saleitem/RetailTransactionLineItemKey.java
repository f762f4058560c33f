/*
 * Identifies one line item within a transaction by business unit group, transaction ID and line
 * sequence number, mapped to JSON through Gson names. Only setters are provided; the three fields
 * together define equals and hashCode, which makes the key usable in hash collections.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class RetailTransactionLineItemKey {

  public RetailTransactionLineItemKey() { }

  @SerializedName(value="businessUnitGroupID")
  private String businessUnitGroupID = null;

  @SerializedName(value="transactionID")
  private String transactionID = null;

  /**
   * Boxed Integer: a missing number stays null, which equals only another null; null and 0 both
   * hash as 0 but are unequal.
   */
  @SerializedName(value="retailTransactionLineItemSequenceNumber")
  private Integer retailTransactionLineItemSequenceNumber = null;

  public void setBusinessUnitGroupID(String businessUnitGroupID) {
    this.businessUnitGroupID = businessUnitGroupID;
  }

  public void setRetailTransactionLineItemSequenceNumber(Integer retailTransactionLineItemSequenceNumber) {
    this.retailTransactionLineItemSequenceNumber = retailTransactionLineItemSequenceNumber;
  }

  public void setTransactionID(String transactionID) {
    this.transactionID = transactionID;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Exact class match, so a subclass instance never compares equal to this type.
    if (obj == null || obj.getClass() != this.getClass()) {
      return false;
    }
    RetailTransactionLineItemKey retailTransactionLineItemKey = (RetailTransactionLineItemKey) obj;
    return (businessUnitGroupID == null ? retailTransactionLineItemKey.businessUnitGroupID == null : businessUnitGroupID.equals(retailTransactionLineItemKey.businessUnitGroupID))
        && (transactionID == null ? retailTransactionLineItemKey.transactionID == null : transactionID.equals(retailTransactionLineItemKey.transactionID))
        && (retailTransactionLineItemSequenceNumber == null ? retailTransactionLineItemKey.retailTransactionLineItemSequenceNumber == null : retailTransactionLineItemSequenceNumber.equals(retailTransactionLineItemKey.retailTransactionLineItemSequenceNumber));
  }

  @Override
  public int hashCode() {
    // Example: with all three fields null the result is ((17*31)*31)*31 = 506447; setting only the
    // sequence number to 1 gives 506448, since Integer.hashCode is the value itself.
    int hashCode = 17;
    hashCode = hashCode * 31 + (businessUnitGroupID == null ? 0 : businessUnitGroupID.hashCode());
    hashCode = hashCode * 31 + (transactionID == null ? 0 : transactionID.hashCode());
    hashCode = hashCode * 31 + (retailTransactionLineItemSequenceNumber == null ? 0 : retailTransactionLineItemSequenceNumber.hashCode());
    return hashCode;
  }

  @Override
  public String toString()  {
    // Output spans several lines and ends in a newline, which the enclosing line item's toString
    // then follows with another.
    StringBuilder sb = new StringBuilder();
    sb.append("class PceRetailTransactionLineItemKey {\n");
    sb.append("  businessUnitGroupID: ").append(businessUnitGroupID).append("\n");
    sb.append("  transactionID: ").append(transactionID).append("\n");
    sb.append("  retailTransactionLineItemSequenceNumber: ").append(retailTransactionLineItemSequenceNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
