/*
 * Wraps one coupon number as the key of a coupon summary, which Gson maps to JSON; it has a setter
 * but no getter, and equals and hashCode use that one string.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class PceRetailTransactionCouponSummaryKey {
  @SerializedName("couponNumber")
  private String couponNumber = null;


  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PceRetailTransactionCouponSummaryKey pceRetailTransactionCouponSummaryKey = (PceRetailTransactionCouponSummaryKey) obj;
    // String.equals is exact and case-sensitive, so "A1" and "a1" are different keys.
    return (this.couponNumber == null ? pceRetailTransactionCouponSummaryKey.couponNumber == null : this.couponNumber.equals(pceRetailTransactionCouponSummaryKey.couponNumber));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // A null number gives 31 * 17 = 527; otherwise the result is 527 plus the string's hash,
    // wrapping on int overflow.
    result = 31 * result + (this.couponNumber == null ? 0: this.couponNumber.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PceRetailTransactionCouponSummaryKey {\n");
    
    sb.append("  couponNumber: ").append(couponNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

/**
 * Changes the equals and hashCode of this key and of any summary that holds it.
 */
public void setCouponNumber(String couponNumber) {
	this.couponNumber = couponNumber;
}
}
