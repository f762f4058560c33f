/*
 * Holds one price derivation rule of a promotion as a plain data object. Gson @SerializedName
 * annotations bind each field to a JSON key spelled exactly like the field name, so reading JSON
 * fills the fields and writing the object produces the same keys. Every field starts as null, so a
 * key missing from the JSON leaves its field null. equals, hashCode and toString all walk the same
 * fields in declaration order, which keeps equal objects hashing alike and keeps the printed text
 * in line with the comparison. The nested rule key is compared, hashed and printed through its own
 * equals, hashCode and toString.
 */
package com.mimetec.selfscanningservice.pce;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, so Java serialization writes each non-transient field. The nested key
 * and the Object and List fields can only be written if the instances stored in them at run time
 * are themselves serializable.
 */
public class PceRetailTransactionPromotionPriceDerivationRule implements Serializable {

    /**
     * Nested rule key. equals and hashCode delegate to its own methods, so two rules holding
     * distinct key instances match only if that key type defines value equality.
     */
    @SerializedName("key")
    private PceRetailTransactionPromotionPriceDerivationRuleKey key = null;
    /**
     * Free text for the promotion, kept apart from priceDerivationRuleDescription further down.
     * Both take part in equality, so two rules that differ only in wording are not equal.
     */
    @SerializedName("promotionDescription")
    private String promotionDescription = null;
    @SerializedName("receiptPrinterName")
    private String receiptPrinterName = null;
    /**
     * Sequence, resolution and type code arrive as strings rather than numbers, so equality
     * compares them as text: "1" and "01" differ.
     */
    @SerializedName("promotionPriceDerivationRuleSequence")
    private String promotionPriceDerivationRuleSequence = null;
    @SerializedName("promotionPriceDerivationRuleResolution")
    private String promotionPriceDerivationRuleResolution = null;
    @SerializedName("promotionPriceDerivationRuleTypeCode")
    private String promotionPriceDerivationRuleTypeCode = null;
    @SerializedName("transactionControlBreakCode")
    private String transactionControlBreakCode = null;
    @SerializedName("priceModificationMethodCode")
    private String priceModificationMethodCode = null;
    @SerializedName("priceDerivationRuleDescription")
    private String priceDerivationRuleDescription = null;
    /**
     * Origin type codes and external identifiers are opaque strings. Nothing here parses them, and
     * they count in equals exactly like the descriptive fields.
     */
    @SerializedName("promotionOriginatorTypeCode")
    private String promotionOriginatorTypeCode = null;
    @SerializedName("externalPromotionID")
    private String externalPromotionID = null;
    @SerializedName("externalPriceDerivationRuleID")
    private String externalPriceDerivationRuleID = null;
    /**
     * Numeric JSON values land in Double fields such as this one. A whole count like 2 is held as
     * 2.0 and printed that way by toString.
     */
    @SerializedName("triggerQuantity")
    private Double triggerQuantity = null;
    /**
     * The expiration date stays a raw string and no date parsing happens here. Two otherwise equal
     * rules whose dates differ only in format, such as a different separator, are therefore
     * unequal.
     */
    @SerializedName("giftCertificateExpirationDate")
    private String giftCertificateExpirationDate = null;
    @SerializedName("discountMethodCode")
    private String discountMethodCode = null;
    /**
     * Flags use the boxed Boolean so that a missing key stays null, distinct from false. A caller
     * that unboxes one directly gets a NullPointerException when the JSON omitted it.
     */
    @SerializedName("frequentShopperPointsFlag")
    private Boolean frequentShopperPointsFlag = null;
    @SerializedName("customerGroupLoyaltyPointsDefaultQuantity")
    private Double customerGroupLoyaltyPointsDefaultQuantity = null;
    @SerializedName("prohibitPrintFlag")
    private Boolean prohibitPrintFlag = null;
    @SerializedName("tenderTypeCode")
    private String tenderTypeCode = null;
    @SerializedName("promotionTypeName")
    private String promotionTypeName = null;
    @SerializedName("calculationBase")
    private String calculationBase = null;
    /**
     * pointsConversionAmount and customerGroupLoyaltyPointsDefaultQuantity are Doubles too, so
     * whole point values print with a trailing .0 in toString.
     */
    @SerializedName("pointsConversionAmount")
    private Double pointsConversionAmount = null;
    @SerializedName("noEffectOnSubsequentPriceDerivationRulesFlag")
    private Boolean noEffectOnSubsequentPriceDerivationRulesFlag = null;
    @SerializedName("prohibitTransactionRelatedPriceDerivationRulesFlag")
    private Boolean prohibitTransactionRelatedPriceDerivationRulesFlag = null;
    @SerializedName("couponPrintoutID")
    private String couponPrintoutID = null;
    @SerializedName("couponPrintoutRule")
    private String couponPrintoutRule = null;
    /**
     * Declared as Object, so its runtime type is whatever the JSON reader chose for the value,
     * such as a string, a number or a nested structure. equals, hashCode and toString all defer to
     * that runtime type.
     */
    @SerializedName("couponPrintoutText")
    private Object couponPrintoutText = null;
    @SerializedName("exclusiveFlag")
    private Boolean exclusiveFlag = null;
    @SerializedName("requireUserInteractionFlag")
    private Boolean requireUserInteractionFlag = null;
    @SerializedName("considerPreviousPriceDerivationRulesFlag")
    private Boolean considerPreviousPriceDerivationRulesFlag = null;
    /**
     * Held as one opaque string and compared as text, with no splitting into parts.
     */
    @SerializedName("concurrenceControlVector")
    private String concurrenceControlVector = null;
    /**
     * Counts and periods here are Doubles as well, and equality uses Double.equals. That compares
     * bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
     */
    @SerializedName("appliedCount")
    private Double appliedCount = null;
    @SerializedName("printoutValidityPeriod")
    private Double printoutValidityPeriod = null;
    @SerializedName("externalActionID")
    private String externalActionID = null;
    @SerializedName("externalActionDescription")
    private String externalActionDescription = null;
    /**
     * Untyped element lists. List.equals compares element by element in order, so the same entries
     * in a different order make two rules unequal.
     */
    @SerializedName("externalActionTextList")
    private List<Object> externalActionTextList = null;
    @SerializedName("externalActionParameterList")
    private List<Object> externalActionParameterList = null;
    @SerializedName("calculationBaseSequence")
    private String calculationBaseSequence = null;
    @SerializedName("externalOfferID")
    private String externalOfferID = null;
    @SerializedName("additionalPriceTypeCode")
    private String additionalPriceTypeCode = null;
    /**
     * Fifteen generic string slots, xXCustom01 to xXCustom15, each mapped to the JSON key of the
     * same spelling. All fifteen feed equals, hashCode and toString just like the named fields.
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
    @SerializedName("xXCustom06")
    private String xXCustom06 = null;
    @SerializedName("xXCustom07")
    private String xXCustom07 = null;
    @SerializedName("xXCustom08")
    private String xXCustom08 = null;
    @SerializedName("xXCustom09")
    private String xXCustom09 = null;
    @SerializedName("xXCustom10")
    private String xXCustom10 = null;
    @SerializedName("xXCustom11")
    private String xXCustom11 = null;
    @SerializedName("xXCustom12")
    private String xXCustom12 = null;
    @SerializedName("xXCustom13")
    private String xXCustom13 = null;
    @SerializedName("xXCustom14")
    private String xXCustom14 = null;
    @SerializedName("xXCustom15")
    private String xXCustom15 = null;

    /**
     * Returns the stored key reference itself. If that key type is mutable, changes made through
     * the returned reference are seen by this rule and shift its hashCode.
     */
    public PceRetailTransactionPromotionPriceDerivationRuleKey getKey() {
        return key;
    }

    /**
     * Returns the rule description as read, or null when the JSON key was absent. Callers that
     * concatenate it into text should check for null, since concatenation would otherwise insert
     * the word null.
     */
    public String getPriceDerivationRuleDescription() {
        return priceDerivationRuleDescription;
    }

    /**
     * Returns the boxed flag, so three states reach the caller: true, false, and null when the key
     * was missing. A test such as Boolean.TRUE.equals(getProhibitPrintFlag()) treats null as false
     * without unboxing.
     */
    public Boolean getProhibitPrintFlag() {
        return prohibitPrintFlag;
    }

    /**
     * Returns the printer name unchanged. No trimming or default is applied, so an empty string
     * and null stay distinct.
     */
    public String getReceiptPrinterName() {
        return receiptPrinterName;
    }

    /**
     * Returns the third generic slot exactly as read, or null when the key was absent.
     */
    public String getXXCustom03() {
        return xXCustom03;
    }


    /**
     * Value equality over every field. Two rules are equal only when each pair of fields is either
     * both null or equal by the field type's own equals, checked in declaration order; the first
     * mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        // A same-reference check returns true before any field is read, which keeps x.equals(x)
        // cheap even for rules with long lists.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
        // rule even when every field matches. This keeps equals symmetric between them.
        if (o == null || getClass() != o.getClass()) return false;

        // The cast cannot fail, because the class check above guaranteed the exact same runtime
        // type.
        PceRetailTransactionPromotionPriceDerivationRule pceRetailTransactionPromotionPriceDerivationRule = (PceRetailTransactionPromotionPriceDerivationRule) o;

        // Each test follows one pattern: if this side is non-null, compare with equals; if it is
        // null, the other side must be null too. For example, key null on both sides passes, while
        // key null here but set on the other returns false.
        if (key != null ? !key.equals(pceRetailTransactionPromotionPriceDerivationRule.key) : pceRetailTransactionPromotionPriceDerivationRule.key != null)
            return false;
        if (promotionDescription != null ? !promotionDescription.equals(pceRetailTransactionPromotionPriceDerivationRule.promotionDescription) : pceRetailTransactionPromotionPriceDerivationRule.promotionDescription != null)
            return false;
        if (receiptPrinterName != null ? !receiptPrinterName.equals(pceRetailTransactionPromotionPriceDerivationRule.receiptPrinterName) : pceRetailTransactionPromotionPriceDerivationRule.receiptPrinterName != null)
            return false;
        if (promotionPriceDerivationRuleSequence != null ? !promotionPriceDerivationRuleSequence.equals(pceRetailTransactionPromotionPriceDerivationRule.promotionPriceDerivationRuleSequence) : pceRetailTransactionPromotionPriceDerivationRule.promotionPriceDerivationRuleSequence != null)
            return false;
        if (promotionPriceDerivationRuleResolution != null ? !promotionPriceDerivationRuleResolution.equals(pceRetailTransactionPromotionPriceDerivationRule.promotionPriceDerivationRuleResolution) : pceRetailTransactionPromotionPriceDerivationRule.promotionPriceDerivationRuleResolution != null)
            return false;
        if (promotionPriceDerivationRuleTypeCode != null ? !promotionPriceDerivationRuleTypeCode.equals(pceRetailTransactionPromotionPriceDerivationRule.promotionPriceDerivationRuleTypeCode) : pceRetailTransactionPromotionPriceDerivationRule.promotionPriceDerivationRuleTypeCode != null)
            return false;
        if (transactionControlBreakCode != null ? !transactionControlBreakCode.equals(pceRetailTransactionPromotionPriceDerivationRule.transactionControlBreakCode) : pceRetailTransactionPromotionPriceDerivationRule.transactionControlBreakCode != null)
            return false;
        if (priceModificationMethodCode != null ? !priceModificationMethodCode.equals(pceRetailTransactionPromotionPriceDerivationRule.priceModificationMethodCode) : pceRetailTransactionPromotionPriceDerivationRule.priceModificationMethodCode != null)
            return false;
        if (priceDerivationRuleDescription != null ? !priceDerivationRuleDescription.equals(pceRetailTransactionPromotionPriceDerivationRule.priceDerivationRuleDescription) : pceRetailTransactionPromotionPriceDerivationRule.priceDerivationRuleDescription != null)
            return false;
        if (promotionOriginatorTypeCode != null ? !promotionOriginatorTypeCode.equals(pceRetailTransactionPromotionPriceDerivationRule.promotionOriginatorTypeCode) : pceRetailTransactionPromotionPriceDerivationRule.promotionOriginatorTypeCode != null)
            return false;
        if (externalPromotionID != null ? !externalPromotionID.equals(pceRetailTransactionPromotionPriceDerivationRule.externalPromotionID) : pceRetailTransactionPromotionPriceDerivationRule.externalPromotionID != null)
            return false;
        if (externalPriceDerivationRuleID != null ? !externalPriceDerivationRuleID.equals(pceRetailTransactionPromotionPriceDerivationRule.externalPriceDerivationRuleID) : pceRetailTransactionPromotionPriceDerivationRule.externalPriceDerivationRuleID != null)
            return false;
        // triggerQuantity is compared with Double.equals and no tolerance is applied. So 2.0
        // against 2.0 passes, but 2.0 against 2.0000001 left by arithmetic does not.
        if (triggerQuantity != null ? !triggerQuantity.equals(pceRetailTransactionPromotionPriceDerivationRule.triggerQuantity) : pceRetailTransactionPromotionPriceDerivationRule.triggerQuantity != null)
            return false;
        if (giftCertificateExpirationDate != null ? !giftCertificateExpirationDate.equals(pceRetailTransactionPromotionPriceDerivationRule.giftCertificateExpirationDate) : pceRetailTransactionPromotionPriceDerivationRule.giftCertificateExpirationDate != null)
            return false;
        if (discountMethodCode != null ? !discountMethodCode.equals(pceRetailTransactionPromotionPriceDerivationRule.discountMethodCode) : pceRetailTransactionPromotionPriceDerivationRule.discountMethodCode != null)
            return false;
        // Boolean fields compare by value, and a null flag is never equal to an explicit false.
        if (frequentShopperPointsFlag != null ? !frequentShopperPointsFlag.equals(pceRetailTransactionPromotionPriceDerivationRule.frequentShopperPointsFlag) : pceRetailTransactionPromotionPriceDerivationRule.frequentShopperPointsFlag != null)
            return false;
        if (customerGroupLoyaltyPointsDefaultQuantity != null ? !customerGroupLoyaltyPointsDefaultQuantity.equals(pceRetailTransactionPromotionPriceDerivationRule.customerGroupLoyaltyPointsDefaultQuantity) : pceRetailTransactionPromotionPriceDerivationRule.customerGroupLoyaltyPointsDefaultQuantity != null)
            return false;
        if (prohibitPrintFlag != null ? !prohibitPrintFlag.equals(pceRetailTransactionPromotionPriceDerivationRule.prohibitPrintFlag) : pceRetailTransactionPromotionPriceDerivationRule.prohibitPrintFlag != null)
            return false;
        if (tenderTypeCode != null ? !tenderTypeCode.equals(pceRetailTransactionPromotionPriceDerivationRule.tenderTypeCode) : pceRetailTransactionPromotionPriceDerivationRule.tenderTypeCode != null)
            return false;
        if (promotionTypeName != null ? !promotionTypeName.equals(pceRetailTransactionPromotionPriceDerivationRule.promotionTypeName) : pceRetailTransactionPromotionPriceDerivationRule.promotionTypeName != null)
            return false;
        if (calculationBase != null ? !calculationBase.equals(pceRetailTransactionPromotionPriceDerivationRule.calculationBase) : pceRetailTransactionPromotionPriceDerivationRule.calculationBase != null)
            return false;
        if (pointsConversionAmount != null ? !pointsConversionAmount.equals(pceRetailTransactionPromotionPriceDerivationRule.pointsConversionAmount) : pceRetailTransactionPromotionPriceDerivationRule.pointsConversionAmount != null)
            return false;
        if (noEffectOnSubsequentPriceDerivationRulesFlag != null ? !noEffectOnSubsequentPriceDerivationRulesFlag.equals(pceRetailTransactionPromotionPriceDerivationRule.noEffectOnSubsequentPriceDerivationRulesFlag) : pceRetailTransactionPromotionPriceDerivationRule.noEffectOnSubsequentPriceDerivationRulesFlag != null)
            return false;
        if (prohibitTransactionRelatedPriceDerivationRulesFlag != null ? !prohibitTransactionRelatedPriceDerivationRulesFlag.equals(pceRetailTransactionPromotionPriceDerivationRule.prohibitTransactionRelatedPriceDerivationRulesFlag) : pceRetailTransactionPromotionPriceDerivationRule.prohibitTransactionRelatedPriceDerivationRulesFlag != null)
            return false;
        if (couponPrintoutID != null ? !couponPrintoutID.equals(pceRetailTransactionPromotionPriceDerivationRule.couponPrintoutID) : pceRetailTransactionPromotionPriceDerivationRule.couponPrintoutID != null)
            return false;
        if (couponPrintoutRule != null ? !couponPrintoutRule.equals(pceRetailTransactionPromotionPriceDerivationRule.couponPrintoutRule) : pceRetailTransactionPromotionPriceDerivationRule.couponPrintoutRule != null)
            return false;
        // couponPrintoutText compares through the runtime type it holds. A String here against a
        // structured value on the other side returns false.
        if (couponPrintoutText != null ? !couponPrintoutText.equals(pceRetailTransactionPromotionPriceDerivationRule.couponPrintoutText) : pceRetailTransactionPromotionPriceDerivationRule.couponPrintoutText != null)
            return false;
        if (exclusiveFlag != null ? !exclusiveFlag.equals(pceRetailTransactionPromotionPriceDerivationRule.exclusiveFlag) : pceRetailTransactionPromotionPriceDerivationRule.exclusiveFlag != null)
            return false;
        if (requireUserInteractionFlag != null ? !requireUserInteractionFlag.equals(pceRetailTransactionPromotionPriceDerivationRule.requireUserInteractionFlag) : pceRetailTransactionPromotionPriceDerivationRule.requireUserInteractionFlag != null)
            return false;
        if (considerPreviousPriceDerivationRulesFlag != null ? !considerPreviousPriceDerivationRulesFlag.equals(pceRetailTransactionPromotionPriceDerivationRule.considerPreviousPriceDerivationRulesFlag) : pceRetailTransactionPromotionPriceDerivationRule.considerPreviousPriceDerivationRulesFlag != null)
            return false;
        if (concurrenceControlVector != null ? !concurrenceControlVector.equals(pceRetailTransactionPromotionPriceDerivationRule.concurrenceControlVector) : pceRetailTransactionPromotionPriceDerivationRule.concurrenceControlVector != null)
            return false;
        if (appliedCount != null ? !appliedCount.equals(pceRetailTransactionPromotionPriceDerivationRule.appliedCount) : pceRetailTransactionPromotionPriceDerivationRule.appliedCount != null)
            return false;
        if (printoutValidityPeriod != null ? !printoutValidityPeriod.equals(pceRetailTransactionPromotionPriceDerivationRule.printoutValidityPeriod) : pceRetailTransactionPromotionPriceDerivationRule.printoutValidityPeriod != null)
            return false;
        if (externalActionID != null ? !externalActionID.equals(pceRetailTransactionPromotionPriceDerivationRule.externalActionID) : pceRetailTransactionPromotionPriceDerivationRule.externalActionID != null)
            return false;
        if (externalActionDescription != null ? !externalActionDescription.equals(pceRetailTransactionPromotionPriceDerivationRule.externalActionDescription) : pceRetailTransactionPromotionPriceDerivationRule.externalActionDescription != null)
            return false;
        // Lists compare in order. Two null lists pass, but a null list against an empty list
        // returns false.
        if (externalActionTextList != null ? !externalActionTextList.equals(pceRetailTransactionPromotionPriceDerivationRule.externalActionTextList) : pceRetailTransactionPromotionPriceDerivationRule.externalActionTextList != null)
            return false;
        if (externalActionParameterList != null ? !externalActionParameterList.equals(pceRetailTransactionPromotionPriceDerivationRule.externalActionParameterList) : pceRetailTransactionPromotionPriceDerivationRule.externalActionParameterList != null)
            return false;
        if (calculationBaseSequence != null ? !calculationBaseSequence.equals(pceRetailTransactionPromotionPriceDerivationRule.calculationBaseSequence) : pceRetailTransactionPromotionPriceDerivationRule.calculationBaseSequence != null)
            return false;
        if (externalOfferID != null ? !externalOfferID.equals(pceRetailTransactionPromotionPriceDerivationRule.externalOfferID) : pceRetailTransactionPromotionPriceDerivationRule.externalOfferID != null)
            return false;
        if (additionalPriceTypeCode != null ? !additionalPriceTypeCode.equals(pceRetailTransactionPromotionPriceDerivationRule.additionalPriceTypeCode) : pceRetailTransactionPromotionPriceDerivationRule.additionalPriceTypeCode != null)
            return false;
        if (xXCustom01 != null ? !xXCustom01.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom01) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom01 != null)
            return false;
        if (xXCustom02 != null ? !xXCustom02.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom02) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom02 != null)
            return false;
        if (xXCustom03 != null ? !xXCustom03.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom03) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom03 != null)
            return false;
        if (xXCustom04 != null ? !xXCustom04.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom04) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom04 != null)
            return false;
        if (xXCustom05 != null ? !xXCustom05.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom05) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom05 != null)
            return false;
        if (xXCustom06 != null ? !xXCustom06.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom06) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom06 != null)
            return false;
        if (xXCustom07 != null ? !xXCustom07.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom07) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom07 != null)
            return false;
        if (xXCustom08 != null ? !xXCustom08.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom08) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom08 != null)
            return false;
        if (xXCustom09 != null ? !xXCustom09.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom09) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom09 != null)
            return false;
        if (xXCustom10 != null ? !xXCustom10.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom10) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom10 != null)
            return false;
        if (xXCustom11 != null ? !xXCustom11.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom11) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom11 != null)
            return false;
        if (xXCustom12 != null ? !xXCustom12.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom12) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom12 != null)
            return false;
        if (xXCustom13 != null ? !xXCustom13.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom13) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom13 != null)
            return false;
        if (xXCustom14 != null ? !xXCustom14.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom14) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom14 != null)
            return false;
        // The last field is returned directly instead of being tested. Reaching this line means
        // all earlier fields matched, so this comparison alone decides the result.
        return xXCustom15 != null ? xXCustom15.equals(pceRetailTransactionPromotionPriceDerivationRule.xXCustom15) : pceRetailTransactionPromotionPriceDerivationRule.xXCustom15 == null;
    }

    /**
     * Combines the same fields that equals compares, in the same order, so any two rules that
     * equals accepts produce the same hash. HashMap and HashSet keys depend on that agreement.
     */
    @Override
    public int hashCode() {
        // seeded with 17 * 31
        int result = 527 + (key != null ? key.hashCode() : 0);
        // Each step multiplies the running result by 31 and adds the next field's hash, with null
        // counting as 0. Worked example: with key null the result starts at 527; if
        // promotionDescription is "A" (hash 65), the next value is 31 * 527 + 65 = 16402.
        result = 31 * result + (promotionDescription != null ? promotionDescription.hashCode() : 0);
        result = 31 * result + (receiptPrinterName != null ? receiptPrinterName.hashCode() : 0);
        result = 31 * result + (promotionPriceDerivationRuleSequence != null ? promotionPriceDerivationRuleSequence.hashCode() : 0);
        result = 31 * result + (promotionPriceDerivationRuleResolution != null ? promotionPriceDerivationRuleResolution.hashCode() : 0);
        result = 31 * result + (promotionPriceDerivationRuleTypeCode != null ? promotionPriceDerivationRuleTypeCode.hashCode() : 0);
        result = 31 * result + (transactionControlBreakCode != null ? transactionControlBreakCode.hashCode() : 0);
        result = 31 * result + (priceModificationMethodCode != null ? priceModificationMethodCode.hashCode() : 0);
        result = 31 * result + (priceDerivationRuleDescription != null ? priceDerivationRuleDescription.hashCode() : 0);
        result = 31 * result + (promotionOriginatorTypeCode != null ? promotionOriginatorTypeCode.hashCode() : 0);
        result = 31 * result + (externalPromotionID != null ? externalPromotionID.hashCode() : 0);
        result = 31 * result + (externalPriceDerivationRuleID != null ? externalPriceDerivationRuleID.hashCode() : 0);
        // Double.hashCode is derived from the value's bits, matching Double.equals, so 0.0 and
        // -0.0 hash differently just as they compare unequal.
        result = 31 * result + (triggerQuantity != null ? triggerQuantity.hashCode() : 0);
        result = 31 * result + (giftCertificateExpirationDate != null ? giftCertificateExpirationDate.hashCode() : 0);
        result = 31 * result + (discountMethodCode != null ? discountMethodCode.hashCode() : 0);
        result = 31 * result + (frequentShopperPointsFlag != null ? frequentShopperPointsFlag.hashCode() : 0);
        result = 31 * result + (customerGroupLoyaltyPointsDefaultQuantity != null ? customerGroupLoyaltyPointsDefaultQuantity.hashCode() : 0);
        result = 31 * result + (prohibitPrintFlag != null ? prohibitPrintFlag.hashCode() : 0);
        result = 31 * result + (tenderTypeCode != null ? tenderTypeCode.hashCode() : 0);
        result = 31 * result + (promotionTypeName != null ? promotionTypeName.hashCode() : 0);
        result = 31 * result + (calculationBase != null ? calculationBase.hashCode() : 0);
        result = 31 * result + (pointsConversionAmount != null ? pointsConversionAmount.hashCode() : 0);
        result = 31 * result + (noEffectOnSubsequentPriceDerivationRulesFlag != null ? noEffectOnSubsequentPriceDerivationRulesFlag.hashCode() : 0);
        result = 31 * result + (prohibitTransactionRelatedPriceDerivationRulesFlag != null ? prohibitTransactionRelatedPriceDerivationRulesFlag.hashCode() : 0);
        result = 31 * result + (couponPrintoutID != null ? couponPrintoutID.hashCode() : 0);
        result = 31 * result + (couponPrintoutRule != null ? couponPrintoutRule.hashCode() : 0);
        // The hash of couponPrintoutText, and of list elements below, comes from whatever runtime
        // objects they hold. Mutating one of them after the rule is placed in a hash set changes
        // the rule's hash.
        result = 31 * result + (couponPrintoutText != null ? couponPrintoutText.hashCode() : 0);
        result = 31 * result + (exclusiveFlag != null ? exclusiveFlag.hashCode() : 0);
        result = 31 * result + (requireUserInteractionFlag != null ? requireUserInteractionFlag.hashCode() : 0);
        result = 31 * result + (considerPreviousPriceDerivationRulesFlag != null ? considerPreviousPriceDerivationRulesFlag.hashCode() : 0);
        result = 31 * result + (concurrenceControlVector != null ? concurrenceControlVector.hashCode() : 0);
        result = 31 * result + (appliedCount != null ? appliedCount.hashCode() : 0);
        result = 31 * result + (printoutValidityPeriod != null ? printoutValidityPeriod.hashCode() : 0);
        result = 31 * result + (externalActionID != null ? externalActionID.hashCode() : 0);
        result = 31 * result + (externalActionDescription != null ? externalActionDescription.hashCode() : 0);
        // List.hashCode walks every element, so cost grows with list length. Lists with equal
        // elements in the same order hash the same.
        result = 31 * result + (externalActionTextList != null ? externalActionTextList.hashCode() : 0);
        result = 31 * result + (externalActionParameterList != null ? externalActionParameterList.hashCode() : 0);
        result = 31 * result + (calculationBaseSequence != null ? calculationBaseSequence.hashCode() : 0);
        result = 31 * result + (externalOfferID != null ? externalOfferID.hashCode() : 0);
        result = 31 * result + (additionalPriceTypeCode != null ? additionalPriceTypeCode.hashCode() : 0);
        // The arithmetic is plain int and wraps on overflow long before the end of this chain. The
        // wrap does no harm, because only agreement with equals matters, not the size of the
        // number.
        result = 31 * result + (xXCustom01 != null ? xXCustom01.hashCode() : 0);
        result = 31 * result + (xXCustom02 != null ? xXCustom02.hashCode() : 0);
        result = 31 * result + (xXCustom03 != null ? xXCustom03.hashCode() : 0);
        result = 31 * result + (xXCustom04 != null ? xXCustom04.hashCode() : 0);
        result = 31 * result + (xXCustom05 != null ? xXCustom05.hashCode() : 0);
        result = 31 * result + (xXCustom06 != null ? xXCustom06.hashCode() : 0);
        result = 31 * result + (xXCustom07 != null ? xXCustom07.hashCode() : 0);
        result = 31 * result + (xXCustom08 != null ? xXCustom08.hashCode() : 0);
        result = 31 * result + (xXCustom09 != null ? xXCustom09.hashCode() : 0);
        result = 31 * result + (xXCustom10 != null ? xXCustom10.hashCode() : 0);
        result = 31 * result + (xXCustom11 != null ? xXCustom11.hashCode() : 0);
        result = 31 * result + (xXCustom12 != null ? xXCustom12.hashCode() : 0);
        result = 31 * result + (xXCustom13 != null ? xXCustom13.hashCode() : 0);
        result = 31 * result + (xXCustom14 != null ? xXCustom14.hashCode() : 0);
        result = 31 * result + (xXCustom15 != null ? xXCustom15.hashCode() : 0);
        // A rule with every field null still returns a fixed value rather than 0. 527 is odd and
        // each multiplication by 31 keeps it odd, so that value is odd and hence nonzero.
        return result;
    }

    /**
     * Builds a multi-line text that lists every field as "name: value", one per line in
     * declaration order, between a header naming the class and a closing brace.
     */
    @Override
    public String toString() {
        // Concatenation turns null fields into the text null and calls toString on the nested key
        // and on the Object and List values. The result ends with a newline after the closing
        // brace, so callers appending it to other text get a line break without adding one.
        return "class PceRetailTransactionPromotionPriceDerivationRule {\n" +
                "  key: " + key + "\n" +
                "  promotionDescription: " + promotionDescription + "\n" +
                "  receiptPrinterName: " + receiptPrinterName + "\n" +
                "  promotionPriceDerivationRuleSequence: " + promotionPriceDerivationRuleSequence + "\n" +
                "  promotionPriceDerivationRuleResolution: " + promotionPriceDerivationRuleResolution + "\n" +
                "  promotionPriceDerivationRuleTypeCode: " + promotionPriceDerivationRuleTypeCode + "\n" +
                "  transactionControlBreakCode: " + transactionControlBreakCode + "\n" +
                "  priceModificationMethodCode: " + priceModificationMethodCode + "\n" +
                "  priceDerivationRuleDescription: " + priceDerivationRuleDescription + "\n" +
                "  promotionOriginatorTypeCode: " + promotionOriginatorTypeCode + "\n" +
                "  externalPromotionID: " + externalPromotionID + "\n" +
                "  externalPriceDerivationRuleID: " + externalPriceDerivationRuleID + "\n" +
                "  triggerQuantity: " + triggerQuantity + "\n" +
                "  giftCertificateExpirationDate: " + giftCertificateExpirationDate + "\n" +
                "  discountMethodCode: " + discountMethodCode + "\n" +
                "  frequentShopperPointsFlag: " + frequentShopperPointsFlag + "\n" +
                "  customerGroupLoyaltyPointsDefaultQuantity: " + customerGroupLoyaltyPointsDefaultQuantity + "\n" +
                "  prohibitPrintFlag: " + prohibitPrintFlag + "\n" +
                "  tenderTypeCode: " + tenderTypeCode + "\n" +
                "  promotionTypeName: " + promotionTypeName + "\n" +
                "  calculationBase: " + calculationBase + "\n" +
                "  pointsConversionAmount: " + pointsConversionAmount + "\n" +
                "  noEffectOnSubsequentPriceDerivationRulesFlag: " + noEffectOnSubsequentPriceDerivationRulesFlag + "\n" +
                "  prohibitTransactionRelatedPriceDerivationRulesFlag: " + prohibitTransactionRelatedPriceDerivationRulesFlag + "\n" +
                "  couponPrintoutID: " + couponPrintoutID + "\n" +
                "  couponPrintoutRule: " + couponPrintoutRule + "\n" +
                "  couponPrintoutText: " + couponPrintoutText + "\n" +
                "  exclusiveFlag: " + exclusiveFlag + "\n" +
                "  requireUserInteractionFlag: " + requireUserInteractionFlag + "\n" +
                "  considerPreviousPriceDerivationRulesFlag: " + considerPreviousPriceDerivationRulesFlag + "\n" +
                "  concurrenceControlVector: " + concurrenceControlVector + "\n" +
                "  appliedCount: " + appliedCount + "\n" +
                "  printoutValidityPeriod: " + printoutValidityPeriod + "\n" +
                "  externalActionID: " + externalActionID + "\n" +
                "  externalActionDescription: " + externalActionDescription + "\n" +
                "  externalActionTextList: " + externalActionTextList + "\n" +
                "  externalActionParameterList: " + externalActionParameterList + "\n" +
                "  calculationBaseSequence: " + calculationBaseSequence + "\n" +
                "  externalOfferID: " + externalOfferID + "\n" +
                "  additionalPriceTypeCode: " + additionalPriceTypeCode + "\n" +
                "  xXCustom01: " + xXCustom01 + "\n" +
                "  xXCustom02: " + xXCustom02 + "\n" +
                "  xXCustom03: " + xXCustom03 + "\n" +
                "  xXCustom04: " + xXCustom04 + "\n" +
                "  xXCustom05: " + xXCustom05 + "\n" +
                "  xXCustom06: " + xXCustom06 + "\n" +
                "  xXCustom07: " + xXCustom07 + "\n" +
                "  xXCustom08: " + xXCustom08 + "\n" +
                "  xXCustom09: " + xXCustom09 + "\n" +
                "  xXCustom10: " + xXCustom10 + "\n" +
                "  xXCustom11: " + xXCustom11 + "\n" +
                "  xXCustom12: " + xXCustom12 + "\n" +
                "  xXCustom13: " + xXCustom13 + "\n" +
                "  xXCustom14: " + xXCustom14 + "\n" +
                "  xXCustom15: " + xXCustom15 + "\n" +
                "}\n";
    }
}
