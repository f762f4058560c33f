/*
 * Models one self-scanning transaction and maps it to JSON through @SerializedName. It holds
 * business unit and device identifiers, a start timestamp, cancel and all-items-entered flags,
 * line items, coupon summaries, audit events, promotion triggers, a UUID and free-form string
 * properties. Audit events and extra properties are created lazily by addAuditEvent and
 * putAdditionalProperty, while the set methods replace a whole field with the caller's object.
 * equals and hashCode cover all eleven fields, and toString nests each field's own output with
 * indentation.
 */
package trip;

import com.mimetec.selfscanningservice.start_and_end_of_trip.RetailTransactionLineItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

public class SelfScanningTransaction {

  @SerializedName("businessUnitId")
  private String businessUnitId = null;

  @SerializedName("beginDateTimestamp")
  private OffsetDateTime beginDateTimestamp = null;

  /**
   * Starts as FALSE rather than null; when a JSON document omits the key, deserialization through
   * the implicit no-argument constructor leaves this default in place.
   */
  @SerializedName("cancelledFlag")
  private Boolean cancelledFlag = Boolean.FALSE;

  /**
   * Starts as an empty list, so a new instance prints [] here while the other lists print null,
   * and it is unequal to an instance whose line items were set to null.
   */
  @SerializedName("lineItemList")
  private List<RetailTransactionLineItem> lineItemList = new ArrayList<>();

  @SerializedName("couponSummaryList")
  private List<CouponSummary> couponSummaryList = null;

  @SerializedName("auditEventList")
  private List<AuditEvent> auditEventList = null;

  @SerializedName("promotionTriggerList")
  private List<PromotionTrigger> promotionTriggerList = null;

  @SerializedName("selfScanningTransactionId")
  private UUID selfScanningTransactionId = null;

  @SerializedName("deviceId")
  private String deviceId = null;

  @SerializedName("allItemsEntered")
  private Boolean allItemsEntered = null;

  @SerializedName("additionalProperties")
  private Map<String, String> additionalProperties = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * The list is created on first use, including after setAuditEventList(null); if
   * setAuditEventList installed a caller's list, the event is appended to that same list, which
   * must accept add.
   */
  public SelfScanningTransaction addAuditEvent(AuditEvent auditEventItem) {
    if (auditEventList == null) {
      auditEventList = new ArrayList<>();
    }
    auditEventList.add(auditEventItem);
    return this;
  }

  public Map<String, String> getAdditionalProperties() {
    return additionalProperties;
  }

  /**
   * Returns the internal list itself, or null before any event is added, so changes made through
   * it show up in this transaction.
   */
  public List<AuditEvent> getAuditEventList() {
    return auditEventList;
  }

  public String getBusinessUnitId() {
    return businessUnitId;
  }

  public List<CouponSummary> getCouponSummaryList() {
    return couponSummaryList;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    SelfScanningTransaction selfScanningTransactionModel = (SelfScanningTransaction) o;
    // beginDateTimestamp compares with OffsetDateTime.equals, which also checks the offset, so the
    // same instant recorded at +01:00 and at UTC makes two transactions unequal.
    return Objects.equals(this.businessUnitId, selfScanningTransactionModel.businessUnitId) &&
        Objects.equals(this.beginDateTimestamp, selfScanningTransactionModel.beginDateTimestamp) &&
        Objects.equals(this.cancelledFlag, selfScanningTransactionModel.cancelledFlag) &&
        Objects.equals(this.lineItemList, selfScanningTransactionModel.lineItemList) &&
        Objects.equals(this.couponSummaryList, selfScanningTransactionModel.couponSummaryList) &&
        Objects.equals(this.auditEventList, selfScanningTransactionModel.auditEventList) &&
        Objects.equals(this.promotionTriggerList, selfScanningTransactionModel.promotionTriggerList) &&
        Objects.equals(this.selfScanningTransactionId, selfScanningTransactionModel.selfScanningTransactionId) &&
        Objects.equals(this.deviceId, selfScanningTransactionModel.deviceId) &&
        Objects.equals(this.allItemsEntered, selfScanningTransactionModel.allItemsEntered) &&
        Objects.equals(this.additionalProperties, selfScanningTransactionModel.additionalProperties);
  }

  public UUID getSelfScanningTransactionId() {
    return selfScanningTransactionId;
  }

  public SelfScanningTransaction putAdditionalProperty(
          String key, String additionalPropertiesItem) {
    if (additionalProperties == null) {
      additionalProperties = new HashMap<>();
    }
    // HashMap keeps one value per key, so putting an existing key replaces its value, and a null
    // key is accepted.
    additionalProperties.put(key, additionalPropertiesItem);
    return this;
  }

  public void setAllItemsEntered(Boolean allItemsEntered) {
    this.allItemsEntered = allItemsEntered;
  }

  @Override
  public int hashCode() {
    int result = Objects.hashCode(businessUnitId);
    result = 31 * result + Objects.hashCode(beginDateTimestamp);
    // Boolean.FALSE hashes to 1237 and an empty list to 1, so a fresh instance does not hash to 0:
    // the running value is 1237 after cancelledFlag and 31 * 1237 + 1 = 38348 after lineItemList.
    result = 31 * result + Objects.hashCode(cancelledFlag);
    result = 31 * result + Objects.hashCode(lineItemList);
    result = 31 * result + Objects.hashCode(couponSummaryList);
    result = 31 * result + Objects.hashCode(auditEventList);
    result = 31 * result + Objects.hashCode(promotionTriggerList);
    result = 31 * result + Objects.hashCode(selfScanningTransactionId);
    result = 31 * result + Objects.hashCode(deviceId);
    result = 31 * result + Objects.hashCode(allItemsEntered);
    result = 31 * result + Objects.hashCode(additionalProperties);
    return result;
  }

  /**
   * Stores the given reference without copying, so later changes to the caller's list also change
   * this transaction.
   */
  public void setAuditEventList(List<AuditEvent> auditEventList) {
    this.auditEventList = auditEventList;
  }

  public void setBeginDateTimestamp(OffsetDateTime beginDateTimestamp) {
    this.beginDateTimestamp = beginDateTimestamp;
  }

  public void setBusinessUnitId(String businessUnitId) {
    this.businessUnitId = businessUnitId;
  }

  public void setCancelledFlag(Boolean cancelledFlag) {
    this.cancelledFlag = cancelledFlag;
  }

  public void setCouponSummaryList(List<CouponSummary> couponSummaryList) {
    this.couponSummaryList = couponSummaryList;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  /**
   * Passing null here replaces the initial empty list, after which toString prints null for line
   * items.
   */
  public void setLineItemList(List<RetailTransactionLineItem> lineItemList) {
    this.lineItemList = lineItemList;
  }

  public void setSelfScanningTransactionId(UUID selfScanningTransactionId) {
    this.selfScanningTransactionId = selfScanningTransactionId;
  }

  @Override
  public String toString() {
    return "class SelfScanningTransaction {\n"
            + "    businessUnitId: " + toIndentedString(businessUnitId) + "\n"
            + "    beginDateTimestamp: " + toIndentedString(beginDateTimestamp) + "\n"
            + "    cancelledFlag: " + toIndentedString(cancelledFlag) + "\n"
            + "    lineItemList: " + toIndentedString(lineItemList) + "\n"
            + "    couponSummaryList: " + toIndentedString(couponSummaryList) + "\n"
            + "    auditEventList: " + toIndentedString(auditEventList) + "\n"
            + "    promotionTriggerList: " + toIndentedString(promotionTriggerList) + "\n"
            + "    selfScanningTransactionId: " + toIndentedString(selfScanningTransactionId) + "\n"
            + "    deviceId: " + toIndentedString(deviceId) + "\n"
            + "    allItemsEntered: " + toIndentedString(allItemsEntered) + "\n"
            + "    additionalProperties: " + toIndentedString(additionalProperties) + "\n"
            + "}";
  }
}
