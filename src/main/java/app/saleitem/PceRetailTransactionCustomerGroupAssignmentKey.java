/*
 * Identifies one group assignment by its customer group, customer and address type strings, which
 * Gson maps to JSON. Three setters fill them and there are no getters. equals, hashCode and
 * toString use all three fields in the same order.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class PceRetailTransactionCustomerGroupAssignmentKey {
  @SerializedName("customerGroupID")
  private String customerGroupID = null;

  @SerializedName("customerID")
  private String customerID = null;

  @SerializedName("addressTypeCode")
  private String addressTypeCode = null;


  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PceRetailTransactionCustomerGroupAssignmentKey pceRetailTransactionCustomerGroupAssignmentKey = (PceRetailTransactionCustomerGroupAssignmentKey) obj;
    // All three strings must match exactly and case-sensitively, with null matching only null; a
    // mismatch in the first one ends the check.
    return (this.customerGroupID == null ? pceRetailTransactionCustomerGroupAssignmentKey.customerGroupID == null : this.customerGroupID.equals(pceRetailTransactionCustomerGroupAssignmentKey.customerGroupID)) &&
        (this.customerID == null ? pceRetailTransactionCustomerGroupAssignmentKey.customerID == null : this.customerID.equals(pceRetailTransactionCustomerGroupAssignmentKey.customerID)) &&
        (this.addressTypeCode == null ? pceRetailTransactionCustomerGroupAssignmentKey.addressTypeCode == null : this.addressTypeCode.equals(pceRetailTransactionCustomerGroupAssignmentKey.addressTypeCode));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // With all three null the steps run 17 → 527 → 16337 → 506447; a set string adds its hash at
    // its own step, so the order of fields matters.
    result = 31 * result + (this.customerGroupID == null ? 0: this.customerGroupID.hashCode());
    result = 31 * result + (this.customerID == null ? 0: this.customerID.hashCode());
    result = 31 * result + (this.addressTypeCode == null ? 0: this.addressTypeCode.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PceRetailTransactionCustomerGroupAssignmentKey {\n");
    
    sb.append("  customerGroupID: ").append(customerGroupID).append("\n");
    sb.append("  customerID: ").append(customerID).append("\n");
    sb.append("  addressTypeCode: ").append(addressTypeCode).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

/**
 * Each setter changes this key's equality and hash, and those of any assignment holding it, so do
 * not call one on a key already used in a hash-based collection.
 */
public void setAddressTypeCode(String addressTypeCode) {
	this.addressTypeCode = addressTypeCode;
}

public void setCustomerGroupID(String customerGroupID) {
	this.customerGroupID = customerGroupID;
}

public void setCustomerID(String customerID) {
	this.customerID = customerID;
}
}
