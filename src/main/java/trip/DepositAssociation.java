/*
 * Gson-mapped link holding one boxed parentSequenceNumber; a missing key leaves it null rather
 * than 0, so absence is told apart from sequence number zero.
 */
package trip;

import com.google.gson.annotations.SerializedName;

/** Ties a deposit line item to the line item it belongs to, by that item's sequence number. */
public class DepositAssociation {

  @SerializedName("parentSequenceNumber")
  private Integer parentSequenceNumber = null;

  public Integer getParentSequenceNumber() { return parentSequenceNumber; }
  public void setParentSequenceNumber(Integer parentSequenceNumber) { this.parentSequenceNumber = parentSequenceNumber; }

  @Override
  public String toString() {
    return "class DepositAssociation {\n    parentSequenceNumber: " + parentSequenceNumber + "\n}";
  }
}
