/*
 * Identifies a transaction by a business unit group ID and a transaction ID, mapped to JSON by
 * Gson and set through two setters that store the values directly. Equality and hashing use both
 * fields, so two keys with the same IDs match in hash-based collections.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class PceTransactionKey {
  @SerializedName("businessUnitGroupID")
  private String businessUnitGroupID = null;

  @SerializedName("transactionID")
  private String transactionID = null;

  public void setBusinessUnitGroupID(String businessUnitGroupID) {
    this.businessUnitGroupID = businessUnitGroupID;
  }

  public void setTransactionID(String transactionID) {
    this.transactionID = transactionID;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares the exact runtime class, so a subclass never compares equal.
    if (o == null || PceTransactionKey.class != o.getClass()) {
      return false;
    }
    PceTransactionKey inlineObject2 = (PceTransactionKey) o;
    // Both IDs must match as strings, and null matches only null.
    return Objects.equals(this.businessUnitGroupID, inlineObject2.businessUnitGroupID) &&
        Objects.equals(this.transactionID, inlineObject2.transactionID);
  }

  @Override
  public int hashCode() {
    // With both fields null the hash is 17 * 31 * 31 = 16337, and each set ID adds its string hash
    // into the fold.
    int result = 17;
    result = 31 * result + Objects.hashCode(businessUnitGroupID);
    result = 31 * result + Objects.hashCode(transactionID);
    return result;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PceTransactionKey {\n");

    sb.append("  businessUnitGroupID: ").append(businessUnitGroupID).append("\n");
    sb.append("  transactionID: ").append(transactionID).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

}
