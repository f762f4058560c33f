/*
 * Records one coupon's input and applied counts under a coupon-number key, as an object Gson maps
 * to JSON. Callers set the key and the input count through setters, while appliedCount and the
 * custom strings are filled only by Gson. None of the fields has a getter. equals, hashCode and
 * toString cover all eight fields, and the key is compared through
 * PceRetailTransactionCouponSummaryKey.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class PceRetailTransactionCouponSummary {
	
	/**
	 * Stores the boxed value as given; null is allowed, and equals then matches only another
	 * summary whose count is also null.
	 */
	public void setInputCount(Double inputCount) {
		this.inputCount = inputCount;
	}

	
	/**
	 * Holds the key by reference, so a later setCouponNumber on that key changes this summary's
	 * equality and hash. Doing that while the summary sits in a HashSet or serves as a HashMap key
	 * leaves it unreachable by lookup.
	 */
	public void setKey(PceRetailTransactionCouponSummaryKey key) {
		this.key = key;
	}

	@SerializedName("key")
  private PceRetailTransactionCouponSummaryKey key = null;

  @SerializedName("inputCount")
  private Double inputCount = null;

  /**
   * No setter exists, so in summaries built by callers through setters this count stays null.
   */
  @SerializedName("appliedCount")
  private Double appliedCount = null;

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
    PceRetailTransactionCouponSummary pceRetailTransactionCouponSummary = (PceRetailTransactionCouponSummary) obj;
    // Counts are compared with Double.equals: 2.0 matches 2.0, but 0.0 and -0.0 do not. A null key
    // matches only another null key.
    return (this.key == null ? pceRetailTransactionCouponSummary.key == null : this.key.equals(pceRetailTransactionCouponSummary.key)) &&
        (this.inputCount == null ? pceRetailTransactionCouponSummary.inputCount == null : this.inputCount.equals(pceRetailTransactionCouponSummary.inputCount)) &&
        (this.appliedCount == null ? pceRetailTransactionCouponSummary.appliedCount == null : this.appliedCount.equals(pceRetailTransactionCouponSummary.appliedCount)) &&
        (this.xXCustom01 == null ? pceRetailTransactionCouponSummary.xXCustom01 == null : this.xXCustom01.equals(pceRetailTransactionCouponSummary.xXCustom01)) &&
        (this.xXCustom02 == null ? pceRetailTransactionCouponSummary.xXCustom02 == null : this.xXCustom02.equals(pceRetailTransactionCouponSummary.xXCustom02)) &&
        (this.xXCustom03 == null ? pceRetailTransactionCouponSummary.xXCustom03 == null : this.xXCustom03.equals(pceRetailTransactionCouponSummary.xXCustom03)) &&
        (this.xXCustom04 == null ? pceRetailTransactionCouponSummary.xXCustom04 == null : this.xXCustom04.equals(pceRetailTransactionCouponSummary.xXCustom04)) &&
        (this.xXCustom05 == null ? pceRetailTransactionCouponSummary.xXCustom05 == null : this.xXCustom05.equals(pceRetailTransactionCouponSummary.xXCustom05));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // The key adds its own folded hash, for example 527 for a key whose coupon number is null,
    // while a null key adds 0.
    result = 31 * result + (this.key == null ? 0: this.key.hashCode());
    result = 31 * result + (this.inputCount == null ? 0: this.inputCount.hashCode());
    result = 31 * result + (this.appliedCount == null ? 0: this.appliedCount.hashCode());
    result = 31 * result + (this.xXCustom01 == null ? 0: this.xXCustom01.hashCode());
    result = 31 * result + (this.xXCustom02 == null ? 0: this.xXCustom02.hashCode());
    result = 31 * result + (this.xXCustom03 == null ? 0: this.xXCustom03.hashCode());
    result = 31 * result + (this.xXCustom04 == null ? 0: this.xXCustom04.hashCode());
    result = 31 * result + (this.xXCustom05 == null ? 0: this.xXCustom05.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Prints the key as a nested block, then one line per remaining field, writing "null" for
    // unset values.
    StringBuilder sb = new StringBuilder();
    sb.append("class PceRetailTransactionCouponSummary {\n");
    
    sb.append("  key: ").append(key).append("\n");
    sb.append("  inputCount: ").append(inputCount).append("\n");
    sb.append("  appliedCount: ").append(appliedCount).append("\n");
    sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
    sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
    sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
    sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
    sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
