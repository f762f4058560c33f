/*
 * Describes a promotion trigger attached to a line item: a composite key, a trigger type and
 * value, a privilege type and value, a sequence addend and five custom strings, all mapped to JSON
 * by Gson. Setters cover the key and the five descriptive fields but not the custom strings, which
 * are filled only by deserialization. There are no getters. equals, hashCode and toString each
 * cover all eleven fields.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public class PceSaleReturnLineItemPromotionTrigger {
    /**
     * Nested key. Its hash and text form come from its own class, which uses Objects.hash and
     * single-line output.
     */
    @SerializedName("key")
    private PceSaleReturnLineItemPromotionTriggerKey key = null;

    @SerializedName("triggerType")
    private String triggerType = null;

    @SerializedName("triggerValue")
    private String triggerValue = null;

    @SerializedName("privilegeType")
    private String privilegeType = null;

    /**
     * Boxed Double, so a missing value stays null. Equality goes through Double.equals, under
     * which NaN equals NaN and 0.0 does not equal -0.0.
     */
    @SerializedName("privilegeValue")
    private Double privilegeValue = null;

    /**
     * Kept as a String, so any text the JSON carries is stored as is and compared as text, not as
     * a number.
     */
    @SerializedName("triggerSequenceAddend")
    private String triggerSequenceAddend = null;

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
     * Stores the given key reference without copying it, so later changes to that key object also
     * change this trigger's equality and hash code.
     */
    public void setKey(PceSaleReturnLineItemPromotionTriggerKey key) {
        this.key = key;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public void setTriggerValue(String triggerValue) {
        this.triggerValue = triggerValue;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    /**
     * Accepts null, which leaves the value absent rather than zero.
     */
    public void setPrivilegeValue(Double privilegeValue) {
        this.privilegeValue = privilegeValue;
    }

    public void setTriggerSequenceAddend(String triggerSequenceAddend) {
        this.triggerSequenceAddend = triggerSequenceAddend;
    }


    /**
     * The exact-class check means a subclass instance never compares equal to this type.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PceSaleReturnLineItemPromotionTrigger.class != o.getClass()) {
            return false;
        }
        PceSaleReturnLineItemPromotionTrigger saleReturnLineItemPromotionTrigger = (PceSaleReturnLineItemPromotionTrigger) o;
        // All eleven fields must match under Objects.equals; for the key this calls the key's own
        // equals.
        return Objects.equals(this.key, saleReturnLineItemPromotionTrigger.key) &&
                Objects.equals(this.triggerType, saleReturnLineItemPromotionTrigger.triggerType) &&
                Objects.equals(this.triggerValue, saleReturnLineItemPromotionTrigger.triggerValue) &&
                Objects.equals(this.privilegeType, saleReturnLineItemPromotionTrigger.privilegeType) &&
                Objects.equals(this.privilegeValue, saleReturnLineItemPromotionTrigger.privilegeValue) &&
                Objects.equals(this.triggerSequenceAddend, saleReturnLineItemPromotionTrigger.triggerSequenceAddend) &&
                Objects.equals(this.xXCustom01, saleReturnLineItemPromotionTrigger.xXCustom01) &&
                Objects.equals(this.xXCustom02, saleReturnLineItemPromotionTrigger.xXCustom02) &&
                Objects.equals(this.xXCustom03, saleReturnLineItemPromotionTrigger.xXCustom03) &&
                Objects.equals(this.xXCustom04, saleReturnLineItemPromotionTrigger.xXCustom04) &&
                Objects.equals(this.xXCustom05, saleReturnLineItemPromotionTrigger.xXCustom05);
    }

    /**
     * Folds all eleven field hashes with the 17/31 scheme, so a change in any field, including one
     * inside the nested key, changes the result.
     */
    @Override
    public int hashCode() {
        // Int arithmetic wraps silently over eleven multiplications, so the result can be
        // negative.
        int result = 17;
        result = 31 * result + Objects.hashCode(key);
        result = 31 * result + Objects.hashCode(triggerType);
        result = 31 * result + Objects.hashCode(triggerValue);
        result = 31 * result + Objects.hashCode(privilegeType);
        result = 31 * result + Objects.hashCode(privilegeValue);
        result = 31 * result + Objects.hashCode(triggerSequenceAddend);
        result = 31 * result + Objects.hashCode(xXCustom01);
        result = 31 * result + Objects.hashCode(xXCustom02);
        result = 31 * result + Objects.hashCode(xXCustom03);
        result = 31 * result + Objects.hashCode(xXCustom04);
        result = 31 * result + Objects.hashCode(xXCustom05);
        return result;
    }

    /**
     * The nested key prints on a single line in its own braces format, inside this multi-line
     * block.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceSaleReturnLineItemPromotionTrigger {\n");
        sb.append("  key: ").append(key).append("\n");
        sb.append("  triggerType: ").append(triggerType).append("\n");
        sb.append("  triggerValue: ").append(triggerValue).append("\n");
        sb.append("  privilegeType: ").append(privilegeType).append("\n");
        sb.append("  privilegeValue: ").append(privilegeValue).append("\n");
        sb.append("  triggerSequenceAddend: ").append(triggerSequenceAddend).append("\n");
        sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
        sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
        sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
        sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
        sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

}
