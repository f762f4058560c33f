/*
 * Carries a coupon applied through a line item modifier: a composite key, a coupon number and five
 * custom strings, which Gson fills from JSON using the @SerializedName names. The class has no
 * setters, so its private fields are written only by reflection, as Gson does when it
 * deserializes. couponNumber is the only value that has a getter. Equality and hashing include the
 * nested key, so both depend on that key class's own equals and hashCode.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class PceSaleReturnLineItemModifierCoupon {
    /**
     * Nested key object. It is null when the JSON omits it, and a null key then matches only
     * another coupon whose key is also null.
     */
    @SerializedName("key")
    private PceSaleReturnLineItemModifierCouponKey key = null;

    @SerializedName("couponNumber")
    private String couponNumber = null;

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
     * Get couponNumber
     *
     * @return couponNumber
     */
    public String getCouponNumber() {
        // Returns the stored string as is, so it may be null when the JSON had no couponNumber.
        return couponNumber;
    }

    /**
     * The exact-class check means a subclass instance never compares equal; all seven fields must
     * match under Objects.equals.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PceSaleReturnLineItemModifierCoupon.class != o.getClass()) {
            return false;
        }
        PceSaleReturnLineItemModifierCoupon saleReturnLineItemModifierCoupon = (PceSaleReturnLineItemModifierCoupon) o;
        return Objects.equals(this.key, saleReturnLineItemModifierCoupon.key) &&
                Objects.equals(this.couponNumber, saleReturnLineItemModifierCoupon.couponNumber) &&
                Objects.equals(this.xXCustom01, saleReturnLineItemModifierCoupon.xXCustom01) &&
                Objects.equals(this.xXCustom02, saleReturnLineItemModifierCoupon.xXCustom02) &&
                Objects.equals(this.xXCustom03, saleReturnLineItemModifierCoupon.xXCustom03) &&
                Objects.equals(this.xXCustom04, saleReturnLineItemModifierCoupon.xXCustom04) &&
                Objects.equals(this.xXCustom05, saleReturnLineItemModifierCoupon.xXCustom05);
    }

    /**
     * Uses the 17/31 fold over the same seven fields as equals; the key contributes its own
     * hashCode, or 0 when it is null.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(key);
        result = 31 * result + Objects.hashCode(couponNumber);
        result = 31 * result + Objects.hashCode(xXCustom01);
        result = 31 * result + Objects.hashCode(xXCustom02);
        result = 31 * result + Objects.hashCode(xXCustom03);
        result = 31 * result + Objects.hashCode(xXCustom04);
        result = 31 * result + Objects.hashCode(xXCustom05);
        return result;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceSaleReturnLineItemModifierCoupon {\n");
        // The nested key prints through its own multi-line toString, so its block follows "key:"
        // without extra indentation.
        sb.append("  key: ").append(key).append("\n");
        sb.append("  couponNumber: ").append(couponNumber).append("\n");
        sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
        sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
        sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
        sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
        sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

}
