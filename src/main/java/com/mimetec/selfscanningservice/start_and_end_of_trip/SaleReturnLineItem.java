/*
 * Describes one sale or return line item as a Gson data object whose fields map to JSON keys
 * through SerializedName. Two nested enums are written and read as their short code strings by
 * their own TypeAdapters, which JsonAdapter attaches to the enum types. Gson fills an object made
 * by the no-argument constructor, so the itemType and entry-method defaults survive when a payload
 * omits those keys. equals, hashCode and toString all cover the same twelve fields, so the three
 * stay consistent with each other.
 */
package com.mimetec.selfscanningservice.start_and_end_of_trip;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

import trip.PromotionTrigger;

public class SaleReturnLineItem {
  /**
   * JsonAdapter makes Gson use the nested Adapter wherever this enum appears, so the wire format
   * is the value string held by each constant rather than whatever Gson would choose for the
   * constant itself.
   */
  @JsonAdapter(ItemTypeEnum.Adapter.class)
  public enum ItemTypeEnum {

    CO("CO"),

    ER("ER"),

    SC("SC"),

    DI("DI");

    /**
     * The code written to and read from JSON; toString and fromValue both depend on it.
     */
    private String value;

    ItemTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals text
     * exactly, so matching is case-sensitive; "co", "XX" or null all return null instead of
     * throwing.
     */
    public static ItemTypeEnum fromValue(String text) {
      for (ItemTypeEnum b : ItemTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Converts the JSON object (<code>String</code>) to an instance of {@link
     * ItemTypeEnum}.
     */
    public static class Adapter extends TypeAdapter<ItemTypeEnum> {
      /**
       * Writes the bare code string, so ER appears in the JSON as "ER".
       */
      @Override
      public void write(JsonWriter jsonWriter, ItemTypeEnum enumeration)
          throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      /**
       * Takes the next token as a string and maps it through fromValue, so an unrecognised code
       * deserializes to null rather than aborting the parse.
       */
      @Override
      public ItemTypeEnum read(JsonReader jsonReader)
          throws IOException {
        String value = String.valueOf(jsonReader.nextString());
        return ItemTypeEnum.fromValue(value);
      }
    }
  }

  @SerializedName("posItemId")
  private String posItemId = null;
  @SerializedName("registrationNumber")
  private String registrationNumber = null;
  @SerializedName("quantity")
  private Integer quantity = null;
  /**
   * Defaults to CO, so a payload without itemType keeps CO after parsing, while a payload carrying
   * an unknown code leaves this field null because of the adapter.
   */
  @SerializedName("itemType")
  private ItemTypeEnum itemType = ItemTypeEnum.CO;
  /**
   * Monetary and unit amounts are BigDecimal so that decimal values pass through JSON without
   * binary floating-point rounding.
   */
  @SerializedName("actualUnitPrice")
  private BigDecimal actualUnitPrice = null;
  @SerializedName("extendedAmount")
  private BigDecimal extendedAmount = null;
  @SerializedName("extendedDiscountAmount")
  private BigDecimal extendedDiscountAmount = null;
  @SerializedName("units")
  private BigDecimal units = null;

  /**
   * Uses the same adapter mechanism as ItemTypeEnum, mapping each constant to and from its code
   * string.
   */
  @JsonAdapter(SellUnitRetailPriceEntryMethodCodeEnum.Adapter.class)
  public enum SellUnitRetailPriceEntryMethodCodeEnum {

    PRIC("PRIC"),

    BARC("BARC");

    private String value;

    SellUnitRetailPriceEntryMethodCodeEnum(
        String value) {
      this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Follows the same lookup rules as ItemTypeEnum.fromValue: an exact, case-sensitive match, and
     * null for unknown or null text.
     */
    public static SellUnitRetailPriceEntryMethodCodeEnum fromValue(String text) {
      for (SellUnitRetailPriceEntryMethodCodeEnum b : SellUnitRetailPriceEntryMethodCodeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Converts the JSON object (<code>String</code>) to an instance of {@link
     * SellUnitRetailPriceEntryMethodCodeEnum}.
     */
    public static class Adapter extends TypeAdapter<SellUnitRetailPriceEntryMethodCodeEnum> {
      @Override
      public void write(JsonWriter jsonWriter,
          SellUnitRetailPriceEntryMethodCodeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SellUnitRetailPriceEntryMethodCodeEnum read(JsonReader jsonReader)
          throws IOException {
        // An unknown code in the JSON becomes null here, which replaces the PRIC default on the
        // parsed object.
        String value = String.valueOf(jsonReader.nextString());
        return SellUnitRetailPriceEntryMethodCodeEnum.fromValue(value);
      }
    }
  }

  /**
   * Defaults to PRIC, so a payload that lacks this key keeps PRIC after parsing.
   */
  @SerializedName("sellUnitRetailPriceEntryMethodCode")
  private SellUnitRetailPriceEntryMethodCodeEnum sellUnitRetailPriceEntryMethodCode = SellUnitRetailPriceEntryMethodCodeEnum.PRIC;
  @SerializedName("ageVerificationRequired")
  private Boolean ageVerificationRequired = null;
  @SerializedName("promotionTrigger")
  private PromotionTrigger promotionTrigger = null;
  /**
   * Carries extra string pairs as a nested JSON object; with Gson's default settings a null map is
   * left out of the output.
   */
  @SerializedName("additionalProperties")
  private Map<String, String> additionalProperties = null;

  /**
   * This is the chaining form of setRegistrationNumber: it stores the value and returns this same
   * instance.
   */
  public SaleReturnLineItem withRegistrationNumber(String registrationNumber) {
    this.registrationNumber = registrationNumber;
    return this;
  }

  public BigDecimal getActualUnitPrice() {
    return actualUnitPrice;
  }

  public void setActualUnitPrice(BigDecimal actualUnitPrice) {
    this.actualUnitPrice = actualUnitPrice;
  }

  public void setAdditionalProperties(Map<String, String> additionalProperties) {
    this.additionalProperties = additionalProperties;
  }

  public Boolean getAgeVerificationRequired() {
    return ageVerificationRequired;
  }

  public void setAgeVerificationRequired(Boolean ageVerificationRequired) {
    this.ageVerificationRequired = ageVerificationRequired;
  }

  /**
   * Get extendedAmount
   */
  public BigDecimal getExtendedAmount() {
    return extendedAmount;
  }

  public void setExtendedAmount(BigDecimal extendedAmount) {
    this.extendedAmount = extendedAmount;
  }
  /**
   * Get extendedDiscountAmount
   */
  public BigDecimal getExtendedDiscountAmount() {
    return extendedDiscountAmount;
  }

  public void setExtendedDiscountAmount(BigDecimal extendedDiscountAmount) {
    this.extendedDiscountAmount = extendedDiscountAmount;
  }

  /**
   * Get itemType
   */
  public ItemTypeEnum getItemType() {
    return itemType;
  }

  public void setItemType(ItemTypeEnum itemType) {
    this.itemType = itemType;
  }

  /**
   * Get posItemId
   */
  public String getPosItemId() {
    return posItemId;
  }

  public void setPosItemId(String posItemId) {
    this.posItemId = posItemId;
  }
  /**
   * Get promotionTrigger
   */
  public PromotionTrigger getPromotionTrigger() {
    return promotionTrigger;
  }

  public void setPromotionTrigger(PromotionTrigger promotionTrigger) {
    this.promotionTrigger = promotionTrigger;
  }

  public Integer getQuantity() {
    return quantity;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  public String getRegistrationNumber() {
    return registrationNumber;
  }

  public void setRegistrationNumber(String registrationNumber) {
    this.registrationNumber = registrationNumber;
  }

  public SellUnitRetailPriceEntryMethodCodeEnum getSellUnitRetailPriceEntryMethodCode() {
    return sellUnitRetailPriceEntryMethodCode;
  }

  public void setSellUnitRetailPriceEntryMethodCode(
      SellUnitRetailPriceEntryMethodCodeEnum sellUnitRetailPriceEntryMethodCode) {
    this.sellUnitRetailPriceEntryMethodCode = sellUnitRetailPriceEntryMethodCode;
  }

  public BigDecimal getUnits() {
    return units;
  }

  public void setUnits(BigDecimal units) {
    this.units = units;
  }


  /**
   * Renders null as the text null; otherwise it indents every line after the first by four spaces,
   * so a multi-line nested toString such as the one from promotionTrigger stays aligned under its
   * key.
   */
  private String indentValue(java.lang.Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  @Override
  public String toString() {
    // Emits one line per field in declaration order, and each value passes through indentValue.
    return "class SaleReturnLineItem {\n"
        + "    posItemId: " + indentValue(posItemId) + "\n"
        + "    registrationNumber: " + indentValue(registrationNumber)
        + "\n" + "    quantity: " + indentValue(quantity) + "\n"
        + "    itemType: " + indentValue(itemType) + "\n"
        + "    actualUnitPrice: " + indentValue(actualUnitPrice) + "\n"
        + "    extendedAmount: " + indentValue(extendedAmount) + "\n"
        + "    extendedDiscountAmount: " + indentValue(extendedDiscountAmount)
        + "\n" + "    units: " + indentValue(units) + "\n"
        + "    sellUnitRetailPriceEntryMethodCode: " + indentValue(sellUnitRetailPriceEntryMethodCode)
        + "\n" + "    ageVerificationRequired: " + indentValue(ageVerificationRequired)
        + "\n" + "    promotionTrigger: " + indentValue(promotionTrigger)
        + "\n" + "    additionalProperties: " + indentValue(additionalProperties) + "\n"
        + "}";
  }

  /**
   * Compares all twelve fields null-safely, so two null values count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The check requires the exact class, so an instance of a subclass never equals a
    // SaleReturnLineItem.
    if (o == null || SaleReturnLineItem.class != o.getClass()) {
      return false;
    }
    SaleReturnLineItem saleReturnLineItem = (SaleReturnLineItem) o;
    // BigDecimal equality also compares scale, so two items with prices 1.0 and 1.00 are unequal
    // even though the numbers match.
    return ((this.posItemId == null) ? saleReturnLineItem.posItemId == null : this.posItemId
        .equals(saleReturnLineItem.posItemId))
        && ((this.registrationNumber == null) ? saleReturnLineItem.registrationNumber == null
        : this.registrationNumber
            .equals(saleReturnLineItem.registrationNumber))
        && ((this.quantity == null) ? saleReturnLineItem.quantity == null
        : this.quantity.equals(saleReturnLineItem.quantity))
        && ((this.itemType == null) ? saleReturnLineItem.itemType == null
        : this.itemType.equals(saleReturnLineItem.itemType))
        && ((this.actualUnitPrice == null) ? saleReturnLineItem.actualUnitPrice == null
        : this.actualUnitPrice.equals(saleReturnLineItem.actualUnitPrice))
        && ((this.extendedAmount == null) ? saleReturnLineItem.extendedAmount == null
        : this.extendedAmount.equals(saleReturnLineItem.extendedAmount))
        && ((this.extendedDiscountAmount == null) ? saleReturnLineItem.extendedDiscountAmount == null
        : this.extendedDiscountAmount.equals(saleReturnLineItem.extendedDiscountAmount))
        && ((this.units == null) ? saleReturnLineItem.units == null
        : this.units.equals(saleReturnLineItem.units))
        && ((this.sellUnitRetailPriceEntryMethodCode == null) ? saleReturnLineItem.sellUnitRetailPriceEntryMethodCode == null
        : this.sellUnitRetailPriceEntryMethodCode
            .equals(saleReturnLineItem.sellUnitRetailPriceEntryMethodCode))
        && ((this.ageVerificationRequired == null) ? saleReturnLineItem.ageVerificationRequired == null
        : this.ageVerificationRequired
            .equals(saleReturnLineItem.ageVerificationRequired))
        && ((this.promotionTrigger == null) ? saleReturnLineItem.promotionTrigger == null
        : this.promotionTrigger.equals(saleReturnLineItem.promotionTrigger))
        && ((this.additionalProperties == null) ? saleReturnLineItem.additionalProperties == null
        : this.additionalProperties
            .equals(saleReturnLineItem.additionalProperties));
  }

  @Override
  public int hashCode() {
    // Folds the same twelve fields in the same order as equals, with null adding 0, so equal
    // objects hash alike. For example, if every field except posItemId were null and posItemId
    // hashed to h, the result would be h times 31 to the eleventh power, with int overflow
    // wrapping silently.
    int result = 0;
    result = 31 * result + (posItemId == null ? 0: posItemId.hashCode());
    result = 31 * result + (registrationNumber == null ? 0: registrationNumber.hashCode());
    result = 31 * result + (quantity == null ? 0: quantity.hashCode());
    result = 31 * result + (itemType == null ? 0: itemType.hashCode());
    result = 31 * result + (actualUnitPrice == null ? 0: actualUnitPrice.hashCode());
    result = 31 * result + (extendedAmount == null ? 0: extendedAmount.hashCode());
    result = 31 * result + (extendedDiscountAmount == null ? 0: extendedDiscountAmount.hashCode());
    result = 31 * result + (units == null ? 0: units.hashCode());
    result = 31 * result + (sellUnitRetailPriceEntryMethodCode == null ? 0: sellUnitRetailPriceEntryMethodCode.hashCode());
    result = 31 * result + (ageVerificationRequired == null ? 0: ageVerificationRequired.hashCode());
    result = 31 * result + (promotionTrigger == null ? 0: promotionTrigger.hashCode());
    result = 31 * result + (additionalProperties == null ? 0: additionalProperties.hashCode());
    return result;
  }

}
