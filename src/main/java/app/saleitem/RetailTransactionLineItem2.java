/*
 * Models one line item of a retail transaction as a Gson-mapped bean: a composite key, a void
 * flag, entry and type codes, fifteen custom string slots and three nested line-item lists, each
 * bound to the JSON name in its annotation. Only the key, the type code and the sale/return list
 * have setters, and only that list has a getter; Gson writes the other private fields directly.
 * equals, hashCode and toString all walk the same 22 fields in the same order, so two items with
 * equal fields, including equal nested lists, are interchangeable in hash collections.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RetailTransactionLineItem2 {

  public RetailTransactionLineItem2() { }

  /**
   * Composite identity of the line item, compared through RetailTransactionLineItemKey.equals,
   * which checks business unit group, transaction ID and sequence number.
   */
  @SerializedName(value="key")
  private RetailTransactionLineItemKey key = null;

  /**
   * Boxed so that a JSON document without voidFlag stays distinguishable: null and false are
   * different values in equals and hashCode.
   */
  @SerializedName(value="voidFlag")
  private Boolean voidFlag = null;

  @SerializedName(value="entryMethodCode")
  private String entryMethodCode = null;

  @SerializedName(value="retailTransactionLineItemTypeCode")
  private String retailTransactionLineItemTypeCode = null;

  /**
   * xXCustom01 through xXCustom15 are fifteen free-form strings with no accessors in this class;
   * they still take part in equals, hashCode and toString, so two items differing in only one
   * custom slot are not equal.
   */
  @SerializedName(value="xXCustom01")
  private String xXCustom01 = null;

  @SerializedName(value="xXCustom02")
  private String xXCustom02 = null;

  @SerializedName(value="xXCustom03")
  private String xXCustom03 = null;

  @SerializedName(value="xXCustom04")
  private String xXCustom04 = null;

  @SerializedName(value="xXCustom05")
  private String xXCustom05 = null;

  @SerializedName(value="xXCustom06")
  private String xXCustom06 = null;

  @SerializedName(value="xXCustom07")
  private String xXCustom07 = null;

  @SerializedName(value="xXCustom08")
  private String xXCustom08 = null;

  @SerializedName(value="xXCustom09")
  private String xXCustom09 = null;

  @SerializedName(value="xXCustom10")
  private String xXCustom10 = null;

  @SerializedName(value="xXCustom11")
  private String xXCustom11 = null;

  @SerializedName(value="xXCustom12")
  private String xXCustom12 = null;

  @SerializedName(value="xXCustom13")
  private String xXCustom13 = null;

  @SerializedName(value="xXCustom14")
  private String xXCustom14 = null;

  @SerializedName(value="xXCustom15")
  private String xXCustom15 = null;

  /**
   * List equality is element by element in order, so it depends on PceSaleReturnLineItem's own
   * equals, and the same elements in a different order make two items unequal.
   */
  @SerializedName(value="saleReturnLineItemList")
  private List<PceSaleReturnLineItem> saleReturnLineItemList = null;

  /**
   * Typed as List<Object>, so Gson fills it with generic JSON values (maps for objects, strings,
   * numbers, booleans) rather than domain classes, and equality compares those generic values.
   */
  @SerializedName(value="priceModificationLineItemList")
  private List<Object> priceModificationLineItemList = null;

  @SerializedName(value="loyaltyRewardLineItemList")
  private List<Object> loyaltyRewardLineItemList = null;


  /**
   * Returns the stored list itself, not a copy, so changes made through it alter this item's
   * equals and hashCode; don't mutate it while the item is in a HashSet or is a HashMap key.
   */
  public List<PceSaleReturnLineItem> getSaleReturnLineItemList() {
    return saleReturnLineItemList;
  }

  /**
   * Stores the given key reference; editing that key object later also changes this item's hash.
   */
  public void setKey(RetailTransactionLineItemKey key) {this.key = key;}

  public void setRetailTransactionLineItemTypeCode(String retailTransactionLineItemTypeCode) {
    this.retailTransactionLineItemTypeCode = retailTransactionLineItemTypeCode;
  }

  /**
   * Keeps the caller's list instance; null is accepted and compares equal only to another item
   * whose list is also null.
   */
  public void setSaleReturnLineItemList(List<PceSaleReturnLineItem> saleReturnLineItemList) {
    this.saleReturnLineItemList = saleReturnLineItemList;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // The exact getClass comparison means a subclass instance never equals a plain
    // RetailTransactionLineItem2, which keeps equals symmetric.
    if (obj == null || obj.getClass() != this.getClass()) {
      return false;
    }
    RetailTransactionLineItem2 retailTransactionLineItem = (RetailTransactionLineItem2) obj;
    // Each field compares null-to-null as equal and otherwise delegates to the field's equals; the
    // chain stops at the first mismatch, and any field added to the class must be added here, in
    // hashCode and in toString to keep them consistent.
    return (key == null ? retailTransactionLineItem.key == null : key.equals(retailTransactionLineItem.key))
        && (voidFlag == null ? retailTransactionLineItem.voidFlag == null : voidFlag.equals(retailTransactionLineItem.voidFlag))
        && (entryMethodCode == null ? retailTransactionLineItem.entryMethodCode == null : entryMethodCode.equals(retailTransactionLineItem.entryMethodCode))
        && (retailTransactionLineItemTypeCode == null ? retailTransactionLineItem.retailTransactionLineItemTypeCode == null : retailTransactionLineItemTypeCode.equals(retailTransactionLineItem.retailTransactionLineItemTypeCode))
        && (xXCustom01 == null ? retailTransactionLineItem.xXCustom01 == null : xXCustom01.equals(retailTransactionLineItem.xXCustom01))
        && (xXCustom02 == null ? retailTransactionLineItem.xXCustom02 == null : xXCustom02.equals(retailTransactionLineItem.xXCustom02))
        && (xXCustom03 == null ? retailTransactionLineItem.xXCustom03 == null : xXCustom03.equals(retailTransactionLineItem.xXCustom03))
        && (xXCustom04 == null ? retailTransactionLineItem.xXCustom04 == null : xXCustom04.equals(retailTransactionLineItem.xXCustom04))
        && (xXCustom05 == null ? retailTransactionLineItem.xXCustom05 == null : xXCustom05.equals(retailTransactionLineItem.xXCustom05))
        && (xXCustom06 == null ? retailTransactionLineItem.xXCustom06 == null : xXCustom06.equals(retailTransactionLineItem.xXCustom06))
        && (xXCustom07 == null ? retailTransactionLineItem.xXCustom07 == null : xXCustom07.equals(retailTransactionLineItem.xXCustom07))
        && (xXCustom08 == null ? retailTransactionLineItem.xXCustom08 == null : xXCustom08.equals(retailTransactionLineItem.xXCustom08))
        && (xXCustom09 == null ? retailTransactionLineItem.xXCustom09 == null : xXCustom09.equals(retailTransactionLineItem.xXCustom09))
        && (xXCustom10 == null ? retailTransactionLineItem.xXCustom10 == null : xXCustom10.equals(retailTransactionLineItem.xXCustom10))
        && (xXCustom11 == null ? retailTransactionLineItem.xXCustom11 == null : xXCustom11.equals(retailTransactionLineItem.xXCustom11))
        && (xXCustom12 == null ? retailTransactionLineItem.xXCustom12 == null : xXCustom12.equals(retailTransactionLineItem.xXCustom12))
        && (xXCustom13 == null ? retailTransactionLineItem.xXCustom13 == null : xXCustom13.equals(retailTransactionLineItem.xXCustom13))
        && (xXCustom14 == null ? retailTransactionLineItem.xXCustom14 == null : xXCustom14.equals(retailTransactionLineItem.xXCustom14))
        && (xXCustom15 == null ? retailTransactionLineItem.xXCustom15 == null : xXCustom15.equals(retailTransactionLineItem.xXCustom15))
        && (saleReturnLineItemList == null ? retailTransactionLineItem.saleReturnLineItemList == null : saleReturnLineItemList.equals(retailTransactionLineItem.saleReturnLineItemList))
        && (priceModificationLineItemList == null ? retailTransactionLineItem.priceModificationLineItemList == null : priceModificationLineItemList.equals(retailTransactionLineItem.priceModificationLineItemList))
        && (loyaltyRewardLineItemList == null ? retailTransactionLineItem.loyaltyRewardLineItemList == null : loyaltyRewardLineItemList.equals(retailTransactionLineItem.loyaltyRewardLineItemList));
  }

  @Override
  public int hashCode() {
    // Starts at 17 and folds each field in as hash*31 + fieldHash, with null contributing 0;
    // across 22 fields the int products overflow and wrap silently, which still yields a usable
    // hash.
    int hashCode = 17;
    hashCode = hashCode * 31 + (key == null ? 0 : key.hashCode());
    hashCode = hashCode * 31 + (voidFlag == null ? 0 : voidFlag.hashCode());
    hashCode = hashCode * 31 + (entryMethodCode == null ? 0 : entryMethodCode.hashCode());
    hashCode = hashCode * 31 + (retailTransactionLineItemTypeCode == null ? 0 : retailTransactionLineItemTypeCode.hashCode());
    hashCode = hashCode * 31 + (xXCustom01 == null ? 0 : xXCustom01.hashCode());
    hashCode = hashCode * 31 + (xXCustom02 == null ? 0 : xXCustom02.hashCode());
    hashCode = hashCode * 31 + (xXCustom03 == null ? 0 : xXCustom03.hashCode());
    hashCode = hashCode * 31 + (xXCustom04 == null ? 0 : xXCustom04.hashCode());
    hashCode = hashCode * 31 + (xXCustom05 == null ? 0 : xXCustom05.hashCode());
    hashCode = hashCode * 31 + (xXCustom06 == null ? 0 : xXCustom06.hashCode());
    hashCode = hashCode * 31 + (xXCustom07 == null ? 0 : xXCustom07.hashCode());
    hashCode = hashCode * 31 + (xXCustom08 == null ? 0 : xXCustom08.hashCode());
    hashCode = hashCode * 31 + (xXCustom09 == null ? 0 : xXCustom09.hashCode());
    hashCode = hashCode * 31 + (xXCustom10 == null ? 0 : xXCustom10.hashCode());
    hashCode = hashCode * 31 + (xXCustom11 == null ? 0 : xXCustom11.hashCode());
    hashCode = hashCode * 31 + (xXCustom12 == null ? 0 : xXCustom12.hashCode());
    hashCode = hashCode * 31 + (xXCustom13 == null ? 0 : xXCustom13.hashCode());
    hashCode = hashCode * 31 + (xXCustom14 == null ? 0 : xXCustom14.hashCode());
    hashCode = hashCode * 31 + (xXCustom15 == null ? 0 : xXCustom15.hashCode());
    // List.hashCode is computed from the elements in order, so this value changes whenever the
    // list's contents change.
    hashCode = hashCode * 31 + (saleReturnLineItemList == null ? 0 : saleReturnLineItemList.hashCode());
    hashCode = hashCode * 31 + (priceModificationLineItemList == null ? 0 : priceModificationLineItemList.hashCode());
    hashCode = hashCode * 31 + (loyaltyRewardLineItemList == null ? 0 : loyaltyRewardLineItemList.hashCode());
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Builds a multi-line dump, one indented name: value line per field; null fields print as the
    // text null.
    sb.append("class PceRetailTransactionLineItem {\n");
    // A non-null key's own toString already ends in a newline, so this line is followed by a blank
    // line in the output.
    sb.append("  key: ").append(key).append("\n");
    sb.append("  voidFlag: ").append(voidFlag).append("\n");
    sb.append("  entryMethodCode: ").append(entryMethodCode).append("\n");
    sb.append("  retailTransactionLineItemTypeCode: ").append(retailTransactionLineItemTypeCode).append("\n");
    sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
    sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
    sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
    sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
    sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
    sb.append("  xXCustom06: ").append(xXCustom06).append("\n");
    sb.append("  xXCustom07: ").append(xXCustom07).append("\n");
    sb.append("  xXCustom08: ").append(xXCustom08).append("\n");
    sb.append("  xXCustom09: ").append(xXCustom09).append("\n");
    sb.append("  xXCustom10: ").append(xXCustom10).append("\n");
    sb.append("  xXCustom11: ").append(xXCustom11).append("\n");
    sb.append("  xXCustom12: ").append(xXCustom12).append("\n");
    sb.append("  xXCustom13: ").append(xXCustom13).append("\n");
    sb.append("  xXCustom14: ").append(xXCustom14).append("\n");
    sb.append("  xXCustom15: ").append(xXCustom15).append("\n");
    // List.toString renders the elements with their own toString inside brackets, comma-separated.
    sb.append("  saleReturnLineItemList: ").append(saleReturnLineItemList).append("\n");
    sb.append("  priceModificationLineItemList: ").append(priceModificationLineItemList).append("\n");
    sb.append("  loyaltyRewardLineItemList: ").append(loyaltyRewardLineItemList).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
