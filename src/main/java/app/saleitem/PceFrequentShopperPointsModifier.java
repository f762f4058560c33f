/*
 * Models one points-earning modifier as a data object that Gson converts to and from JSON. Each
 * private field is bound by SerializedName to a JSON property of the same spelling, and Gson reads
 * and writes those fields directly. Only the earned count and the rule ID can be read from
 * outside; the other fields are reached only through Gson, equals, hashCode and toString. equals
 * and hashCode walk the same fourteen fields in the same order, so objects that compare equal also
 * share a hash. The nested key joins in through the equals, hashCode and toString of
 * PceFrequentShopperPointsModifierKey.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one points modifier that is read or written through SerializedName fields. Every field starts as
 * null, so each getter returns null until the field is filled.
 */
public class PceFrequentShopperPointsModifier {
	
	/**
	 * Returns the boxed Double itself, so a caller that unboxes it to a double must check for null
	 * first or get a NullPointerException.
	 */
	public Double getFrequentShopperPointsEarnedCount() {
		return frequentShopperPointsEarnedCount;
	}

	public String getPriceDerivationRuleID() {
		return priceDerivationRuleID;
	}
		

  /**
   * Nested composite key that is compared and hashed through its own class; its toString prints a
   * multi-line block, which lands inside this object's dump after "key: ".
   */
  @SerializedName("key")
  private PceFrequentShopperPointsModifierKey key = null;

  @SerializedName("priceDerivationRuleID")
  private String priceDerivationRuleID = null;

  @SerializedName("priceDerivationRuleEligibilityID")
  private String priceDerivationRuleEligibilityID = null;

  /**
   * Count and amount are separate boxed values; neither is derived from the other anywhere in this
   * class.
   */
  @SerializedName("frequentShopperPointsEarnedCount")
  private Double frequentShopperPointsEarnedCount = null;

  @SerializedName("frequentShopperPointsEarnedAmount")
  private Double frequentShopperPointsEarnedAmount = null;

  @SerializedName("appliedQuantity")
  private Double appliedQuantity = null;

  @SerializedName("computationBaseAmount")
  private Double computationBaseAmount = null;

  /**
   * As a boxed Boolean it stays null when the JSON omits the property, instead of reading as
   * false; equals then treats null as different from both true and false.
   */
  @SerializedName("externalSystemOriginatorFlag")
  private Boolean externalSystemOriginatorFlag = null;

  /**
   * Boxed Integer, so a missing property leaves null rather than 0, and null and 0 compare
   * unequal.
   */
  @SerializedName("prorateFrom")
  private Integer prorateFrom = null;

  /**
   * The five xXCustom strings are handled exactly like the other fields in equals, hashCode and
   * toString, so a difference in any of them makes two modifiers unequal.
   */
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


  /**
   * Value equality: the same object is equal at once, and anything else must be of exactly this
   * class before fields are compared.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    // getClass is used rather than instanceof, so an instance of a subclass never equals an
    // instance of this class, even with identical field values.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PceFrequentShopperPointsModifier pceFrequentShopperPointsModifier = (PceFrequentShopperPointsModifier) obj;
    // Each term treats two nulls as equal and a null against a non-null as unequal, and the &&
    // chain stops at the first mismatch. Doubles use Double.equals, which compares bit patterns:
    // NaN equals NaN, but 0.0 and -0.0 differ, and 1.0 and 1.0000000001 differ.
    return (this.key == null ? pceFrequentShopperPointsModifier.key == null : this.key.equals(pceFrequentShopperPointsModifier.key)) &&
        (this.priceDerivationRuleID == null ? pceFrequentShopperPointsModifier.priceDerivationRuleID == null : this.priceDerivationRuleID.equals(pceFrequentShopperPointsModifier.priceDerivationRuleID)) &&
        (this.priceDerivationRuleEligibilityID == null ? pceFrequentShopperPointsModifier.priceDerivationRuleEligibilityID == null : this.priceDerivationRuleEligibilityID.equals(pceFrequentShopperPointsModifier.priceDerivationRuleEligibilityID)) &&
        (this.frequentShopperPointsEarnedCount == null ? pceFrequentShopperPointsModifier.frequentShopperPointsEarnedCount == null : this.frequentShopperPointsEarnedCount.equals(pceFrequentShopperPointsModifier.frequentShopperPointsEarnedCount)) &&
        (this.frequentShopperPointsEarnedAmount == null ? pceFrequentShopperPointsModifier.frequentShopperPointsEarnedAmount == null : this.frequentShopperPointsEarnedAmount.equals(pceFrequentShopperPointsModifier.frequentShopperPointsEarnedAmount)) &&
        (this.appliedQuantity == null ? pceFrequentShopperPointsModifier.appliedQuantity == null : this.appliedQuantity.equals(pceFrequentShopperPointsModifier.appliedQuantity)) &&
        (this.computationBaseAmount == null ? pceFrequentShopperPointsModifier.computationBaseAmount == null : this.computationBaseAmount.equals(pceFrequentShopperPointsModifier.computationBaseAmount)) &&
        (this.externalSystemOriginatorFlag == null ? pceFrequentShopperPointsModifier.externalSystemOriginatorFlag == null : this.externalSystemOriginatorFlag.equals(pceFrequentShopperPointsModifier.externalSystemOriginatorFlag)) &&
        (this.prorateFrom == null ? pceFrequentShopperPointsModifier.prorateFrom == null : this.prorateFrom.equals(pceFrequentShopperPointsModifier.prorateFrom)) &&
        (this.xXCustom01 == null ? pceFrequentShopperPointsModifier.xXCustom01 == null : this.xXCustom01.equals(pceFrequentShopperPointsModifier.xXCustom01)) &&
        (this.xXCustom02 == null ? pceFrequentShopperPointsModifier.xXCustom02 == null : this.xXCustom02.equals(pceFrequentShopperPointsModifier.xXCustom02)) &&
        (this.xXCustom03 == null ? pceFrequentShopperPointsModifier.xXCustom03 == null : this.xXCustom03.equals(pceFrequentShopperPointsModifier.xXCustom03)) &&
        (this.xXCustom04 == null ? pceFrequentShopperPointsModifier.xXCustom04 == null : this.xXCustom04.equals(pceFrequentShopperPointsModifier.xXCustom04)) &&
        (this.xXCustom05 == null ? pceFrequentShopperPointsModifier.xXCustom05 == null : this.xXCustom05.equals(pceFrequentShopperPointsModifier.xXCustom05));
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals: start at 17, then multiply by 31 and add each
    // field's hash, with null adding 0. With every field null the steps begin 17 → 527 → 16337.
    // Fourteen steps overflow int many times; the wrap is silent, which is harmless for a hash. A
    // field added to equals must also be added here.
    int result = 17;
    result = 31 * result + (this.key == null ? 0: this.key.hashCode());
    result = 31 * result + (this.priceDerivationRuleID == null ? 0: this.priceDerivationRuleID.hashCode());
    result = 31 * result + (this.priceDerivationRuleEligibilityID == null ? 0: this.priceDerivationRuleEligibilityID.hashCode());
    result = 31 * result + (this.frequentShopperPointsEarnedCount == null ? 0: this.frequentShopperPointsEarnedCount.hashCode());
    result = 31 * result + (this.frequentShopperPointsEarnedAmount == null ? 0: this.frequentShopperPointsEarnedAmount.hashCode());
    result = 31 * result + (this.appliedQuantity == null ? 0: this.appliedQuantity.hashCode());
    result = 31 * result + (this.computationBaseAmount == null ? 0: this.computationBaseAmount.hashCode());
    result = 31 * result + (this.externalSystemOriginatorFlag == null ? 0: this.externalSystemOriginatorFlag.hashCode());
    result = 31 * result + (this.prorateFrom == null ? 0: this.prorateFrom.hashCode());
    result = 31 * result + (this.xXCustom01 == null ? 0: this.xXCustom01.hashCode());
    result = 31 * result + (this.xXCustom02 == null ? 0: this.xXCustom02.hashCode());
    result = 31 * result + (this.xXCustom03 == null ? 0: this.xXCustom03.hashCode());
    result = 31 * result + (this.xXCustom04 == null ? 0: this.xXCustom04.hashCode());
    result = 31 * result + (this.xXCustom05 == null ? 0: this.xXCustom05.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Builds a multi-line dump with one "name: value" line per field, in declaration order;
    // StringBuilder.append(Object) writes "null" for empty fields, so nothing here throws on null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PceFrequentShopperPointsModifier {\n");
    
    sb.append("  key: ").append(key).append("\n");
    sb.append("  priceDerivationRuleID: ").append(priceDerivationRuleID).append("\n");
    sb.append("  priceDerivationRuleEligibilityID: ").append(priceDerivationRuleEligibilityID).append("\n");
    sb.append("  frequentShopperPointsEarnedCount: ").append(frequentShopperPointsEarnedCount).append("\n");
    sb.append("  frequentShopperPointsEarnedAmount: ").append(frequentShopperPointsEarnedAmount).append("\n");
    sb.append("  appliedQuantity: ").append(appliedQuantity).append("\n");
    sb.append("  computationBaseAmount: ").append(computationBaseAmount).append("\n");
    sb.append("  externalSystemOriginatorFlag: ").append(externalSystemOriginatorFlag).append("\n");
    sb.append("  prorateFrom: ").append(prorateFrom).append("\n");
    sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
    sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
    sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
    sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
    sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
