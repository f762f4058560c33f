/*
 * Describes one promotion trigger as a JSON-mapped value object: a trigger type and value, a
 * sequence number, and a privilege type and value with a reason code. Setters return void and each
 * assigns one field; only triggerType and the two privilege fields have getters. equals and
 * hashCode cover all six fields in the same order, and toString prints them as an indented block.
 */
package trip;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * PromotionTrigger
 */
public class PromotionTrigger {
  
  @SerializedName("triggerType")
  private String triggerType = null;

  @SerializedName("triggerValue")
  private String triggerValue = null;

  @SerializedName("sequenceNumber")
  private Integer sequenceNumber = null;

  @SerializedName("privilegeType")
  private String privilegeType = null;

  /**
   * BigDecimal.equals and hashCode both take scale into account, so triggers whose privilege
   * values are 5.0 and 5.00 are unequal here.
   */
  @SerializedName("privilegeValue")
  private BigDecimal privilegeValue = null;

  @SerializedName("reasonCode")
  private String reasonCode = null;

  public String getPrivilegeType() {
    return this.privilegeType;
  }

  public BigDecimal getPrivilegeValue() {
    return this.privilegeValue;
  }

  public String getTriggerType() {
    return this.triggerType;
  }

  /**
   * Unlike CouponSummary's setters, these return void, so they cannot be chained.
   */
  public void setPrivilegeType(String privilegeType) {
    this.privilegeType = privilegeType;
  }

  public void setPrivilegeValue(BigDecimal privilegeValue) {
    this.privilegeValue = privilegeValue;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    PromotionTrigger promotionTrigger = (PromotionTrigger) o;
    return Objects.equals(this.triggerType, promotionTrigger.triggerType) &&
        Objects.equals(this.triggerValue, promotionTrigger.triggerValue) &&
        Objects.equals(this.sequenceNumber, promotionTrigger.sequenceNumber) &&
        Objects.equals(this.privilegeType, promotionTrigger.privilegeType) &&
        Objects.equals(this.privilegeValue, promotionTrigger.privilegeValue) &&
        Objects.equals(this.reasonCode, promotionTrigger.reasonCode);
  }

  public void setReasonCode(String reasonCode) {
    this.reasonCode = reasonCode;
  }

  public void setSequenceNumber(Integer sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  public void setTriggerType(String triggerType) {
    this.triggerType = triggerType;
  }

  @Override
  public int hashCode() {
    // Fields are folded in a fixed order with multiplier 31, so swapping the same two strings
    // between triggerType and triggerValue generally yields a different hash; null fields add 0.
    int result = Objects.hashCode(triggerType);
    result = 31 * result + Objects.hashCode(triggerValue);
    result = 31 * result + Objects.hashCode(sequenceNumber);
    result = 31 * result + Objects.hashCode(privilegeType);
    result = 31 * result + Objects.hashCode(privilegeValue);
    result = 31 * result + Objects.hashCode(reasonCode);
    return result;
  }

  public void setTriggerValue(String triggerValue) {
    this.triggerValue = triggerValue;
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // A null field prints as the word null; otherwise every embedded newline gains four spaces of
    // indent.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    // Each field appears on its own line, indented four spaces, in declaration order.
    return "class PromotionTrigger {\n"
            + "    triggerType: " + toIndentedString(triggerType) + "\n"
            + "    triggerValue: " + toIndentedString(triggerValue) + "\n"
            + "    sequenceNumber: " + toIndentedString(sequenceNumber) + "\n"
            + "    privilegeType: " + toIndentedString(privilegeType) + "\n"
            + "    privilegeValue: " + toIndentedString(privilegeValue) + "\n"
            + "    reasonCode: " + toIndentedString(reasonCode) + "\n"
            + "}";
  }
}
