/*
 * Holds one line item as a Gson-mapped data object: each field is bound to a JSON key through
 * @SerializedName, and several fields also accept an alternate key when reading, while writing
 * always uses the primary name. Every field starts as null, so a key missing from the JSON leaves
 * its field null and any getter can return null. Setters store, and getters hand back, the very
 * object passed in, lists included. equals, hashCode and toString each walk every field, so a
 * change made through a setter or through a returned list alters equality, hash and printed form
 * together.
 */
package app.saleitem;

import com.mimetec.selfscanningservice.pce.PceRetailPriceModifier;
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceSaleReturnLineItemPrice;
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no explicit constructor, so Gson and callers use the implicit no-argument one and then
 * fill fields one by one; no field is required, and nothing checks that key or itemId is set
 * before the item is used.
 */
public class PceSaleReturnLineItem {

    //class Arguments
    //region Arguments
    @SerializedName("key")
    private PceSaleReturnLineItemKey key = null;
    /**
     * On reading, Gson fills itemId from either "itemID" or "itemId"; on writing it always emits
     * "itemID". If one JSON object carries both spellings, the one that appears later overwrites
     * the earlier one.
     */
    @SerializedName(value = "itemID", alternate = "itemId")
    private String itemId = null;
    /**
     * Same two-name rule: "unitOfMeasureCode" or "uomCode" is read, but only "unitOfMeasureCode"
     * is written, so a round trip through this class turns an input "uomCode" key into the longer
     * key.
     */
    @SerializedName(value = "unitOfMeasureCode", alternate = "uomCode")
    private String uomCode = null;
    @SerializedName("itemType")
    private String itemType = null;
    /**
     * Amounts are Double, so a value such as 0.1 is held as a binary approximation and equals
     * compares the stored values exactly; an amount computed elsewhere as 0.1 + 0.2
     * (0.30000000000000004) will not equal one parsed from "0.3".
     */
    @SerializedName("actualUnitPrice")
    private Double actualUnitPrice = null;
    @SerializedName("actualUnitPriceQuantity")
    private Double actualUnitPriceQuantity = null;
    /**
     * quantity is an Integer while units is a Double: Gson accepts 2 or 2.0 for quantity but
     * rejects 2.5 with a parse error that fails the whole fromJson call, whereas units takes 2.5
     * as is.
     */
    @SerializedName("quantity")
    private Integer quantity = null;
    @SerializedName("units")
    private Double units = null;
    @SerializedName("extendedAmount")
    private Double extendedAmount = null;
    @SerializedName("extendedDiscountAmount")
    private Double extendedDiscountAmount = null;
    @SerializedName("sellUnitRetailPriceEntryMethodCode")
    private SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum sellUnitRetailPriceEntryMethodCode = null;
    /**
     * The Boolean flags have three states, null when the key is absent, true and false, and equals
     * treats null and false as different.
     */
    @SerializedName("fixedPriceFlag")
    private Boolean fixedPriceFlag = null;
    @SerializedName("actionCode")
    private String actionCode = null;
    @SerializedName("discountFlag")
    private Boolean discountFlag = null;
    /**
     * Read from "frequentShopperPointsEligibilityFlag" or "bonusPointsFlag", written back only
     * under the first name.
     */
    @SerializedName(value = "frequentShopperPointsEligibilityFlag", alternate = "bonusPointsFlag")
    private Boolean frequentShopperPointsEligibilityFlag = null;
    @SerializedName("discountTypeCode")
    private String discountTypeCode = null;
    @SerializedName("priceTypeCode")
    private String priceTypeCode = null;
    /**
     * Each list field stays null when its key is absent, which differs from an empty list: equals
     * treats null and [] as unequal, and hashCode counts null as 0 but an empty list as 1.
     */
    @SerializedName("retailPriceModifierList")
    private List<PceRetailPriceModifier> retailPriceModifierList = null;
    @SerializedName("frequentShopperPointsModifierList")
    private List<PceFrequentShopperPointsModifier> frequentShopperPointsModifierList = null;
    @SerializedName("saleReturnLineItemPromotionTriggerList")
    private List<PceSaleReturnLineItemPromotionTrigger> saleReturnLineItemPromotionTriggerList = null;
    @SerializedName("saleReturnLineItemModifierCouponList")
    private List<PceSaleReturnLineItemModifierCoupon> saleReturnLineItemModifierCouponList = null;
    /**
     * The List<Object> fields have no element type, so Gson by default fills them with its generic
     * values (maps for JSON objects, Double for numbers, strings, booleans, nested lists); equals
     * and hashCode then compare those structures.
     */
    @SerializedName("saleReturnLineItemModifierReferenceList")
    private List<Object> saleReturnLineItemModifierReferenceList = null;
    @SerializedName("saleReturnLineItemMerchandiseHierarchyGroupList")
    private List<PceSaleReturnLineItemMerchandiseHierarchyGroup> saleReturnLineItemMerchandiseHierarchyGroupList = null;
    @SerializedName("saleReturnLineItemAdditionalPriceList")
    private List<Object> saleReturnLineItemAdditionalPriceList = null;
    @SerializedName("saleReturnLineItemSplitPackageList")
    private List<Object> saleReturnLineItemSplitPackageList = null;
    @SerializedName("saleReturnLineItemPriceList")
    private List<PceSaleReturnLineItemPrice> saleReturnLineItemPriceList = null;

    /**
     * The fifteen custom strings map to the JSON keys "xXCustom01" through "xXCustom15"; only 01,
     * 04 and 05 have setters in this class, the others get values through Gson.
     */
    @SerializedName("xXCustom01")
    private String customField01 = null;
    @SerializedName("xXCustom02")
    private String customField02 = null;
    @SerializedName("xXCustom03")
    private String customField03 = null;
    @SerializedName("xXCustom04")
    private String customField04 = null;
    @SerializedName("xXCustom05")
    private String customField05 = null;
    @SerializedName("xXCustom06")
    private String customField06 = null;
    @SerializedName("xXCustom07")
    private String customField07 = null;
    @SerializedName("xXCustom08")
    private String customField08 = null;
    @SerializedName("xXCustom09")
    private String customField09 = null;
    @SerializedName("xXCustom10")
    private String customField10 = null;
    @SerializedName("xXCustom11")
    private String customField11 = null;
    @SerializedName("xXCustom12")
    private String customField12 = null;
    @SerializedName("xXCustom13")
    private String customField13 = null;
    @SerializedName("xXCustom14")
    private String customField14 = null;
    @SerializedName("xXCustom15")
    private String customField15 = null;
    /**
     * Read from "positemID" or "posIdentity" and written as "positemID"; toString labels it
     * posIdentity, so printed output and JSON use different names for it.
     */
    @SerializedName(value = "positemID", alternate = "posIdentity")
    private String posIdentity = null;
    //endregion

    //methods

    public void setSaleReturnLineItemMerchandiseHierarchyGroupList(List<PceSaleReturnLineItemMerchandiseHierarchyGroup> saleReturnLineItemMerchandiseHierarchyGroupList) {
        // Stores the caller's list object itself, not a copy, so later changes to that list show
        // up in this item's equals and hashCode.
        this.saleReturnLineItemMerchandiseHierarchyGroupList = saleReturnLineItemMerchandiseHierarchyGroupList;
    }

    public void setSaleReturnLineItemModifierCouponList(List<PceSaleReturnLineItemModifierCoupon> saleReturnLineItemModifierCouponList) {
        this.saleReturnLineItemModifierCouponList = saleReturnLineItemModifierCouponList;
    }

    public void setSaleReturnLineItemModifierReferenceList(List<Object> saleReturnLineItemModifierReferenceList) {
        this.saleReturnLineItemModifierReferenceList = saleReturnLineItemModifierReferenceList;
    }

    public void setSaleReturnLineItemPriceList(List<PceSaleReturnLineItemPrice> saleReturnLineItemPriceList) {
        this.saleReturnLineItemPriceList = saleReturnLineItemPriceList;
    }

    public void setSaleReturnLineItemPromotionTriggerList(List<PceSaleReturnLineItemPromotionTrigger> saleReturnLineItemPromotionTriggerList) {
        this.saleReturnLineItemPromotionTriggerList = saleReturnLineItemPromotionTriggerList;
    }

    public void setSaleReturnLineItemSplitPackageList(List<Object> saleReturnLineItemSplitPackageList) {
        this.saleReturnLineItemSplitPackageList = saleReturnLineItemSplitPackageList;
    }

    public void setSellUnitRetailPriceEntryMethodCode(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum sellUnitRetailPriceEntryMethodCode) {
        this.sellUnitRetailPriceEntryMethodCode = sellUnitRetailPriceEntryMethodCode;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public void setUnits(Double units) {
        this.units = units;
    }

    /**
     * Like every setter here, no check runs: null clears the field and any string is stored as
     * given.
     */
    public void setCustomField01(String customField01) {
        this.customField01 = customField01;
    }

    public void setCustomField04(String customField04) {
        this.customField04 = customField04;
    }

    public void setCustomField05(String customField05) {
        this.customField05 = customField05;
    }

    /**
     * Returns null when the JSON had no "actualUnitPrice" key and the value was never set;
     * unboxing the result into a double without a null check throws NullPointerException.
     */
    public Double getActualUnitPrice() {
        return actualUnitPrice;
    }

    public Double getExtendedAmount() {
        return extendedAmount;
    }

    public Double getExtendedDiscountAmount() {
        return extendedDiscountAmount;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this item
     * and its hash code; returns null when the list was never set.
     */
    public List<PceFrequentShopperPointsModifier> getFrequentShopperPointsModifierList() {
        return frequentShopperPointsModifierList;
    }

    /**
     * Returns the shared key object; changing its fields alters this item's equality, because
     * equals and hashCode consult the key through its own methods.
     */
    public PceSaleReturnLineItemKey getKey() {
        return key;
    }

    /**
     * Compares every field, nested key and lists included, and returns false at the first
     * difference; the order of the checks affects only how soon a mismatch is found, not the
     * result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Requires an exact class match rather than instanceof, so an instance of any subclass is
        // never equal to a plain PceSaleReturnLineItem, which keeps equals symmetric.
        if (PceSaleReturnLineItem.class != o.getClass())
            return false;
        PceSaleReturnLineItem other = (PceSaleReturnLineItem) o;
        // Each check treats two nulls as equal and a null against a value as unequal, and
        // otherwise calls the field's own equals, so key equality is decided by
        // PceSaleReturnLineItemKey.equals.
        if ((this.key == null) ? (other.key != null) : !this.key.equals(other.key))
            return false;
        if ((this.itemId == null) ? (other.itemId != null) : !this.itemId.equals(other.itemId))
            return false;
        if ((this.uomCode == null) ? (other.uomCode != null) : !this.uomCode.equals(other.uomCode))
            return false;
        if ((this.itemType == null) ? (other.itemType != null) : !this.itemType.equals(other.itemType))
            return false;
        // Double.equals compares bit patterns: 0.0 and -0.0 are unequal here, while two NaN values
        // are equal, the opposite of the == operator in both cases.
        if ((this.actualUnitPrice == null) ? (other.actualUnitPrice != null) : !this.actualUnitPrice.equals(other.actualUnitPrice))
            return false;
        if ((this.actualUnitPriceQuantity == null) ? (other.actualUnitPriceQuantity != null) : !this.actualUnitPriceQuantity.equals(other.actualUnitPriceQuantity))
            return false;
        if ((this.quantity == null) ? (other.quantity != null) : !this.quantity.equals(other.quantity))
            return false;
        if ((this.units == null) ? (other.units != null) : !this.units.equals(other.units))
            return false;
        if ((this.extendedAmount == null) ? (other.extendedAmount != null) : !this.extendedAmount.equals(other.extendedAmount))
            return false;
        if ((this.extendedDiscountAmount == null) ? (other.extendedDiscountAmount != null) : !this.extendedDiscountAmount.equals(other.extendedDiscountAmount))
            return false;
        if ((this.sellUnitRetailPriceEntryMethodCode == null) ? (other.sellUnitRetailPriceEntryMethodCode != null) : !this.sellUnitRetailPriceEntryMethodCode.equals(other.sellUnitRetailPriceEntryMethodCode))
            return false;
        if ((this.fixedPriceFlag == null) ? (other.fixedPriceFlag != null) : !this.fixedPriceFlag.equals(other.fixedPriceFlag))
            return false;
        if ((this.actionCode == null) ? (other.actionCode != null) : !this.actionCode.equals(other.actionCode))
            return false;
        if ((this.discountFlag == null) ? (other.discountFlag != null) : !this.discountFlag.equals(other.discountFlag))
            return false;
        if ((this.frequentShopperPointsEligibilityFlag == null) ? (other.frequentShopperPointsEligibilityFlag != null) : !this.frequentShopperPointsEligibilityFlag.equals(other.frequentShopperPointsEligibilityFlag))
            return false;
        if ((this.discountTypeCode == null) ? (other.discountTypeCode != null) : !this.discountTypeCode.equals(other.discountTypeCode))
            return false;
        if ((this.priceTypeCode == null) ? (other.priceTypeCode != null) : !this.priceTypeCode.equals(other.priceTypeCode))
            return false;
        // List.equals is order-sensitive: modifier lists [a, b] and [b, a] make two items unequal
        // even though they hold the same elements.
        if ((this.retailPriceModifierList == null) ? (other.retailPriceModifierList != null) : !this.retailPriceModifierList.equals(other.retailPriceModifierList))
            return false;
        if ((this.frequentShopperPointsModifierList == null) ? (other.frequentShopperPointsModifierList != null) : !this.frequentShopperPointsModifierList.equals(other.frequentShopperPointsModifierList))
            return false;
        if ((this.saleReturnLineItemPromotionTriggerList == null) ? (other.saleReturnLineItemPromotionTriggerList != null) : !this.saleReturnLineItemPromotionTriggerList.equals(other.saleReturnLineItemPromotionTriggerList))
            return false;
        if ((this.saleReturnLineItemModifierCouponList == null) ? (other.saleReturnLineItemModifierCouponList != null) : !this.saleReturnLineItemModifierCouponList.equals(other.saleReturnLineItemModifierCouponList))
            return false;
        if ((this.saleReturnLineItemModifierReferenceList == null) ? (other.saleReturnLineItemModifierReferenceList != null) : !this.saleReturnLineItemModifierReferenceList.equals(other.saleReturnLineItemModifierReferenceList))
            return false;
        if ((this.saleReturnLineItemMerchandiseHierarchyGroupList == null) ? (other.saleReturnLineItemMerchandiseHierarchyGroupList != null) : !this.saleReturnLineItemMerchandiseHierarchyGroupList.equals(other.saleReturnLineItemMerchandiseHierarchyGroupList))
            return false;
        if ((this.saleReturnLineItemAdditionalPriceList == null) ? (other.saleReturnLineItemAdditionalPriceList != null) : !this.saleReturnLineItemAdditionalPriceList.equals(other.saleReturnLineItemAdditionalPriceList))
            return false;
        if ((this.saleReturnLineItemSplitPackageList == null) ? (other.saleReturnLineItemSplitPackageList != null) : !this.saleReturnLineItemSplitPackageList.equals(other.saleReturnLineItemSplitPackageList))
            return false;
        if ((this.saleReturnLineItemPriceList == null) ? (other.saleReturnLineItemPriceList != null) : !this.saleReturnLineItemPriceList.equals(other.saleReturnLineItemPriceList))
            return false;
        // Custom fields take part too, so two items that differ only in one custom string are
        // unequal.
        if ((this.customField01 == null) ? (other.customField01 != null) : !this.customField01.equals(other.customField01))
            return false;
        if ((this.customField02 == null) ? (other.customField02 != null) : !this.customField02.equals(other.customField02))
            return false;
        if ((this.customField03 == null) ? (other.customField03 != null) : !this.customField03.equals(other.customField03))
            return false;
        if ((this.customField04 == null) ? (other.customField04 != null) : !this.customField04.equals(other.customField04))
            return false;
        if ((this.customField05 == null) ? (other.customField05 != null) : !this.customField05.equals(other.customField05))
            return false;
        if ((this.customField06 == null) ? (other.customField06 != null) : !this.customField06.equals(other.customField06))
            return false;
        if ((this.customField07 == null) ? (other.customField07 != null) : !this.customField07.equals(other.customField07))
            return false;
        if ((this.customField08 == null) ? (other.customField08 != null) : !this.customField08.equals(other.customField08))
            return false;
        if ((this.customField09 == null) ? (other.customField09 != null) : !this.customField09.equals(other.customField09))
            return false;
        if ((this.customField10 == null) ? (other.customField10 != null) : !this.customField10.equals(other.customField10))
            return false;
        if ((this.customField11 == null) ? (other.customField11 != null) : !this.customField11.equals(other.customField11))
            return false;
        if ((this.customField12 == null) ? (other.customField12 != null) : !this.customField12.equals(other.customField12))
            return false;
        if ((this.customField13 == null) ? (other.customField13 != null) : !this.customField13.equals(other.customField13))
            return false;
        if ((this.customField14 == null) ? (other.customField14 != null) : !this.customField14.equals(other.customField14))
            return false;
        if ((this.customField15 == null) ? (other.customField15 != null) : !this.customField15.equals(other.customField15))
            return false;
        if ((this.posIdentity == null) ? (other.posIdentity != null) : !this.posIdentity.equals(other.posIdentity))
            return false;
        return true;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public List<PceRetailPriceModifier> getRetailPriceModifierList() {
        return retailPriceModifierList;
    }

    public List<PceSaleReturnLineItemModifierCoupon> getSaleReturnLineItemModifierCouponList() {
        return saleReturnLineItemModifierCouponList;
    }

    /**
     * Folds the same fields as equals, so equal items always give equal hashes; because setters
     * change these fields, an item altered while stored in a HashSet or used as a HashMap key can
     * no longer be found there.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts at 17 and, for each field, multiplies by 31 and adds the field's hash, with 0 for
        // null; with key null and itemId "A" the first two steps give 17*31+0 = 527, then
        // 527*31+65 = 16402.
        int result = 17;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((itemId == null) ? 0 : itemId.hashCode());
        result = prime * result + ((uomCode == null) ? 0 : uomCode.hashCode());
        result = prime * result + ((itemType == null) ? 0 : itemType.hashCode());
        // Double.hashCode is derived from the bit pattern, which matches equals: 0.0 and -0.0 hash
        // differently.
        result = prime * result + ((actualUnitPrice == null) ? 0 : actualUnitPrice.hashCode());
        result = prime * result + ((actualUnitPriceQuantity == null) ? 0 : actualUnitPriceQuantity.hashCode());
        result = prime * result + ((quantity == null) ? 0 : quantity.hashCode());
        result = prime * result + ((units == null) ? 0 : units.hashCode());
        result = prime * result + ((extendedAmount == null) ? 0 : extendedAmount.hashCode());
        result = prime * result + ((extendedDiscountAmount == null) ? 0 : extendedDiscountAmount.hashCode());
        result = prime * result + ((sellUnitRetailPriceEntryMethodCode == null) ? 0 : sellUnitRetailPriceEntryMethodCode.hashCode());
        result = prime * result + ((fixedPriceFlag == null) ? 0 : fixedPriceFlag.hashCode());
        result = prime * result + ((actionCode == null) ? 0 : actionCode.hashCode());
        result = prime * result + ((discountFlag == null) ? 0 : discountFlag.hashCode());
        result = prime * result + ((frequentShopperPointsEligibilityFlag == null) ? 0 : frequentShopperPointsEligibilityFlag.hashCode());
        result = prime * result + ((discountTypeCode == null) ? 0 : discountTypeCode.hashCode());
        result = prime * result + ((priceTypeCode == null) ? 0 : priceTypeCode.hashCode());
        // A list's hash depends on element order and on each element's hashCode; an empty list
        // contributes 1, a null list 0.
        result = prime * result + ((retailPriceModifierList == null) ? 0 : retailPriceModifierList.hashCode());
        result = prime * result + ((frequentShopperPointsModifierList == null) ? 0 : frequentShopperPointsModifierList.hashCode());
        result = prime * result + ((saleReturnLineItemPromotionTriggerList == null) ? 0 : saleReturnLineItemPromotionTriggerList.hashCode());
        result = prime * result + ((saleReturnLineItemModifierCouponList == null) ? 0 : saleReturnLineItemModifierCouponList.hashCode());
        result = prime * result + ((saleReturnLineItemModifierReferenceList == null) ? 0 : saleReturnLineItemModifierReferenceList.hashCode());
        result = prime * result + ((saleReturnLineItemMerchandiseHierarchyGroupList == null) ? 0 : saleReturnLineItemMerchandiseHierarchyGroupList.hashCode());
        result = prime * result + ((saleReturnLineItemAdditionalPriceList == null) ? 0 : saleReturnLineItemAdditionalPriceList.hashCode());
        result = prime * result + ((saleReturnLineItemSplitPackageList == null) ? 0 : saleReturnLineItemSplitPackageList.hashCode());
        result = prime * result + ((saleReturnLineItemPriceList == null) ? 0 : saleReturnLineItemPriceList.hashCode());
        result = prime * result + ((customField01 == null) ? 0 : customField01.hashCode());
        result = prime * result + ((customField02 == null) ? 0 : customField02.hashCode());
        result = prime * result + ((customField03 == null) ? 0 : customField03.hashCode());
        result = prime * result + ((customField04 == null) ? 0 : customField04.hashCode());
        result = prime * result + ((customField05 == null) ? 0 : customField05.hashCode());
        result = prime * result + ((customField06 == null) ? 0 : customField06.hashCode());
        result = prime * result + ((customField07 == null) ? 0 : customField07.hashCode());
        result = prime * result + ((customField08 == null) ? 0 : customField08.hashCode());
        result = prime * result + ((customField09 == null) ? 0 : customField09.hashCode());
        result = prime * result + ((customField10 == null) ? 0 : customField10.hashCode());
        result = prime * result + ((customField11 == null) ? 0 : customField11.hashCode());
        result = prime * result + ((customField12 == null) ? 0 : customField12.hashCode());
        result = prime * result + ((customField13 == null) ? 0 : customField13.hashCode());
        result = prime * result + ((customField14 == null) ? 0 : customField14.hashCode());
        result = prime * result + ((customField15 == null) ? 0 : customField15.hashCode());
        result = prime * result + ((posIdentity == null) ? 0 : posIdentity.hashCode());
        // The int arithmetic overflows silently and wraps around; only agreement with equals
        // matters, not the size of the number.
        return result;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Stored as given with no rounding, sign or range check, and nothing in this class recomputes
     * extendedAmount from it, so callers must keep the amounts consistent themselves.
     */
    public void setActualUnitPrice(Double actualUnitPrice) {
        this.actualUnitPrice = actualUnitPrice;
    }

    public void setActualUnitPriceQuantity(Double actualUnitPriceQuantity) {
        this.actualUnitPriceQuantity = actualUnitPriceQuantity;
    }

    public void setDiscountFlag(Boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountTypeCode(String discountTypeCode) {
        this.discountTypeCode = discountTypeCode;
    }

    public void setExtendedAmount(Double extendedAmount) {
        this.extendedAmount = extendedAmount;
    }

    public void setExtendedDiscountAmount(Double extendedDiscountAmount) {
        this.extendedDiscountAmount = extendedDiscountAmount;
    }

    public void setFixedPriceFlag(Boolean fixedPriceFlag) {
        this.fixedPriceFlag = fixedPriceFlag;
    }

    public void setFrequentShopperPointsEligibilityFlag(Boolean frequentShopperPointsEligibilityFlag) {
        this.frequentShopperPointsEligibilityFlag = frequentShopperPointsEligibilityFlag;
    }

    public void setFrequentShopperPointsModifierList(List<PceFrequentShopperPointsModifier> frequentShopperPointsModifierList) {
        this.frequentShopperPointsModifierList = frequentShopperPointsModifierList;
    }

    /**
     * Only the value is kept, not which JSON spelling it came from, so serialization always writes
     * it under "itemID".
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Prints one labeled line per field, writing "null" for unset values; nested objects and list
     * elements appear through their own toString, so the key's multi-line text is inserted with no
     * extra indentation.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceSaleReturnLineItem {\n");
        sb.append("  key: ").append(key).append("\n");
        sb.append("  itemId: ").append(itemId).append("\n");
        sb.append("  uomCode: ").append(uomCode).append("\n");
        sb.append("  itemType: ").append(itemType).append("\n");
        sb.append("  actualUnitPrice: ").append(actualUnitPrice).append("\n");
        sb.append("  actualUnitPriceQuantity: ").append(actualUnitPriceQuantity).append("\n");
        sb.append("  quantity: ").append(quantity).append("\n");
        sb.append("  units: ").append(units).append("\n");
        sb.append("  extendedAmount: ").append(extendedAmount).append("\n");
        sb.append("  extendedDiscountAmount: ").append(extendedDiscountAmount).append("\n");
        sb.append("  sellUnitRetailPriceEntryMethodCode: ").append(sellUnitRetailPriceEntryMethodCode).append("\n");
        sb.append("  fixedPriceFlag: ").append(fixedPriceFlag).append("\n");
        sb.append("  actionCode: ").append(actionCode).append("\n");
        sb.append("  discountFlag: ").append(discountFlag).append("\n");
        sb.append("  frequentShopperPointsEligibilityFlag: ").append(frequentShopperPointsEligibilityFlag).append("\n");
        sb.append("  discountTypeCode: ").append(discountTypeCode).append("\n");
        sb.append("  priceTypeCode: ").append(priceTypeCode).append("\n");
        // Lists print through their own toString as "[...]" with each element's text inside, so a
        // long modifier list becomes one very long entry.
        sb.append("  retailPriceModifierList: ").append(retailPriceModifierList).append("\n");
        sb.append("  frequentShopperPointsModifierList: ").append(frequentShopperPointsModifierList).append("\n");
        sb.append("  saleReturnLineItemPromotionTriggerList: ").append(saleReturnLineItemPromotionTriggerList).append("\n");
        sb.append("  saleReturnLineItemModifierCouponList: ").append(saleReturnLineItemModifierCouponList).append("\n");
        sb.append("  saleReturnLineItemModifierReferenceList: ").append(saleReturnLineItemModifierReferenceList).append("\n");
        sb.append("  saleReturnLineItemMerchandiseHierarchyGroupList: ").append(saleReturnLineItemMerchandiseHierarchyGroupList).append("\n");
        sb.append("  saleReturnLineItemAdditionalPriceList: ").append(saleReturnLineItemAdditionalPriceList).append("\n");
        sb.append("  saleReturnLineItemSplitPackageList: ").append(saleReturnLineItemSplitPackageList).append("\n");
        sb.append("  saleReturnLineItemPriceList: ").append(saleReturnLineItemPriceList).append("\n");
        // Custom fields are labeled with the JSON keys "xXCustom01" to "xXCustom15" rather than
        // with the Java field names.
        sb.append("  xXCustom01: ").append(customField01).append("\n");
        sb.append("  xXCustom02: ").append(customField02).append("\n");
        sb.append("  xXCustom03: ").append(customField03).append("\n");
        sb.append("  xXCustom04: ").append(customField04).append("\n");
        sb.append("  xXCustom05: ").append(customField05).append("\n");
        sb.append("  xXCustom06: ").append(customField06).append("\n");
        sb.append("  xXCustom07: ").append(customField07).append("\n");
        sb.append("  xXCustom08: ").append(customField08).append("\n");
        sb.append("  xXCustom09: ").append(customField09).append("\n");
        sb.append("  xXCustom10: ").append(customField10).append("\n");
        sb.append("  xXCustom11: ").append(customField11).append("\n");
        sb.append("  xXCustom12: ").append(customField12).append("\n");
        sb.append("  xXCustom13: ").append(customField13).append("\n");
        sb.append("  xXCustom14: ").append(customField14).append("\n");
        sb.append("  xXCustom15: ").append(customField15).append("\n");
        // Unlike the custom fields, posIdentity is labeled with its Java name, not its JSON key
        // "positemID".
        sb.append("  posIdentity: ").append(posIdentity).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Keeps the caller's key object itself; later changes to it change this item's equality and
     * hash.
     */
    public void setKey(PceSaleReturnLineItemKey key) {
        this.key = key;
    }

    public void setPosIdentity(String posIdentity) {
        this.posIdentity = posIdentity;
    }

    public void setPriceTypeCode(String priceTypeCode) {
        this.priceTypeCode = priceTypeCode;
    }

    /**
     * Accepts null, which unsets the quantity; zero and negative values are stored unchanged.
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Replaces the whole list; passing null makes the field absent again, which equals
     * distinguishes from an empty list.
     */
    public void setRetailPriceModifierList(List<PceRetailPriceModifier> retailPriceModifierList) {
        this.retailPriceModifierList = retailPriceModifierList;
    }

    public void setSaleReturnLineItemAdditionalPriceList(List<Object> saleReturnLineItemAdditionalPriceList) {
        this.saleReturnLineItemAdditionalPriceList = saleReturnLineItemAdditionalPriceList;
    }
}
