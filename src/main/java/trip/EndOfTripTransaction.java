/*
 * Pairs a suspend number with a nested RetailTransaction as a JSON-mapped value object. There are
 * no setters, so both fields can be filled only reflectively, as Gson deserialization does, and
 * only the suspend number has a getter.
 */
package trip;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Transaction
 */
public class EndOfTripTransaction {
  @SerializedName("suspendNumber")
  private String suspendNumber = null;

  /**
   * Equality and hashing include this nested object, so they depend on RetailTransaction's own
   * equals and hashCode.
   */
  @SerializedName("retailTransaction")
  private RetailTransaction retailTransaction = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Shifts each line after the first by four spaces, so the nested transaction's multi-line
    // toString lines up under its label.
    return o.toString().replace("\n", "\n    ");
  }

  public String getSuspendNumber() {
    return this.suspendNumber;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    EndOfTripTransaction endOfTripResponseTransaction = (EndOfTripTransaction) o;
    return Objects.equals(this.suspendNumber, endOfTripResponseTransaction.suspendNumber) &&
        Objects.equals(this.retailTransaction, endOfTripResponseTransaction.retailTransaction);
  }

  @Override
  public int hashCode() {
    int result = Objects.hashCode(suspendNumber);
    result = 31 * result + Objects.hashCode(retailTransaction);
    return result;
  }

  @Override
  public String toString() {
    return "class EndOfTripResponseTransaction {\n"
            + "    suspendNumber: " + toIndentedString(suspendNumber) + "\n"
            + "    retailTransaction: " + toIndentedString(retailTransaction) + "\n"
            + "}";
  }
}
