/*
 * Carries one coupon record (a coupon number, an input count and a customer-related flag) as a
 * value object whose JSON keys come from the @SerializedName annotations. Setters return the
 * instance so calls can be chained. equals and hashCode both cover all three fields, so instances
 * work as set or map keys, and toString renders a labelled block that nests cleanly inside a
 * parent's output.
 */
package trip;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * RetailTransactionCouponSummary
 */
public class CouponSummary {

  @SerializedName("couponNumber")
  private String couponNumber = null;

  @SerializedName("inputCount")
  private Integer inputCount = null;

  @SerializedName("customerRelated")
  private Boolean customerRelated = null;

  /**
   * Returns this so calls chain, as in new CouponSummary().setCouponNumber(n).setInputCount(2).
   */
  public CouponSummary setCouponNumber(String couponNumber) {
    this.couponNumber = couponNumber;
    return this;
  }

  public CouponSummary setCustomerRelated(Boolean customerRelated) {
    this.customerRelated = customerRelated;
    return this;
  }

  public String getCouponNumber() {
    return this.couponNumber;
  }

  public Integer getInputCount() {
    return this.inputCount;
  }

  public CouponSummary setInputCount(Integer inputCount) {
    this.inputCount = inputCount;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // CouponSummary, which keeps equals symmetric.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    CouponSummary couponSummary = (CouponSummary) o;
    return Objects.equals(this.couponNumber, couponSummary.couponNumber) &&
        Objects.equals(this.inputCount, couponSummary.inputCount) &&
        Objects.equals(this.customerRelated, couponSummary.customerRelated);
  }

  @Override
  public int hashCode() {
    // Null fields add 0 through Objects.hashCode, so an instance with all three fields null hashes
    // to 0.
    int result = Objects.hashCode(couponNumber);
    result = 31 * result + Objects.hashCode(inputCount);
    result = 31 * result + Objects.hashCode(customerRelated);
    return result;
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    return "class RetailTransactionCouponSummary {\n"
            + "    couponNumber: " + toIndentedString(couponNumber) + "\n"
            + "    inputCount: " + toIndentedString(inputCount) + "\n"
            + "    customerRelated: " + toIndentedString(customerRelated) + "\n"
            + "}";
  }
}
