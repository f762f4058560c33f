/*
 * Identifies one coupon within a modifier of a promotion's price derivation rule, using two
 * sequence numbers and three string IDs; the coupon class holds it as its key. It has no
 * accessors, so its fields are set only by reflection, as when Gson deserializes. Equality and
 * hashing use all five fields, so two keys read from the same JSON values match.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class PceSaleReturnLineItemModifierCouponKey {
    /**
     * Boxed Integer, so an absent JSON value stays null rather than 0, and equals can tell the two
     * apart.
     */
    @SerializedName("modifierSequenceNumber")
    private Integer modifierSequenceNumber = null;

    @SerializedName("promotionID")
    private String promotionID = null;

    @SerializedName("priceDerivationRuleID")
    private String priceDerivationRuleID = null;

    @SerializedName("priceDerivationRuleEligibilityID")
    private String priceDerivationRuleEligibilityID = null;

    @SerializedName("couponSequenceNumber")
    private Integer couponSequenceNumber = null;


    /**
     * Uses an exact class match, so a subclass never compares equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PceSaleReturnLineItemModifierCouponKey.class != o.getClass()) {
            return false;
        }
        PceSaleReturnLineItemModifierCouponKey saleReturnLineItemModifierCouponKey = (PceSaleReturnLineItemModifierCouponKey) o;
        // Objects.equals on the Integer fields compares numeric value, not object identity, so
        // boxed values outside the small-integer cache still match.
        return Objects.equals(this.modifierSequenceNumber, saleReturnLineItemModifierCouponKey.modifierSequenceNumber) &&
                Objects.equals(this.promotionID, saleReturnLineItemModifierCouponKey.promotionID) &&
                Objects.equals(this.priceDerivationRuleID, saleReturnLineItemModifierCouponKey.priceDerivationRuleID) &&
                Objects.equals(this.priceDerivationRuleEligibilityID, saleReturnLineItemModifierCouponKey.priceDerivationRuleEligibilityID) &&
                Objects.equals(this.couponSequenceNumber, saleReturnLineItemModifierCouponKey.couponSequenceNumber);
    }

    /**
     * Uses the same five fields as equals, folded with 17 and 31; with every field null the result
     * is 17 * 31^5 = 486695567.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(modifierSequenceNumber);
        result = 31 * result + Objects.hashCode(promotionID);
        result = 31 * result + Objects.hashCode(priceDerivationRuleID);
        result = 31 * result + Objects.hashCode(priceDerivationRuleEligibilityID);
        result = 31 * result + Objects.hashCode(couponSequenceNumber);
        return result;
    }

    /**
     * Prints one indented "name: value" line per field, and null prints as the word null.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceSaleReturnLineItemModifierCouponKey {\n");
        sb.append("  modifierSequenceNumber: ").append(modifierSequenceNumber).append("\n");
        sb.append("  promotionID: ").append(promotionID).append("\n");
        sb.append("  priceDerivationRuleID: ").append(priceDerivationRuleID).append("\n");
        sb.append("  priceDerivationRuleEligibilityID: ").append(priceDerivationRuleEligibilityID).append("\n");
        sb.append("  couponSequenceNumber: ").append(couponSequenceNumber).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

}
