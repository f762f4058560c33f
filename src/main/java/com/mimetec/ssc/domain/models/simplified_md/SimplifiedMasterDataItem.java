/*
 * Serializable simplified master data for one item: identity, unit, quantity input rules,
 * deposits, sales restrictions, tax group, flags, hierarchy groups, prices, special sales, and
 * five custom string slots. It can nest other items of the same type, as deposit member items and
 * as a crate item, so one record may carry a small tree of related items.
 */
package com.mimetec.ssc.domain.models.simplified_md;

import com.mimetec.ssc.domain.models.basket.CopSpecialSale;
import com.mimetec.ssc.domain.models.basket.SimpleItemDeposit;
import com.mimetec.ssc.domain.models.basket.SimpleItemMHGSOList;
import com.mimetec.ssc.domain.models.basket.SimpleSalesRestrictionSO;
import com.mimetec.ssc.domain.models.basket.SimpleSellingPriceSO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SimplifiedMasterDataItem implements Serializable {
    public String itemId;
    public String itemName;
    public String uomCode;
    public String posIdentity;
    public String registrationNumber;
    public String quantityInputTypeCode;
    public String quantityInputMethod;
    /**
     * This list and the sales restriction list start as null rather than empty, so callers must
     * check for null before iterating.
     */
    public List<String> depositMemberIds = null;
    public List<SimpleItemDeposit> simpleItemDepositCollectionList;
    public ArrayList<SimpleSalesRestrictionSO> simpleSalesRestrictionSOList = null;
    /**
     * Both flags default to false, but being boxed they become null if the JSON sets them to null
     * explicitly.
     */
    public Boolean discountFlag = false;
    public int taxGroupId;
    public Boolean bonusPointsFlag = false;
    public List<SimplifiedMasterDataItem> depositMemberItems;
    /**
     * The JSON key spells item with a lower-case i and so differs from the field name; changing
     * this annotation stops the list from being read.
     */
    @SerializedName("simpleitemMHGSOList")
    public List<SimpleItemMHGSOList> simpleItemMHGSOList;
    public List<SimpleSellingPriceSO> simpleSellingPriceSOList;
    public List<CopSpecialSale> copSpecialSaleList;
    public String discountTypeCode;
    public String depositTypeCode;
    /**
     * Defaults to 1 when the key is absent, where a plain double would otherwise be 0.
     */
    public double perAssemblyCount = 1;

    /**
     * Each custom field is written under its upper-case key but can be read from either case
     * variant.
     */
    @SerializedName(value = "XX_CUSTOM_01", alternate = "xx_CUSTOM_01")
    public String xx_CUSTOM_01 = null;
    @SerializedName(value = "XX_CUSTOM_02", alternate = "xx_CUSTOM_02")
    public String xx_CUSTOM_02 = null;
    @SerializedName(value = "XX_CUSTOM_03", alternate = "xx_CUSTOM_03")
    public String xx_CUSTOM_03 = null;
    @SerializedName(value = "XX_CUSTOM_04", alternate = "xx_CUSTOM_04")
    public String xx_CUSTOM_04 = null;
    @SerializedName(value = "XX_CUSTOM_05", alternate = "xx_CUSTOM_05")
    public String xx_CUSTOM_05 = null;

    public SimplifiedMasterDataItem crateItem;
}
