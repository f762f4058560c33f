/*
 * Describes one customer within a transaction as a CustomerKey plus a list of customer-group
 * assignments, which Gson maps to JSON. Callers fill the key and the assignment list through
 * setters, and the five custom strings are filled only by Gson. The class has no getters. equals,
 * hashCode and toString cover all seven fields, and the list takes part through List.equals and
 * List.hashCode.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PceRetailTransactionCustomer {
	
	/**
	 * Stores the key reference as given; it takes part in equals and hashCode through
	 * CustomerKey's own methods, and null is accepted.
	 */
	public void setKey(CustomerKey key) {
		this.key = key;
	}

	/**
	 * Keeps the caller's list itself, so items added to it later change this customer's equality
	 * and hash.
	 */
	public void setRetailTransactionCustomerGroupAssignmentList(List<PceRetailTransactionCustomerGroupAssignment> retailTransactionCustomerGroupAssignmentList) {
		this.retailTransactionCustomerGroupAssignmentList = retailTransactionCustomerGroupAssignmentList;
	}
	
	@SerializedName("key")
  private CustomerKey key = null;

  @SerializedName("retailTransactionCustomerGroupAssignmentList")
  private List<PceRetailTransactionCustomerGroupAssignment> retailTransactionCustomerGroupAssignmentList = null;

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
    PceRetailTransactionCustomer pceRetailTransactionCustomer = (PceRetailTransactionCustomer) obj;
    // Assignment lists match only with equal sizes and equal elements in the same order. An empty
    // list and null do not match, since null matches only null.
    return (this.key == null ? pceRetailTransactionCustomer.key == null : this.key.equals(pceRetailTransactionCustomer.key)) &&
        (this.retailTransactionCustomerGroupAssignmentList == null ? pceRetailTransactionCustomer.retailTransactionCustomerGroupAssignmentList == null : this.retailTransactionCustomerGroupAssignmentList.equals(pceRetailTransactionCustomer.retailTransactionCustomerGroupAssignmentList)) &&
        (this.xXCustom01 == null ? pceRetailTransactionCustomer.xXCustom01 == null : this.xXCustom01.equals(pceRetailTransactionCustomer.xXCustom01)) &&
        (this.xXCustom02 == null ? pceRetailTransactionCustomer.xXCustom02 == null : this.xXCustom02.equals(pceRetailTransactionCustomer.xXCustom02)) &&
        (this.xXCustom03 == null ? pceRetailTransactionCustomer.xXCustom03 == null : this.xXCustom03.equals(pceRetailTransactionCustomer.xXCustom03)) &&
        (this.xXCustom04 == null ? pceRetailTransactionCustomer.xXCustom04 == null : this.xXCustom04.equals(pceRetailTransactionCustomer.xXCustom04)) &&
        (this.xXCustom05 == null ? pceRetailTransactionCustomer.xXCustom05 == null : this.xXCustom05.equals(pceRetailTransactionCustomer.xXCustom05));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.key == null ? 0: this.key.hashCode());
    // An empty list hashes to 1 under the List contract, while null adds 0, so empty and missing
    // lists also hash differently.
    result = 31 * result + (this.retailTransactionCustomerGroupAssignmentList == null ? 0: this.retailTransactionCustomerGroupAssignmentList.hashCode());
    result = 31 * result + (this.xXCustom01 == null ? 0: this.xXCustom01.hashCode());
    result = 31 * result + (this.xXCustom02 == null ? 0: this.xXCustom02.hashCode());
    result = 31 * result + (this.xXCustom03 == null ? 0: this.xXCustom03.hashCode());
    result = 31 * result + (this.xXCustom04 == null ? 0: this.xXCustom04.hashCode());
    result = 31 * result + (this.xXCustom05 == null ? 0: this.xXCustom05.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Prints the assignment list on one "name: value" line, with each element rendered by its own
    // multi-line toString.
    StringBuilder sb = new StringBuilder();
    sb.append("class PceRetailTransactionCustomer {\n");
    
    sb.append("  key: ").append(key).append("\n");
    sb.append("  retailTransactionCustomerGroupAssignmentList: ").append(retailTransactionCustomerGroupAssignmentList).append("\n");
    sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
    sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
    sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
    sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
    sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
