/*
 * Pairs a customer-group assignment key with five custom strings as an object Gson maps to JSON,
 * and only the key has a setter. equals, hashCode and toString cover all six fields, and the key
 * takes part through the value methods of PceRetailTransactionCustomerGroupAssignmentKey.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class PceRetailTransactionCustomerGroupAssignment {
	
	/**
	 * Stores the key by reference; changing that key later through its setters changes this
	 * object's hash, so it should not happen while this object is in a hash-based collection.
	 */
	public void setKey(PceRetailTransactionCustomerGroupAssignmentKey key) {
		this.key = key;
	}

	@SerializedName("key")
  private PceRetailTransactionCustomerGroupAssignmentKey key = null;

  @SerializedName("xXCustom01")
  private String xXCustom01 = null;

  @SerializedName("xXCustom02")
  private String xXCustom02 = null;

  @SerializedName("xXCustom03")
  private String xXCustom03 = null;

  @SerializedName("xXCustom04")
  private String xXCustom04 = null;

  @SerializedName("xXCustom05")
  private String xXCustom05 = null;


  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PceRetailTransactionCustomerGroupAssignment pceRetailTransactionCustomerGroupAssignment = (PceRetailTransactionCustomerGroupAssignment) obj;
    // A null key matches only a null key; otherwise the comparison goes to the key's three-string
    // equals, followed by the custom strings.
    return (this.key == null ? pceRetailTransactionCustomerGroupAssignment.key == null : this.key.equals(pceRetailTransactionCustomerGroupAssignment.key)) &&
        (this.xXCustom01 == null ? pceRetailTransactionCustomerGroupAssignment.xXCustom01 == null : this.xXCustom01.equals(pceRetailTransactionCustomerGroupAssignment.xXCustom01)) &&
        (this.xXCustom02 == null ? pceRetailTransactionCustomerGroupAssignment.xXCustom02 == null : this.xXCustom02.equals(pceRetailTransactionCustomerGroupAssignment.xXCustom02)) &&
        (this.xXCustom03 == null ? pceRetailTransactionCustomerGroupAssignment.xXCustom03 == null : this.xXCustom03.equals(pceRetailTransactionCustomerGroupAssignment.xXCustom03)) &&
        (this.xXCustom04 == null ? pceRetailTransactionCustomerGroupAssignment.xXCustom04 == null : this.xXCustom04.equals(pceRetailTransactionCustomerGroupAssignment.xXCustom04)) &&
        (this.xXCustom05 == null ? pceRetailTransactionCustomerGroupAssignment.xXCustom05 == null : this.xXCustom05.equals(pceRetailTransactionCustomerGroupAssignment.xXCustom05));
  }

  @Override
  public int hashCode() {
    // A null key adds 0, while a key whose three strings are all null hashes to 506447, so here
    // the first step gives 527 + 506447 = 506974. A missing key and an empty key therefore hash
    // apart.
    int result = 17;
    result = 31 * result + (this.key == null ? 0: this.key.hashCode());
    result = 31 * result + (this.xXCustom01 == null ? 0: this.xXCustom01.hashCode());
    result = 31 * result + (this.xXCustom02 == null ? 0: this.xXCustom02.hashCode());
    result = 31 * result + (this.xXCustom03 == null ? 0: this.xXCustom03.hashCode());
    result = 31 * result + (this.xXCustom04 == null ? 0: this.xXCustom04.hashCode());
    result = 31 * result + (this.xXCustom05 == null ? 0: this.xXCustom05.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Prints the key's nested block first, then the custom strings, writing "null" for any unset
    // value.
    StringBuilder sb = new StringBuilder();
    sb.append("class PceRetailTransactionCustomerGroupAssignment {\n");
    
    sb.append("  key: ").append(key).append("\n");
    sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
    sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
    sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
    sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
    sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
