/*
 * Composite key of two Integer sequence numbers for a points modifier, which Gson maps to JSON
 * through SerializedName. The class has no accessors, so only Gson sets or reads the fields.
 * equals and hashCode both use the two numbers, which lets the modifier class compare keys by
 * value.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class PceFrequentShopperPointsModifierKey {
  @SerializedName("retailTransactionLineItemSequenceNumber")
  private Integer retailTransactionLineItemSequenceNumber = null;

  @SerializedName("frequentShopperPointsModifierSequenceNumber")
  private Integer frequentShopperPointsModifierSequenceNumber = null;


  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PceFrequentShopperPointsModifierKey pceFrequentShopperPointsModifierKey = (PceFrequentShopperPointsModifierKey) obj;
    // Compares the two numbers null-safely; Integer.equals compares values, so two separately
    // boxed 1000s match even though == between them would not.
    return (this.retailTransactionLineItemSequenceNumber == null ? pceFrequentShopperPointsModifierKey.retailTransactionLineItemSequenceNumber == null : this.retailTransactionLineItemSequenceNumber.equals(pceFrequentShopperPointsModifierKey.retailTransactionLineItemSequenceNumber)) &&
        (this.frequentShopperPointsModifierSequenceNumber == null ? pceFrequentShopperPointsModifierKey.frequentShopperPointsModifierSequenceNumber == null : this.frequentShopperPointsModifierSequenceNumber.equals(pceFrequentShopperPointsModifierKey.frequentShopperPointsModifierSequenceNumber));
  }

  @Override
  public int hashCode() {
    // Worked values: with both numbers null the result goes 17 → 527 → 16337; with the first set
    // to 1 and the second null it goes 17 → 528 → 16368.
    int result = 17;
    result = 31 * result + (this.retailTransactionLineItemSequenceNumber == null ? 0: this.retailTransactionLineItemSequenceNumber.hashCode());
    result = 31 * result + (this.frequentShopperPointsModifierSequenceNumber == null ? 0: this.frequentShopperPointsModifierSequenceNumber.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PceFrequentShopperPointsModifierKey {\n");
    
    sb.append("  retailTransactionLineItemSequenceNumber: ").append(retailTransactionLineItemSequenceNumber).append("\n");
    sb.append("  frequentShopperPointsModifierSequenceNumber: ").append(frequentShopperPointsModifierSequenceNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
