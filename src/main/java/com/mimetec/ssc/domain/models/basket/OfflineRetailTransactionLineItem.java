/*
 * Holds one basket line for offline use, adding pricing, quantity, deposit and audit data to the
 * inherited line item and its SaleReturnLineItem. Prices come from simpleSellingPriceSOList.
 * applyPriceType resolves the valid price for a type code through getPrice and getValidPrice and
 * writes the unit price and preliminaryPrice. applyMeasuredPrice turns a barcode price into a
 * quantity or units, and recalculateTotal derives the view total plus deposits. Attached deposit
 * lines and the crate line share this item's audit events, timestamps and sequence numbers, so the
 * audit and renumbering calls update them together. The flags isQuantityChanged and
 * isSellUnitRetailPriceEntryMethodCodeAlreadyDefined carry state from one recalculateTotal call to
 * the next.
 */
package com.mimetec.ssc.domain.models.basket;

import android.text.TextUtils;
import android.util.Pair;

import com.mimetec.selfscanningservice.pce.PceRetailPriceModifier;
import com.mimetec.selfscanningservice.pce.PceRetailTransactionPromotionPriceDerivationRule;
import com.mimetec.selfscanningservice.start_and_end_of_trip.RetailTransactionLineItem;
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem;
import com.mimetec.ssc.presentation.util.AppLogger;
import com.mimetec.ssc.presentation.util.RoundingUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

import trip.AuditEvent;

public class OfflineRetailTransactionLineItem extends RetailTransactionLineItem implements Serializable, Cloneable {
    public String quantityInputTypeCode;
    public String uomCode;
    public String weight;
    public List<SimpleItemMHGSOList> simpleItemMHGSOList;
    public RetailTransactionLineItemAssociation retailTransactionLineItemAssociation;
    /**
     * Crate line attached to this item; audit updates touch it only when hasCustom01And02() holds,
     * and numbering also requires isEmptyCrateAdded.
     */
    OfflineRetailTransactionLineItem crateItem;
    /**
     * Set the first time recalculateTotal writes an entry method code, so later recalculations
     * keep that code instead of switching between PRIC and BARC.
     */
    boolean isSellUnitRetailPriceEntryMethodCodeAlreadyDefined;
    private Boolean discountFlag = true;
    private Boolean bonusPointsFlag = false;
    private String itemId;
    private String itemName;
    /**
     * View totals filled by recalculateTotal, one with deposits included and one with deposits
     * alone; both start at 0 so views read a number before the first recalculation.
     */
    private Double calculatedTotalAmountIncludingDepositsForViews;
    // deposits only
    private Double calculatedDepositsAmountForViews;
    private String calculatedUnitsForViews;
    private boolean isEmptyCrateAdded;
    private boolean isHintDialogClosed;
    private List<CopSpecialSale> copSpecialSaleList;
    private String currencySymbol;
    /**
     * Deposit lines attached to this item; they receive the same audit event objects and are
     * numbered right after this item.
     */
    private List<OfflineRetailTransactionLineItem> depositMemberItems;
    private String depositTypeCode;
    private String discountTypeCode;
    private boolean itemImageRequested;
    private ItemImageState itemImageState;
    private String itemImageURL;
    private String priceTypeCode;
    private QuantityCheck quantityCheck;
    private String quantityInputMethod;
    private Double regularUnitPrice;
    /**
     * Candidate prices with a priceTypeCode and effective and expiration date strings;
     * sortPricesByEffectiveDate reorders this list in place.
     */
    private List<SimpleSellingPriceSO> simpleSellingPriceSOList;
    private int taxGroupId;
    private String xxCustom_03;
    private String xx_CUSTOM_01;
    private String xx_CUSTOM_02;
    private String xx_CUSTOM_04;
    private ArrayList<SimpleSalesRestrictionSO> simpleSalesRestrictionSOList = null;
    private double perAssemblyCount = 1.0;
    /**
     * Price for the chosen type, set by applyPriceType; applyMeasuredPrice divides the barcode
     * price by it to get the units value.
     */
    private Double preliminaryPrice;
    private Double preliminaryPriceWithDeposit;
    private Double depositItemTotalPrice;
    private String promotionTriggerTriggerValue;
    private String promotionTriggerTriggerType;
    private String priceMode;
    private String measuredQuantity;
    /**
     * When non-null, recalculateTotal uses it instead of the stored extended amount: as a per-unit
     * price for weight items, and as the whole total for every other item.
     */
    private Double extendedAmountAfterModification;
    private List<PceRetailPriceModifier> retailPriceModifierList;
    private List<PceRetailTransactionPromotionPriceDerivationRule> retailTransactionPromotionPriceDerivationRuleList;
    private boolean isRecalculated;
    /**
     * Created in the constructor, so putExtraData, getExtraData and removeExtraData do not need
     * their own null checks.
     */
    private Map<String, Object> extraDataMap;
    private String scaleActionPrice;
    /**
     * Set by callers after a quantity edit; isQuantityPriceOverride reads it once and clears it.
     */
    private boolean isQuantityChanged;
    private String itemImageFilePath;
    private Boolean itemImageLoaded;

    /**
     * Starts with zero view totals and zero prices, so getters return numbers before any pricing
     * call; the entry-method flag starts false so the first recalculateTotal writes a code.
     */
    public OfflineRetailTransactionLineItem() {
        super();
        this.isRecalculated = false;
        this.isSellUnitRetailPriceEntryMethodCodeAlreadyDefined = false;
        this.calculatedDepositsAmountForViews = 0d;
        this.calculatedTotalAmountIncludingDepositsForViews = 0d;
        this.calculatedUnitsForViews = null;
        this.promotionTriggerTriggerValue = null;
        this.promotionTriggerTriggerType = null;
        this.preliminaryPrice = 0d;
        this.preliminaryPriceWithDeposit = 0d;
        this.depositItemTotalPrice = 0d;
        this.priceMode = null;
        this.measuredQuantity = null;
        this.extendedAmountAfterModification = null;
        this.retailPriceModifierList = null;
        this.retailTransactionPromotionPriceDerivationRuleList = null;
        this.extraDataMap = new HashMap<>();
        this.scaleActionPrice = null;
        this.isQuantityChanged = false;
        this.itemImageFilePath = null;
        this.itemImageLoaded = null;
    }

    public List<PceRetailPriceModifier> getRetailPriceModifierList() {
        return retailPriceModifierList;
    }

    public void setItemImageURL(String itemImageURL) {
        this.itemImageURL = itemImageURL;
    }

    public RetailTransactionLineItemAssociation getRetailTransactionLineItemAssociation() {
        return retailTransactionLineItemAssociation;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getScaleActionPrice() {
        return scaleActionPrice;
    }

    /**
     * Stores a price taken from a barcode as the extended amount, with entry method BARC and
     * quantity check decOnly, and then works out how much was bought. With input method "01" the
     * quantity is the price divided by the unit price, rounded up, and a result of 0 becomes 1.
     * For example 5.00 / 2.00 = 2.5 gives 3, and a zero unit price gives 1. For other input
     * methods the measured quantity and units are derived, unless the price type is "03", in which
     * case quantity is left as it is.
     */
    public void applyMeasuredPrice(Double measuredPrice) {
        float strippedPrice = measuredPrice.floatValue();
        float pricePerUnit = getSaleReturnLineItem2().getActualUnitPrice().floatValue();
        setQuantityCheck(QuantityCheck.decOnly);

        getSaleReturnLineItem2().setSellUnitRetailPriceEntryMethodCode(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC);
        getSaleReturnLineItem2().setExtendedAmount(BigDecimal.valueOf(strippedPrice));

        if (getQuantityInputMethod().equals("01")) {
            // qty = price from barcode / price per unit
            int calculatedQty = 0;
            if (pricePerUnit != 0) { // zero division protection
                calculatedQty = (int) Math.ceil(strippedPrice / pricePerUnit);
            }
            if (calculatedQty == 0) {
                calculatedQty = 1;
            }
            getSaleReturnLineItem2().setQuantity(calculatedQty);
        } else if (!getPriceTypeCode().equals("03")) {
            // qty in kg = price from barcode / price per kg
            float calculatedQty = 0;
            if (pricePerUnit != 0) { // zero division protection
                calculatedQty = strippedPrice / pricePerUnit;
            }

            // round down to 3 digits after decimal point
            Double roundedCalculatedQty = roundDown(calculatedQty, 3);
            // roundDown truncates to three decimals, so 3.00 / 2.00 = 1.5 is kept as 1.5 and
            // stored as the string "1.5" through Double.toString.
            setMeasuredQuantity(roundedCalculatedQty.toString());

            // round to 3
            // measured quantity
            double preliminaryPriceValue = getPreliminaryPrice().doubleValue();
            // The units value divides by preliminaryPrice, not by the actual unit price, and
            // rounds half up to three places: 3.00 / 2.00 gives 1.500. A zero preliminary price
            // gives 0.000.
            BigDecimal calculatedQB = BigDecimal.valueOf((preliminaryPriceValue != 0 ? strippedPrice / preliminaryPriceValue : 0d)).setScale(3, RoundingMode.HALF_UP); // zero division protection
            // store it at line item
            getSaleReturnLineItem2().setUnits(calculatedQB);
        }
    }

    public List<SimpleItemMHGSOList> getSimpleItemMHGSOList() {
        return simpleItemMHGSOList;
    }

    public void setMeasuredQuantity(String quantity) {
        this.measuredQuantity = quantity;
    }

    public void setPerAssemblyCount(double perAssemblyCount) {
        this.perAssemblyCount = perAssemblyCount;
    }

    public ArrayList<SimpleSalesRestrictionSO> getSimpleSalesRestrictionSOList() {
        return simpleSalesRestrictionSOList;
    }

    public void setPreliminaryPrice(Double preliminaryPrice) {
        this.preliminaryPrice = preliminaryPrice;
    }

    /**
     * Records one quantity change as an audit event and copies the same event to the attached
     * deposit and crate lines. The begin timestamp is set only while no audit list exists yet, so
     * it marks the first event, while the end timestamp moves to now on every call. The event code
     * depends on whether this is the transaction's first event, and otherwise on the current
     * quantity.
     */
    public void addQuantityChangeAuditEvent(boolean isFirstEventInTransaction, boolean isWeight) {
        String auditEventCode = "";
        OffsetDateTime eventDate = OffsetDateTime.now();

        if (this.getAuditEventList() == null) {
            this.setBeginDateTimestamp(eventDate);
        }

        this.setEndDateTimestamp(eventDate);

        if (isFirstEventInTransaction) {
            // first event in transaction
            auditEventCode = "S_01020100111_00";
        } else {
            // At this point a quantity of exactly 1 is treated as removing the line: the void flag
            // is set, and isWeight chooses the void type code and event code.
            if (this.getSaleReturnLineItem2().getQuantity() == 1) {
                // void line item
                this.setVoidFlag(true);
                if (isWeight) {
                    // Unit of Measure Void, (Weight)
                    auditEventCode = "S_01040100502_01";
                    this.setVoidTypeCode(RetailTransactionLineItem.VoidTypeCodeEnum._1);
                } else {
                    // Line Item Void, (Quantity)
                    auditEventCode = "S_01040100502_00";
                    this.setVoidTypeCode(RetailTransactionLineItem.VoidTypeCodeEnum._0);
                }

            } else {
                // + / -
                auditEventCode = "S_01020100111_01";
            }
        }

        // For quantity changes the event value stays empty; only the code and the timestamp carry
        // information.
        AuditEvent auditEvent = new AuditEvent();
        auditEvent.setValue("");
        auditEvent.setTimestamp(eventDate);
        auditEvent.setCode(auditEventCode);

        this.addAuditEventListItem(auditEvent);

        //Deposit items added, update
        if (getDepositMemberItems() != null && getDepositMemberItems().size() > 0) {
            // Each deposit line gets this item's begin and end timestamps and the same AuditEvent
            // instance, not a copy.
            for (int i = 0; i < getDepositMemberItems().size(); i++) {
                getDepositMemberItems().get(i).setBeginDateTimestamp(getBeginDateTimestamp());
                getDepositMemberItems().get(i).setEndDateTimestamp(getEndDateTimestamp());
                getDepositMemberItems().get(i).addAuditEventListItem(auditEvent);
                AppLogger.debug("OfflineRetailTransactionLineItem.addRetailTransactionLineItemAuditEventQuantityChange updated attached deposit item " + i);
            }
        }
        //Deposit is present
        if (hasCustom01And02()) {
            // Expects a crate item to be present whenever hasCustom01And02() holds, because
            // getCrateItem() is used here without a null check.
            getCrateItem().setBeginDateTimestamp(getBeginDateTimestamp());
            getCrateItem().setEndDateTimestamp(getEndDateTimestamp());
            getCrateItem().addAuditEventListItem(auditEvent);
        }
        AppLogger.debug("OfflineRetailTransactionLineItem.addRetailTransactionLineItemAuditEventQuantityChange added audit event: " + auditEvent.toString());

    }

    public void setPreliminaryPriceWithDeposit(Double preliminaryPriceWithDeposit) {
        this.preliminaryPriceWithDeposit = preliminaryPriceWithDeposit;
    }

    /**
     * Appends a sale-restriction audit event whose code is the fixed prefix followed by
     * restrictionCode. A null value is stored as an empty string. Unlike quantity changes, this
     * event is not copied to the deposit or crate lines.
     */
    public void addSaleRestrictionAuditEvent(String restrictionCode, String value) {
        OffsetDateTime eventDate = OffsetDateTime.now();

        // Same timestamp rule as for quantity changes: begin is set only for the first event, and
        // end on every event.
        if (this.getAuditEventList() == null) {
            this.setBeginDateTimestamp(eventDate);
        }

        this.setEndDateTimestamp(eventDate);

        String auditEventCode = "S_01020100130_" + restrictionCode;

        AuditEvent auditEvent = new AuditEvent();
        auditEvent.setValue(value == null ? "" : value);
        auditEvent.setTimestamp(eventDate);
        auditEvent.setCode(auditEventCode);

        this.addAuditEventListItem(auditEvent);
        AppLogger.debug("OfflineRetailTransactionLineItem.addRetailTransactionLineItemAuditEventSaleRestriction added audit event: " + auditEvent.toString());
    }

    public List<SimpleSellingPriceSO> getSimpleSellingPriceSOList() {
        return simpleSellingPriceSOList;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setPriceTypeCode(String priceTypeCode) {
        this.priceTypeCode = priceTypeCode;
    }

    /**
     * Gives this item lastLineNumber and then numbers its deposit lines and its crate line one
     * after another. With 5, two deposits and an added crate, the item gets 5, the deposits get 6
     * and 7, and the crate gets 8.
     */
    public void renumberItems(int lastLineNumber) {
        int nextLineNumber = lastLineNumber;
        setSequenceNumber(nextLineNumber);

        if (getDepositMemberItems() != null && getDepositMemberItems().size() > 0) {
            for (OfflineRetailTransactionLineItem retailTransactionLineItem : getDepositMemberItems()) {
                retailTransactionLineItem.setSequenceNumber(++nextLineNumber);
            }
        }

        // The crate is numbered only when it is both attached and flagged as added, so an unadded
        // crate keeps its old sequence number.
        if (hasCustom01And02() && isEmptyCrateAdded()) {
            getCrateItem().setSequenceNumber(++nextLineNumber);
        }
    }

    public void setPromotionTriggerTriggerType(String promotionTriggerTriggerType) {
        this.promotionTriggerTriggerType = promotionTriggerTriggerType;
    }

    /**
     * Sets only the crate's number, and only under the same two conditions that renumberItems
     * checks.
     */
    public void setCrateLineNumber(int nextSeqNumber) {
        if (hasCustom01And02() && isEmptyCrateAdded()) {
            getCrateItem().setSequenceNumber(nextSeqNumber);
        }
    }

    public String getXx_CUSTOM_01() {
        return xx_CUSTOM_01;
    }

    public void setPromotionTriggerTriggerValue(String promotionTriggerTriggerValue) {
        this.promotionTriggerTriggerValue = promotionTriggerTriggerValue;
    }

    public String getXx_CUSTOM_02() {
        return xx_CUSTOM_02;
    }

    public void setSaleQuantity(int quantity) {
        getSaleReturnLineItem2().setQuantity(quantity);
    }

    public String getXxCustom_03() {
        return xxCustom_03;
    }

    public void setQuantityChanged(boolean isQuantityChanged) {
        this.isQuantityChanged = isQuantityChanged;
    }

    /**
     * Returns full amount of deposits for purchased quantity (price * quantity)
     */
    public Double getDepositsAmount() {
        double depositsAmount = 0d;
        // Uses depositItemTotalPrice as the deposit for one unit rather than summing the member
        // lines: 0.25 with quantity 4 gives 1.0. With no deposit members the result is 0 even if
        // depositItemTotalPrice is set.
        if (getDepositMemberItems() != null && getDepositMemberItems().size() > 0) {
            // one item
            Double depositAmountInt = getDepositItemTotalPrice().doubleValue();

            // total for quantity
            depositsAmount = depositAmountInt * getSaleReturnLineItem2().getQuantity();
        }
        return depositsAmount;
    }

    /**
     * Parses the custom 03 string as a decimal and rounds it half up to an int, so "2.5" gives 3
     * and null gives 0. A non-numeric string throws NumberFormatException.
     */
    public int getXxCustom_03AsInt() {
        Integer custom03Qty = 0;
        if (getXxCustom_03() != null) {
            custom03Qty = (int) Math.round(Double.valueOf(getXxCustom_03()));
        }
        return custom03Qty;
    }

    public void setQuantityCheck(QuantityCheck quantityCheck) {
        this.quantityCheck = quantityCheck;
    }

    public String getXx_CUSTOM_04() {
        return xx_CUSTOM_04;
    }

    public void setQuantityInputMethod(String quantityInputMethod) {
        this.quantityInputMethod = quantityInputMethod;
    }

    /**
     * Sums the extended amounts of the deposit lines and skips lines that have no sale return item
     * or no extended amount. Returns zero when there are no deposits.
     */
    public BigDecimal getDepositsTotalQuantity() {
        BigDecimal depositQty = BigDecimal.ZERO;
        if (getDepositMemberItems() != null && getDepositMemberItems().size() > 0) {
            for (OfflineRetailTransactionLineItem deposit : getDepositMemberItems()) {
                if (deposit.getSaleReturnLineItem2() != null && deposit.getSaleReturnLineItem2().getExtendedAmount() != null) {
                    depositQty = depositQty.add(deposit.getSaleReturnLineItem2().getExtendedAmount());
                }
            }
        }
        return depositQty;
    }

    public void setQuantityInputTypeCode(String quantityInputTypeCode) {
        this.quantityInputTypeCode = quantityInputTypeCode;
    }

    /**
     * Refreshes both view totals. It first settles the extended amount and the entry method code,
     * then chooses a formula by quantity input method, and finally adds getDepositsAmount().
     * Callers run it after price, quantity or modification changes. It reads
     * extendedAmountAfterModification but never resets it.
     */
    public void recalculateTotal() {
        // When the price counts as overridden, the extended amount is rebuilt from unit price,
        // quantity and units, so the formulas below then read that stored amount. The entry method
        // code is written only while the AlreadyDefined flag is false, and the flag is set in the
        // same step.
        if (isQuantityPriceOverride()) {
            getSaleReturnLineItem2().setExtendedAmount(calculateExtendedAmount());
            if (!isSellUnitRetailPriceEntryMethodCodeAlreadyDefined()) {
                setSellUnitRetailPriceEntryMethodCodeAlreadyDefined(true);
                getSaleReturnLineItem2().setSellUnitRetailPriceEntryMethodCode(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC);
            }
        } else {
            if (!isSellUnitRetailPriceEntryMethodCodeAlreadyDefined()) {
                setSellUnitRetailPriceEntryMethodCodeAlreadyDefined(true);
                getSaleReturnLineItem2().setSellUnitRetailPriceEntryMethodCode(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC);
            }
        }

        // different formula(x units * y regularSellingUnitPrice * z scanning units)
        String qtyCode = getQuantityInputMethod();
        double total;
        // Weight items ("WEIGHT" or "05") treat extendedAmountAfterModification as a per-unit
        // price and multiply it by quantity and units, while other items use it as the finished
        // total. Without it, a stored extended amount is used as it is; otherwise the total is
        // price times quantity times units.
        switch (qtyCode) {
            case "WEIGHT":
            case "05":
                if (getExtendedAmountAfterModification() != null) {
                    // price for 1 kg
                    total = getExtendedAmountAfterModification() * getSaleReturnLineItem2().getQuantity() * getSaleReturnLineItem2().getUnits().doubleValue();
                } else {
                    if (getSaleReturnLineItem2().getExtendedAmount() == null) {
                        Double itemPrice;
                        // The actual unit price takes precedence, and the regular unit price is
                        // used only when no actual price is set.
                        if (getSaleReturnLineItem2().getActualUnitPrice() != null) {
                            getSaleReturnLineItem2().getSellUnitRetailPriceEntryMethodCode().equals(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC);
                            itemPrice = getSaleReturnLineItem2().getActualUnitPrice().doubleValue();
                        } else {
                            itemPrice = getRegularUnitPrice();
                        }

                        total = itemPrice * getSaleReturnLineItem2().getQuantity() * getSaleReturnLineItem2().getUnits().doubleValue();
                    } else {
                        total = getSaleReturnLineItem2().getExtendedAmount().doubleValue();
                    }
                }
                break;
            default:
                if (getExtendedAmountAfterModification() != null) {
                    total = getExtendedAmountAfterModification();
                } else {
                    if (getSaleReturnLineItem2().getExtendedAmount() == null) {
                        // Example: a regular price of 1.99, quantity 2 and units 1 give 3.98.
                        total = getRegularUnitPrice() * getSaleReturnLineItem2().getQuantity() * getSaleReturnLineItem2().getUnits().doubleValue();
                    } else {
                        total = getSaleReturnLineItem2().getExtendedAmount().doubleValue();
                    }
                }
                break;
        }
        // Example: a total of 3.98, a deposit price of 0.25 and quantity 2 give 0.50 in deposits
        // and about 4.48 for the views, subject to double rounding.
        calculatedDepositsAmountForViews = getDepositsAmount();
        calculatedTotalAmountIncludingDepositsForViews = total + calculatedDepositsAmountForViews;
    }

    /**
     * Unit price * quantity * units, rounded.
     */
    private BigDecimal calculateExtendedAmount() {
        BigDecimal unitPrice = getSaleReturnLineItem2().getActualUnitPrice();
        // A missing actual unit price gives zero, and a missing quantity or units value counts as
        // 1. So 1.99 with quantity 2 and no units gives 3.98 before RoundingUtil rounds it with
        // the scale argument 1.
        if (unitPrice == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal quantity = BigDecimal.ONE;
        BigDecimal units = BigDecimal.ONE;
        if (getSaleReturnLineItem2().getQuantity() != null) {
            quantity = BigDecimal.valueOf(getSaleReturnLineItem2().getQuantity());
        }
        if (getSaleReturnLineItem2().getUnits() != null) {
            units = getSaleReturnLineItem2().getUnits();
        }
        return RoundingUtil.Companion.roundToScale(unitPrice.multiply(quantity).multiply(units), 1);
    }

    public void setRecalculated(boolean isRecalculated) {
        this.isRecalculated = isRecalculated;
    }

    public void removeExtraData(String data) {
        extraDataMap.remove(data);
    }

    public void setRegularUnitPrice(Double regularUnitPrice) {
        this.regularUnitPrice = regularUnitPrice;
    }

    public void setRetailPriceModifierList(List<PceRetailPriceModifier> retailPriceModifierList) {
        this.retailPriceModifierList = retailPriceModifierList;
    }

    /**
     * Among restrictions whose questionTypeCode is "01", returns the value string with the largest
     * integer value; for example "16" and "18" give "18". Returns null when the list is null or
     * empty or has no such entry. Values go through Integer.parseInt, so a non-integer value
     * throws.
     */
    public String getMaxSalesRestrictionValue() {
        String salesRestrictionValue = null;
        if (simpleSalesRestrictionSOList != null && simpleSalesRestrictionSOList.size() > 0) {
            for (SimpleSalesRestrictionSO salesRestriction : simpleSalesRestrictionSOList) {
                if (
                        "01".equals(salesRestriction.questionTypeCode)) {
                    if (salesRestrictionValue == null || Integer.parseInt(salesRestriction.salesRestrictionValue) > Integer.parseInt(salesRestrictionValue)) {
                        salesRestrictionValue = salesRestriction.salesRestrictionValue;
                    }
                }

            }
        }
        return salesRestrictionValue;
    }

    /**
     * Sets begin and end to the same instant, even when a begin time already exists; the audit
     * methods keep an existing begin time.
     */
    public void updateAuditTimes() {
        OffsetDateTime eventDate = OffsetDateTime.now();
        this.setBeginDateTimestamp(eventDate);
        this.setEndDateTimestamp(eventDate);
    }

    public void setRetailTransactionLineItemAssociation(RetailTransactionLineItemAssociation retailTransactionLineItemAssociation) {
        this.retailTransactionLineItemAssociation = retailTransactionLineItemAssociation;
    }

    public Double getCalculatedTotalAmountIncludingDepositsForViews() {
        return calculatedTotalAmountIncludingDepositsForViews;
    }

    /**
     * Treats an input method of "01", null, or the literal string "null" as a counted item, and
     * only then compares the quantity in the cart with the given value.
     */
    public boolean isUnitQuantityLessThan(Double quantity) {

        return ("01".equals(getQuantityInputMethod()) || getQuantityInputMethod() == null || getQuantityInputMethod().equals("null")) && isQuantityLessThan(quantity);
    }

    public void setRetailTransactionPromotionPriceDerivationRuleList(List<PceRetailTransactionPromotionPriceDerivationRule> ruleList) {
        this.retailTransactionPromotionPriceDerivationRuleList = ruleList;
    }

    public boolean isItemImageRequested() {
        return itemImageRequested;
    }

    public void setScaleActionPrice(String scaleActionPrice) {
        this.scaleActionPrice = scaleActionPrice;
    }

    public List<CopSpecialSale> getCopSpecialSaleList() {
        return copSpecialSaleList;
    }

    /**
     * Returns the price of the given type that is in force now, picking the one with the latest
     * effective date. Each entry's dates are parsed with the yyyy-MM-dd'T'HH:mm:ss.SSS pattern in
     * the device's default time zone; if that fails, they are read as millisecond numbers. Parsing
     * comes before the type check, so a single unparseable entry, or a single date-formatted entry
     * with no effective date, makes the whole lookup return null whatever type was asked for.
     */
    private SimpleSellingPriceSO getValidPrice(String type) {
        AppLogger.debug("OfflineRetailTransactionLineItem.getValidPrice: priceTypeCode = " + type);

        if (simpleSellingPriceSOList == null) {
            return null;
        }

        //Get current time
        long currentTime = (new Date()).getTime();
        List<Pair<SimpleSellingPriceSO, Long>> priceMatchingToCriteria = new ArrayList<>();

        //Filter prices by availability(valid from, valid to)
        for (SimpleSellingPriceSO price : simpleSellingPriceSOList) {
            //Compare with current time
            Long priceEffectiveDate;
            Long priceExpirationDate;

            try {
                AppLogger.debug("OfflineRetailTransactionLineItem.getValidPrice: parsing start");

                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                Date from = (price.priceEffectiveDate != null) ? dateFormat.parse(price.priceEffectiveDate) : null;
                Date to = (price.priceExpirationDate != null) ? dateFormat.parse(price.priceExpirationDate) : null;

                if (from == null) {
                    return null; //Mandatory field is missing
                }

                priceEffectiveDate = from.getTime();
                priceExpirationDate = (to != null) ? to.getTime() : null;

                AppLogger.debug("OfflineRetailTransactionLineItem.getValidPrice: parsed as Date, " +
                        "priceEffectiveDate = " + priceEffectiveDate + ", " +
                        "priceExpirationDate = " + priceExpirationDate);

            } catch (Exception e) {
                // After a parse failure, both dates are read again as millisecond numbers. In this
                // path a missing effective date stays null, and the entry is skipped below instead
                // of ending the search.
                try {
                    //try parsing again as Long value
                    priceEffectiveDate = (price.priceEffectiveDate != null) ? Long.parseLong(price.priceEffectiveDate) : null;
                    priceExpirationDate = (price.priceExpirationDate != null) ? Long.parseLong(price.priceExpirationDate) : null;

                    AppLogger.debug("OfflineRetailTransactionLineItem.getValidPrice: parsed as Long, " +
                            "priceEffectiveDate = " + priceEffectiveDate + ", " +
                            "priceExpirationDate = " + priceExpirationDate);

                } catch (Exception e1) {
                    AppLogger.error("OfflineRetailTransactionLineItem.getValidPrice: not able to parse" +
                            "(unknown format?), error = " + e);
                    return null;
                }
            }

            //Check type
            if (!price.priceTypeCode.equals(type)) {
                continue; //skip it
            }

            //Check effective date (null means can't be used)
            if (priceEffectiveDate == null || priceEffectiveDate > currentTime) {
                // A price becomes usable at its effective instant, because only effective dates
                // later than now are skipped.
                continue; //skip it
            }

            //Check expiration date
            if (priceExpirationDate == null || priceExpirationDate >= currentTime) {
                // Expiration is inclusive: a price that expires at exactly the current millisecond
                // still counts, and a missing expiration means the price stays open-ended.
                priceMatchingToCriteria.add(new Pair<>(price, priceEffectiveDate));
            }
        }

        //Choose price with the highest effective date
        SimpleSellingPriceSO resultPrice = null;
        // Collections.max with comparePairTimes picks the candidate with the latest effective
        // date, so a newer price of the same type replaces an older one that is still within its
        // window.
        if (priceMatchingToCriteria.size() > 0) {
            Pair<SimpleSellingPriceSO, Long> resultPair = Collections.max(priceMatchingToCriteria, (leftPair, rightPair) -> comparePairTimes(leftPair, rightPair));
            resultPrice = resultPair.first;
        }

        return resultPrice;
    }

    /**
     * Reports whether at least one price is usable now: a "00" price that is already effective, or
     * a "01" price that is already effective and not yet expired. Dates are compared as strings
     * against the current time formatted with the same pattern, which matches time order only for
     * dates stored in that fixed-width format. Returns false when there is no sale return item or
     * no price, and sorts simpleSellingPriceSOList in place as a side effect.
     */
    public boolean filterValidPrices() {
        if (getSaleReturnLineItem2() == null)
            return false;

        if (simpleSellingPriceSOList == null || simpleSellingPriceSOList.size() < 1)
            return false;

        String currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
        sortPricesByEffectiveDate();

        // Filters copies of the list, so removing entries here leaves the stored price list
        // unchanged.
        ArrayList<SimpleSellingPriceSO> priceList = new ArrayList<>(simpleSellingPriceSOList);
        Iterator<SimpleSellingPriceSO> iterator = priceList.iterator();
        while (iterator.hasNext()) {
            SimpleSellingPriceSO item = iterator.next();
            if (!item.priceTypeCode.equals("00") || item.priceEffectiveDate.compareToIgnoreCase(currentDate) > 0) {
                iterator.remove();
            }
        }

        ArrayList<SimpleSellingPriceSO> currentPriceList = new ArrayList<>(simpleSellingPriceSOList);
        iterator = currentPriceList.iterator();
        while (iterator.hasNext()) {
            SimpleSellingPriceSO item = iterator.next();
            // Here expiration is exclusive: a "01" price whose expiration string equals the
            // current time is dropped, whereas getValidPrice would keep it.
            if (!item.priceTypeCode.equals("01") || item.priceEffectiveDate.compareToIgnoreCase(currentDate) > 0 || item.priceExpirationDate.compareToIgnoreCase(currentDate) <= 0) {
                iterator.remove();
            }
        }

        if (currentPriceList.size() > 0 || priceList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setSellUnitRetailPriceEntryMethodCodeAlreadyDefined(boolean isSellUnitRetailPriceEntryMethodCodeAlreadyDefined) {
        this.isSellUnitRetailPriceEntryMethodCodeAlreadyDefined = isSellUnitRetailPriceEntryMethodCodeAlreadyDefined;
    }

    /**
     * Returns deposit that includes item (if it has deposit in cart)
     *
     * @return deposit line item
     */
    public OfflineRetailTransactionLineItem getCrateItem() {
        return crateItem;
    }

    /**
     * True if quantity input method is 01 and only custom 01 is set
     */
    public boolean hasCustom01Only() {
        boolean hasCrateOnly = getQuantityInputMethod().equals("01")
                && getXx_CUSTOM_01() != null && getXx_CUSTOM_02() == null;

        return hasCrateOnly;
    }

    public void setSimpleItemMHGSOList(List<SimpleItemMHGSOList> simpleItemMHGSOList) {
        this.simpleItemMHGSOList = simpleItemMHGSOList;
    }

    public Double getDepositItemTotalPrice() {
        return depositItemTotalPrice;
    }

    /**
     * Check if current item has an attached deposit
     */
    public boolean hasCustom01And02() {
        // Uses the same input-method condition as hasCustom01Only. The two results are mutually
        // exclusive, since they differ only in whether custom 02 is set.
        return this.getQuantityInputMethod().equals("01")
                && getXx_CUSTOM_01() != null && getXx_CUSTOM_02() != null;
    }

    public void setSimpleSalesRestrictionSOList(ArrayList<SimpleSalesRestrictionSO> simpleSalesRestrictionSOList) {
        this.simpleSalesRestrictionSOList = simpleSalesRestrictionSOList;
    }

    /**
     * Returns list of attached deposits
     *
     * @return deposit line item list
     */
    public List<OfflineRetailTransactionLineItem> getDepositMemberItems() {
        return depositMemberItems;
    }

    /**
     * Decides whether the cart may change this line's quantity. Both deposit checks already
     * require input method "01", so for deposit items only input type code "05" blocks editing.
     * Normal items also need method "01", and input type codes "02", "05" and "PROHIBITED" block
     * them.
     */
    public boolean canEditQuantity() {
        if (hasCustom01Only() || this.hasCustom01And02()) {
            // item with deposit
            if (!"01".equals(getQuantityInputMethod()) || "05".equals(getQuantityInputTypeCode())) {
                return false;
            }
        } else {
            // normal item
            if (!"01".equals(getQuantityInputMethod())
                    || "02".equals(getQuantityInputTypeCode())
                    || "05".equals(getQuantityInputTypeCode())
                    || "PROHIBITED".equals(getQuantityInputTypeCode())) {
                return false;
            }
        }
        return true;
    }

    public void setSimpleSellingPriceSOList(List<SimpleSellingPriceSO> simpleSellingPriceSOList) {
        this.simpleSellingPriceSOList = simpleSellingPriceSOList;
    }

    public Boolean getDiscountFlag() {
        return discountFlag;
    }

    /**
     * True if qty in cart < passed value
     */
    public boolean isQuantityLessThan(Double quantity) {
        return getSaleReturnLineItem2().getQuantity() < quantity;
    }

    public void setTaxGroupId(int taxGroupId) {
        this.taxGroupId = taxGroupId;
    }

    public String getDiscountTypeCode() {
        return discountTypeCode;
    }

    public boolean isQuantityBelowCustomCount() {
        // The limit is custom 03 rounded to an int; when custom 03 is unset the limit is 0.
        int count = getXxCustom_03AsInt();
        return getSaleReturnLineItem2().getQuantity() < count;
    }

    /**
     * Uses one value as both the regular unit price and the actual unit price.
     */
    public void setUnitPrices(Double regularUnitPrice) {
        setUnitPricesWithAmount(regularUnitPrice, regularUnitPrice);
    }

    public Double getExtendedAmountAfterModification() {
        return extendedAmountAfterModification;
    }

    public boolean isRecalculated() {
        return isRecalculated;
    }

    /**
     * Keeps regularUnitPrice as given, and stores the second value, rounded half up to two places,
     * as the sale return item's actual unit price. new BigDecimal(double) takes the exact binary
     * value, so a price such as 2.675, which is stored slightly below that, becomes 2.67. Without
     * a sale return item only the regular price is kept and an error is logged.
     */
    public void setUnitPricesWithAmount(Double regularUnitPrice, Double extendedAmount) {
        this.regularUnitPrice = regularUnitPrice;

        if (getSaleReturnLineItem2() != null) {
            getSaleReturnLineItem2().setActualUnitPrice(new BigDecimal(extendedAmount).setScale(2, RoundingMode.HALF_UP));
        } else {
            AppLogger.error("OfflineRetailTransactionLineItem.setUnitPrices empty getSaleReturnLineItem2()" + this.toString());
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public Object getExtraData(String data) {
        return extraDataMap.get(data);
    }

    // shows that setSellUnitRetailPriceEntryMethodCode() was called for current item
    public boolean isSellUnitRetailPriceEntryMethodCodeAlreadyDefined() {
        return isSellUnitRetailPriceEntryMethodCodeAlreadyDefined;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public boolean isEmptyCrateAdded() {
        return isEmptyCrateAdded;
    }

    /**
     * Returns true unless item is associated with type SCAL
     */
    public boolean isNotScaleAssociated() {
        // Compares the association type code with the name string of the SCAL constant; an item
        // without any association counts as not scale-associated.
        return !(retailTransactionLineItemAssociation != null && retailTransactionLineItemAssociation.getLineItemAssociationTypeCode().equals(RetailTransactionLineItemAssociation.AssociationTypeCode.SCAL.name()));
    }

    public void setXx_CUSTOM_01(String xx_CUSTOM_01) {
        this.xx_CUSTOM_01 = xx_CUSTOM_01;
    }

    public String getItemId() {
        return itemId;
    }

    public void setXx_CUSTOM_02(String xx_CUSTOM_02) {
        this.xx_CUSTOM_02 = xx_CUSTOM_02;
    }

    public String getItemImageFilePath() {
        return itemImageFilePath;
    }

    public void setXxCustom_03(String xxCustom_03) {
        this.xxCustom_03 = xxCustom_03;
    }

    public Boolean getItemImageLoaded() {
        return itemImageLoaded;
    }

    public void putExtraData(String key, Object value) {
        extraDataMap.put(key, value);
    }

    public void setXx_CUSTOM_04(String xx_CUSTOM_04) {
        this.xx_CUSTOM_04 = xx_CUSTOM_04;
    }

    public ItemImageState getItemImageState() {
        return itemImageState;
    }

    public String getItemImageURL() {
        return itemImageURL;
    }

    public void setBonusPointsFlag(Boolean bonusPointsFlag) {
        this.bonusPointsFlag = bonusPointsFlag;
    }

    public String getItemName() {
        return itemName;
    }

    public void setCalculatedDepositsAmountForViews(Double calculatedDepositsAmountForViews) {
        this.calculatedDepositsAmountForViews = calculatedDepositsAmountForViews;
    }

    /**
     * Apply price type
     */
    public void applyPriceType(String priceType) {

        // Creates an empty sale return item when there is none, so the unit price setters below
        // have somewhere to write.
        if (getSaleReturnLineItem2() == null) {
            setSaleReturnLineItem(new SaleReturnLineItem());
        }

        if (simpleSellingPriceSOList != null) {
            // Sorts by effective date string first; getValidPrice chooses by parsed date whatever
            // the list order is.
            sortPricesByEffectiveDate();
        }

        // The actual unit price comes from the "04" price when one is valid and from the "00"
        // amount otherwise, while regularUnitPrice takes the "00" amount in both cases. A missing
        // price counts as 0.
        Double regPrice = getPriceAmount("00");
        SimpleSellingPriceSO depositPrice = getValidPrice("04");
        Double depositPriceAmount = (depositPrice != null) ? depositPrice.priceAmount : 0d;

        if (depositPrice == null) {
            //Set regular price if no 04 price present
            setUnitPrices(regPrice);
        } else {
            //Set regular price and 04 price
            setUnitPricesWithAmount(regPrice, depositPriceAmount);
        }

        Double newPreliminaryPrice = 0d;

        // choose price properly
        switch (priceType) {
            case "03":
                // price 03 goes to the scale action price
                setScaleActionPrice(String.valueOf(preliminaryPrice = getPriceAmount("03")));
                // Returns early, so preliminaryPrice is set on the line above. For example, a "03"
                // amount of 1.49 gives preliminaryPrice 1.49 and scaleActionPrice "1.49", and with
                // no valid "03" price they become 0.0 and "0.0".
                return;

            // With no valid "04" price, getPriceAmount("04") goes through getPrice to "01" and
            // then to "00".
            case "04":
                // otherwise fall back to the 01 price
                newPreliminaryPrice = (depositPrice != null) ? depositPriceAmount : getPriceAmount("04");
                break;

            case "00":
                newPreliminaryPrice = regPrice;
                break;

            // Any other code goes through getPrice, so "01" and unknown codes fall back to "00",
            // while "02" has no fallback and gives 0 when missing.
            default:
                newPreliminaryPrice = getPriceAmount(priceType);
                break;
        }

        preliminaryPrice = newPreliminaryPrice;
    }

    public void setCopSpecialSaleList(List<CopSpecialSale> copSpecialSaleList) {
        this.copSpecialSaleList = copSpecialSaleList;
    }

    public double getPerAssemblyCount() {
        return perAssemblyCount;
    }

    public void setCrateItem(OfflineRetailTransactionLineItem depositItem) {
        this.crateItem = depositItem;
    }

    public Double getPreliminaryPrice() {
        return preliminaryPrice;
    }

    public void setDepositItemTotalPrice(Double depositItemTotalPrice) {
        this.depositItemTotalPrice = depositItemTotalPrice;
    }

    public Double getPreliminaryPriceWithDeposit() {
        return preliminaryPriceWithDeposit;
    }

    public void setDepositMemberItems(List<OfflineRetailTransactionLineItem> depositMemberItems) {
        this.depositMemberItems = depositMemberItems;
    }

    public void setDepositTypeCode(String depositTypeCode) {
        this.depositTypeCode = depositTypeCode;
    }

    public void setDiscountFlag(Boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getPriceTypeCode() {
        return priceTypeCode;
    }

    public void setDiscountTypeCode(String discountTypeCode) {
        this.discountTypeCode = discountTypeCode;
    }

    public void setExtendedAmountAfterModification(Double extendedAmountAfterModification) {
        this.extendedAmountAfterModification = extendedAmountAfterModification;
    }

    public String getPromotionTriggerTriggerType() {
        return promotionTriggerTriggerType;
    }

    public void setHintDialogClosed(boolean isHintDialogClosed) {
        this.isHintDialogClosed = isHintDialogClosed;
    }

    public String getPromotionTriggerTriggerValue() {
        return promotionTriggerTriggerValue;
    }

    public void setEmptyCrateAdded(boolean isEmptyCrateAdded) {
        this.isEmptyCrateAdded = isEmptyCrateAdded;
    }

    public QuantityCheck getQuantityCheck() {
        return quantityCheck;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getQuantityInputMethod() {
        return quantityInputMethod;
    }

    public void setItemImageFilePath(String itemImageFilePath) {
        this.itemImageFilePath = itemImageFilePath;
    }

    public void setItemImageLoaded(Boolean itemImageLoaded) {
        this.itemImageLoaded = itemImageLoaded;
    }

    public String getQuantityInputTypeCode() {
        return quantityInputTypeCode;
    }

    public void setItemImageRequested(boolean itemImageRequested) {
        this.itemImageRequested = itemImageRequested;
    }

    public Double getRegularUnitPrice() {
        return regularUnitPrice;
    }

    public void setItemImageState(ItemImageState itemImageState) {
        this.itemImageState = itemImageState;
    }

    /**
     * Truncates toward zero at the given decimal place, working on the exact binary value of the
     * float: 0.75f with place 1 gives 0.7. A null value throws when it is unboxed.
     */
    public static Double roundDown(Float value, int place) {
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(place, RoundingMode.DOWN);

        return bigDecimal.doubleValue();
    }

    /**
     * Decides whether recalculateTotal should rebuild the extended amount. When no extended amount
     * is stored yet, or right after a quantity change, it clears isQuantityChanged and returns
     * true. Otherwise it returns true only if a valid "03" price with a non-empty description
     * exists and no valid "00" price has the same amount.
     */
    private boolean isQuantityPriceOverride() {
        BigDecimal unitPriceAdjustment = getSaleReturnLineItem2().getExtendedAmount();

        if (unitPriceAdjustment != null && !isQuantityChanged) {
            SimpleSellingPriceSO price_03 = getPrice("03");
            SimpleSellingPriceSO price_00 = getPrice("00");
            boolean override = false;

            if (price_03 != null && !TextUtils.isEmpty(price_03.description)) {
                override = !(price_00 != null && price_03.priceAmount == price_00.priceAmount);
            }

            return override;
        }

        isQuantityChanged = false;
        return true;
    }

    private void sortPricesByEffectiveDate() {
        // Sorts the shared list in place, in ascending order of effective date string, ignoring
        // case.
        Collections.sort(simpleSellingPriceSOList, (itemA, itemB) -> compareEffectiveDates(itemA, itemB));
    }

    // for preliminaryPrice calculation
    // use only simple way to obtain price
    private double getPriceAmount(String priceTypeCode) {
        SimpleSellingPriceSO currentPrice = getPrice(priceTypeCode);
        // Returns 0 when neither the requested type nor any of its fallbacks has a valid price.
        return (currentPrice != null) ? currentPrice.priceAmount : 0d;
    }

    // for getting SimpleSellingPriceSO
    private SimpleSellingPriceSO getPrice(String priceTypeCode) {
        SimpleSellingPriceSO currentPrice = null;

        // Fallback chain: "04" falls back to "01" and then "00", and "01" or any unknown code
        // falls back to "00"; "00", "02" and "03" have no fallback. Each step calls getValidPrice,
        // which parses the whole list again.
        switch (priceTypeCode) {
            case "00":
                currentPrice = getValidPrice("00");
                break;
            case "02":
                currentPrice = getValidPrice("02");
                break;
            case "03":
                currentPrice = getValidPrice("03");
                break;
            case "04":
                currentPrice = getValidPrice("04");
                // if not present - price 01
                if (currentPrice == null) {
                    currentPrice = getPrice("01");
                }
                break;
            case "01":
            default:
                currentPrice = getValidPrice("01");
                // if not present - regular price
                if (currentPrice == null) {
                    currentPrice = getPrice("00");
                }
                break;
        }

        return currentPrice;
    }

    // for method: getValidPrice
    private static int comparePairTimes(Pair<SimpleSellingPriceSO, Long> leftPair, Pair<SimpleSellingPriceSO, Long> rightPair) {
        // Orders candidates by effective time in milliseconds, the Long stored as the pair's
        // second value.
        return Long.compare(leftPair.second, rightPair.second);
    }

    // for method: sortPricesByEffectiveDate
    private static int compareEffectiveDates(SimpleSellingPriceSO itemA, SimpleSellingPriceSO itemB) {
        // Orders by plain string comparison, which matches time order only when both dates use the
        // same fixed-width format.
        return (itemA.priceEffectiveDate.compareToIgnoreCase(itemB.priceEffectiveDate));
    }
}
