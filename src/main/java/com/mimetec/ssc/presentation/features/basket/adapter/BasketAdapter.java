/*
 * Keeps a shopping basket of line items, shows it in a RecyclerView, and stores it in AppPrefsUtil
 * as JSON. The constructor loads the active and voided lists into an OfflineTransactionLines
 * model. After that, every add, merge, move, quantity change and void edits that model, writes
 * both lists back through persistItems and tells the RecyclerView which rows changed. Quantity
 * changes all go through setQuantity, which also removes price modifiers, so discounts come back
 * only after applyPromotions recalculates the basket. View holders pass row clicks on to the
 * ItemActionListener given by the host.
 */
package com.mimetec.ssc.presentation.features.basket.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ch.coop.passabene.R;

import com.mimetec.selfscanningservice.start_and_end_of_trip.ExternalTransactionAssociation;
import com.mimetec.selfscanningservice.start_and_end_of_trip.RetailTransactionLineItem;
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem;
import com.mimetec.ssc.domain.models.basket.ItemImageState;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.domain.models.basket.QuantityCheck;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.presentation.util.AppLogger;
import com.mimetec.ssc.presentation.util.ViewUtil;
import com.google.gson.Gson;

import app.config2.ConfigValue;
import app.config2.MaxLineItemAuditEventListLimitSetting;
import app.config2.MaxPieceLimitSetting;
import app.config2.QuantityAccumulationSetting;
import app.config2.TransactionLimitSetting;

import app.retail.promotions.PersistedItems;
import app.retail.promotions.RetailPriceCalculator;
import app.saleitem.PceTransaction;
import offline.transaction.OfflineTransactionLines;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

public class BasketAdapter extends RecyclerView.Adapter<BasketAdapterViewHolder> {

    /**
     * Callbacks the host screen implements; the adapter calls them with adapter positions and when
     * the basket changes.
     */
    public interface ItemActionListener {

        void onItemSelected(int position);

        void onChangeQuantity(int position);

        void onIncrement(int position);

        void onDecrement(int position);

        void onBasketChanged();

        /**
         * The view holder's void click always passes firstClick as true.
         */
        void onVoid(int position, boolean firstClick);

        /**
         * Wired to the view holder's isPositionBound query.
         */
        boolean isVoidAllowed(int position);

        /**
         * moveItemToEnd calls this with the original index before anything moves, even when the
         * line is already last.
         */
        void onItemMove(int position);

    }

    /**
     * Source of the stored item JSON on construction, and where items and the last action
     * timestamp are written after each change.
     */
    private final AppPrefsUtil prefs;
    /**
     * Holds both the active lines shown as rows and the voided lines; it is created once, in the
     * constructor.
     */
    private final OfflineTransactionLines basketModel;
    private final Context context;
    private final DecimalFormat priceFormat;
    private final ItemActionListener listener;
    /**
     * Boxed, so readDiscountTotal can store a null taken from the model totals; clearModifiers
     * subtracts from it.
     */
    private Double discountTotal = 0.0d;
    /**
     * A cache only: getSequenceNumber recomputes it from the model before each use.
     */
    private int sequenceNumber = 0;
    /**
     * Set only by applyPromotions; it stays 0 until promotions have been applied once.
     */
    private double totalAmount = 0;
    private Gson gson;

    /**
     * prefs must be assigned before createBasketModel, which reads stored JSON from it, and the
     * model must exist before updateSequenceNumber reads its maximum.
     */
    public BasketAdapter(Context context, DecimalFormat priceFormat, ItemActionListener listener, AppPrefsUtil prefs) {
        this.context = context;
        this.listener = listener;
        this.prefs = prefs;
        this.priceFormat = priceFormat;
        basketModel = createBasketModel();
        updateSequenceNumber();
    }

    // Returns the position of a basket item the given item can be merged into, or null
    private Integer findMergeableIndex(OfflineRetailTransactionLineItem itemToTest) {
        // A match needs all of these: the same POS item id, an existing line of type CO or DI,
        // equal unit prices by compareTo (so 2.5 equals 2.50), and the same quantity input method.
        // Neither line may have a promotion trigger value or a line item association, the existing
        // line must not be voided, neither may be priced by barcode (BARC), and the new item must
        // not be hasCustom01Only. The first match from index 0 wins. A null item matches nothing.
        for (int i = 0; i < basketModel.getItems().size(); i++) {
            OfflineRetailTransactionLineItem alchemy = basketModel.getItemAt(i);
            if (itemToTest != null && itemToTest.getSaleReturnLineItem2().getPosItemId().equals(alchemy.getSaleReturnLineItem2().getPosItemId()) &&
                    (alchemy.getSaleReturnLineItem2().getItemType() == SaleReturnLineItem.ItemTypeEnum.CO || alchemy.getSaleReturnLineItem2().getItemType() == SaleReturnLineItem
                            .ItemTypeEnum.DI) &&
                    alchemy.getSaleReturnLineItem2().getActualUnitPrice().compareTo(itemToTest.getSaleReturnLineItem2().getActualUnitPrice()) == 0 &&
                    alchemy.getQuantityInputMethod().equals(itemToTest.getQuantityInputMethod()) && alchemy.getPromotionTriggerTriggerValue() == null &&
                    itemToTest.getPromotionTriggerTriggerValue() == null
                    && !alchemy.getVoidFlag() && alchemy.getRetailTransactionLineItemAssociation() == null && itemToTest.getRetailTransactionLineItemAssociation() == null &&
                    !(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC.equals(alchemy.getSaleReturnLineItem2().getSellUnitRetailPriceEntryMethodCode()) ||
                            SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC.equals
                                    (itemToTest.getSaleReturnLineItem2().getSellUnitRetailPriceEntryMethodCode()) || itemToTest.hasCustom01Only())) {
                return i;
            }
        }
        return null;
    }

    /**
     * The number is one above the highest sequence number in the model when this is called, so it
     * depends on whether the line is already in the list.
     */
    private void applyOrderNumber(OfflineRetailTransactionLineItem lineItem){
        lineItem.setSequenceNumber(getSequenceNumber());
    }

    /**
     * Barcode-priced lines can never change quantity. Other lines need canEditQuantity, and then a
     * quantity below the configured piece limit, or below the custom count when XX_CUSTOM_01 is
     * set.
     */
    private boolean isQuantityEditable(OfflineRetailTransactionLineItem lineItem) {
        if (SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.BARC.equals(lineItem.getSaleReturnLineItem2().getSellUnitRetailPriceEntryMethodCode()))
            return false;
        if (lineItem.getXx_CUSTOM_01() == null) {
            return lineItem.canEditQuantity() && lineItem.isQuantityLessThan(ConfigValue.Companion.get(MaxPieceLimitSetting.INSTANCE));
        } else
            return lineItem.canEditQuantity() && lineItem.isQuantityBelowCustomCount();
    }

    /**
     * Neither persists nor refreshes any row but this one; changeQuantityAt persists afterwards.
     */
    private void applyQuantity(OfflineRetailTransactionLineItem lineItem, int newQuantity) {
        lineItem.setQuantityChanged(true);
        setQuantity(lineItem, newQuantity);
        notifyItemChanged(basketModel.getItems().indexOf(lineItem));
    }

    private List<OfflineRetailTransactionLineItem> emptyItemList() {
        return new ArrayList<>();
    }

    /**
     * Recomputed on every call, so two calls with no line added in between return the same number;
     * for lines numbered 3 and 7 both return 8.
     */
    private int getSequenceNumber() {
        updateSequenceNumber();
        return sequenceNumber;
    }


    /**
     * Looks only at the last line, in epoch seconds, and counts a null timestamp as 0. With begin
     * 100 and end null it returns 100, and an empty basket gives the current time.
     */
    private long getLatestTimestamp() {
        OffsetDateTime beginDT = OffsetDateTime.now(), endDT = OffsetDateTime.now();
        if (basketModel.getItemCount() > 0) {
            beginDT = basketModel.getItemAt(basketModel.getItemCount() - 1).getBeginDateTimestamp();
            endDT = basketModel.getItemAt(basketModel.getItemCount() - 1).getEndDateTimestamp();
        }

        long beginSeconds = beginDT != null ? beginDT.toEpochSecond(): 0;
        long endSeconds = endDT!= null ? endDT.toEpochSecond(): 0;

        return Math.max(beginSeconds, endSeconds);
    }

    /**
     * Active and voided lines are stored under separate preference entries and loaded separately.
     */
    private OfflineTransactionLines createBasketModel() {
        AppLogger.debug("lineItemsBusinessModelByPersistedItems");
        return new OfflineTransactionLines(loadPersistedItems(), loadPersistedVoidedItems());
    }

    /**
     * An empty string means nothing is stored and gives a new empty list. Otherwise the JSON is
     * read in the PersistedItems format that persistItems writes.
     */
    private List<OfflineRetailTransactionLineItem> loadPersistedItems() {
        AppLogger.debug("getPersistedItems");
        String jsonString = prefs.getPersistedItems();
        if (!"".equals(jsonString)) {
            return getGson().fromJson(jsonString, PersistedItems.class).items;
        } else {
            return emptyItemList();
        }
    }

    private List<OfflineRetailTransactionLineItem> loadPersistedVoidedItems() {
        AppLogger.debug("getPersistedVoidedItems");
        String jsonString = prefs.getPersistedVoidedItems();
        if (!"".equals(jsonString)) {
            return getGson().fromJson(jsonString, PersistedItems.class).items;
        } else {
            return emptyItemList();
        }
    }

    /**
     * Created on first use and then reused for all reading and writing of JSON.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public BasketAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        // Each holder callback only logs and forwards to the host listener; none of them changes
        // the basket.
        return new BasketAdapterViewHolder(view, priceFormat, prefs, new BasketAdapterViewHolder.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemSelected(position);
            }

            @Override
            public void onChangeClick(int position) {
                AppLogger.debug("onChangeQuantity:" + position);
                listener.onChangeQuantity(position);
            }

            @Override
            public boolean isPositionBound(int position) {
                return listener.isVoidAllowed(position);
            }

            @Override
            public void onIncrementClick(int position) {
                AppLogger.debug("onIncrement:" + position);
                listener.onIncrement(position);
            }

            @Override
            public void onDecrementClick(int position) {
                AppLogger.debug("onDecrement:" + position);
                listener.onDecrement(position);
            }

            @Override
            public void onVoidClick(int position) {
                AppLogger.debug("onVoid:" + position);
                listener.onVoid(position, true);
            }
        }, context);
    }

    @Override
    public int getItemCount() {
        return basketModel.getItemCount();
    }

    @Override
    public void onBindViewHolder(BasketAdapterViewHolder holder, int position) {
        // The third argument tells the holder whether this row is the last one, which is why moves
        // refresh the row that stops being last.
        holder.bind(basketModel.getItemAt(position), position, position == basketModel.getItemCount() - 1);
    }

    /**
     * Maximum plus one; for lines numbered 2, 5 and 9 the next number is 10.
     */
    private void updateSequenceNumber() {
        this.sequenceNumber = basketModel.getMaxSequenceNumber() + 1;
    }

    /**
     * True when the unit quantity is below the configured piece limit; addItem and replaceItemAt
     * act only on such lines.
     */
    private boolean isManuallyPriced(OfflineRetailTransactionLineItem offlineRetailTransactionLineItem) {
        return offlineRetailTransactionLineItem.isUnitQuantityLessThan(ConfigValue.Companion.get(MaxPieceLimitSetting.INSTANCE));
    }

    /**
     * Also accepts a match once one leading zero is dropped from the stored code. "0123" matches
     * "123", but "00123" does not, and a stored "123" does not match "0123".
     */
    private boolean matchesItemCode(OfflineRetailTransactionLineItem basketItem, String itemCode) {
        String scaleItemCode = basketItem.getExternalTransactionAssociation().getToTransactionId();

        return scaleItemCode.equals(itemCode) || (scaleItemCode.startsWith("0") && scaleItemCode.substring(1).equals(itemCode));
    }

    /**
     * The null check on the association must stay before matchesItemCode, which dereferences it;
     * && stops at the first false. Voided lines and associations not of type SCAL never match.
     */
    private boolean matchesScaleItem(OfflineRetailTransactionLineItem item, String scaleItemCode) {
        return (!item.getVoidFlag() && item.getExternalTransactionAssociation() != null && matchesItemCode(item, scaleItemCode) &&
                item.getExternalTransactionAssociation().getAssociationTypeCode().equals(ExternalTransactionAssociation.AssociationTypeCodeEnum.SCAL));
    }

    /**
     * Writes only the voided list, then moves the stored action timestamp forward.
     */
    private void persistVoidedItems() {
        AppLogger.verbose("persistVoidedItems");
        PersistedItems pi = new PersistedItems(basketModel.getVoidedItems());
        prefs.setPersistedVoidedItems(getGson().toJson(pi));
        saveTimestamp();
    }

    /**
     * Returns a list with at most one index, for the first line whose association points to
     * linkId, or null rather than an empty list when no line does; voidItemsAt accepts both.
     */
    public List<Integer> findIndexesByLinkId(int linkId) {
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < basketModel.getItemCount(); i++) {
            OfflineRetailTransactionLineItem lineItem = basketModel.getItemAt(i);
            if (lineItem.getRetailTransactionLineItemAssociation() != null && lineItem.getRetailTransactionLineItemAssociation().getToLineItemSequenceNumber() == linkId) {
                indexList.add(i);
                return indexList;
            }
        }
        return null;
    }

    /**
     * Updates every line whose item id matches, not just the first, and persists once even when
     * nothing matched.
     */
    public void updateImageByCode(String itemCode, ItemImageState itemImageState, String itemImageUrl) {
        for (int i = 0; i < basketModel.getItemCount(); i++) {
            OfflineRetailTransactionLineItem alchemy = basketModel.getItemAt(i);
            if (alchemy.getItemId().equals(itemCode)) {
                alchemy.setItemImageURL(itemImageUrl);
                alchemy.setItemImageState(itemImageState);
                notifyItemChanged(i);
            }
        }
        persistItems();
    }

    /**
     * Does not notify the RecyclerView; the caller must refresh the rows.
     */
    public void replaceItems(List<OfflineRetailTransactionLineItem> newItems) {
        basketModel.setItems(newItems);
        persistItems();
    }

    /**
     * The stored value never goes back: if 500 is stored and the last line's latest time is 450,
     * 500 is kept.
     */
    public void saveTimestamp() {
        long lastActionTimestamp = Math.max(prefs.getLastActionTimestamp(), getLatestTimestamp());
        AppLogger.debug("update LastActionTimestamp to: " + lastActionTimestamp);
        prefs.setLastActionTimestamp(lastActionTimestamp);
    }

    public void clearModifiers(OfflineRetailTransactionLineItem selectedItem) {
        // take the amount of the last price modifier back out of the discount total
        if (selectedItem.getRetailPriceModifierList() != null && selectedItem.getRetailPriceModifierList().size() > 0) {
            discountTotal -= selectedItem.getRetailPriceModifierList().get(selectedItem.getRetailPriceModifierList().size() - 1).getAmount();
        }

        // The line keeps no promotion data after this and recalculates its total from the base
        // price.
        selectedItem.setExtendedAmountAfterModification(null);
        selectedItem.setRetailTransactionPromotionPriceDerivationRuleList(null);
        selectedItem.setRetailPriceModifierList(null);
        selectedItem.recalculateTotal();
    }

    /**
     * Acts only on a non-empty basket and a manually priced item. It adds one to that item's
     * quantity and then places it at position. addItem passes the line already at that position,
     * so the effect is a plain increment.
     */
    public void replaceItemAt(int position, OfflineRetailTransactionLineItem item) {
        if (basketModel.getItemCount() > 0 && isManuallyPriced(item)) {
            item.setQuantityChanged(true);
            this.setQuantity(item, item.getSaleReturnLineItem2().getQuantity() + 1);
            basketModel.getItems().set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * setAllFlags applies the setting to the lines, and every row is redrawn.
     */
    public void setShowItemPrices(boolean showItemPrices) {
        this.basketModel.setAllFlags(showItemPrices);
        notifyDataSetChanged();
    }

    /**
     * The given line is not added to the list. It becomes the crate item of the line at position
     * and gets a new sequence number; its modifiers are cleared and an audit event is added to it.
     * The method returns the merged-in line, not the target.
     */
    public OfflineRetailTransactionLineItem mergeIntoItem(OfflineRetailTransactionLineItem lineItemToMerge, int position) {
        OfflineRetailTransactionLineItem alchemy = getItemAt(position);
        alchemy.setCrateItem(lineItemToMerge);
        alchemy.setEmptyCrateAdded(true);
        alchemy.getCrateItem().setSequenceNumber(getSequenceNumber());
        clearModifiers(lineItemToMerge);
        lineItemToMerge.addQuantityChangeAuditEvent(true, true);
        persistItems();
        notifyItemChanged(position);
        return lineItemToMerge;
    }

    /**
     * Replaces the voided list only; the active lines stay as they are.
     */
    public void setItemsAndPersist(List<OfflineRetailTransactionLineItem> newItems) {
        basketModel.setVoidedItems(newItems);
        persistVoidedItems();
    }

    /**
     * The host is told about the change before anything else. Merging needs a mergeable line, a
     * manually priced item and quantity accumulation enabled in the config. In that case the
     * existing line moves to the end, gains one unit, and is returned instead of the new item.
     */
    public OfflineRetailTransactionLineItem addItem(OfflineRetailTransactionLineItem lineItem) {
        listener.onBasketChanged();
        Integer existingItemIndex = findMergeableIndex(lineItem);
        if (existingItemIndex != null && isManuallyPriced(lineItem) && ConfigValue.Companion.get(QuantityAccumulationSetting.INSTANCE)) {
            OfflineRetailTransactionLineItem alchemy = moveItemToEnd(existingItemIndex);
            replaceItemAt(basketModel.getItemCount() - 1, alchemy);
            // Once the audit list has reached the configured limit, the increment still happens
            // but no audit event is recorded.
            if ((alchemy.getAuditEventList() != null) && (alchemy.getAuditEventList().size() >= (ConfigValue.Companion.get(MaxLineItemAuditEventListLimitSetting
                    .INSTANCE)))) {
                AppLogger.debug("Audit event list line item limit is reached for item: " + alchemy.getItemId());
            } else {
                // The count does not change after the move, so this flag is true only when the
                // existing line was already last before the move.
                alchemy.addQuantityChangeAuditEvent(true, (basketModel.getItemCount() == (existingItemIndex + 1)));
            }
            persistItems();
            return alchemy;
        }
        // A non-merged line gets its number before it is added, starts at quantity 1, and is
        // inserted as the last row.
        applyOrderNumber(lineItem);
        basketModel.getItems().add(lineItem);
        setQuantity(basketModel.getItemAt(basketModel.getItemCount() - 1), 1);
        lineItem.updateAuditTimes();
        persistItems();
        notifyItemInserted(basketModel.getItemCount() - 1);
        return lineItem;
    }

    /**
     * Returns the first line with the same item id, an image requested and state ADDED, or null.
     */
    public OfflineRetailTransactionLineItem findAddedItem(OfflineRetailTransactionLineItem searchItem) {
        for (int i = 0; i < basketModel.getItemCount(); i++) {
            OfflineRetailTransactionLineItem alchemy = basketModel.getItemAt(i);
            if (alchemy.isItemImageRequested() && alchemy.getItemId().equals(searchItem.getItemId()) && alchemy.getItemImageState() == ItemImageState.ADDED) {
                return alchemy;
            }
        }
        return null;
    }

    /**
     * Never merges, unlike addItem; the line is added first and numbered afterwards.
     */
    public OfflineRetailTransactionLineItem addItemWithQuantity(OfflineRetailTransactionLineItem lineItem, int quantity) {
        listener.onBasketChanged();
        basketModel.getItems().add(lineItem);
        applyOrderNumber(lineItem);
        setQuantity(basketModel.getItemAt(basketModel.getItemCount() - 1), quantity);
        lineItem.addQuantityChangeAuditEvent(true, true);
        persistItems();
        notifyItemInserted(basketModel.getItemCount() - 1);
        return lineItem;
    }

    /**
     * The listener is called for any index. A line already last is left in place.
     */
    public OfflineRetailTransactionLineItem moveItemToEnd(int index) {
        listener.onItemMove(index);
        if (index != basketModel.getItemCount() - 1) {

            OfflineRetailTransactionLineItem alchemy = basketModel.getItemAt(index);
            // The second-to-last line is swapped with the last one. Any earlier line is removed
            // and appended, and the row that becomes second-to-last is redrawn to lose its
            // last-row display. With 5 lines, index 1 moves to 4 and row 3 is redrawn; index 3 is
            // swapped with 4.
            if(index != basketModel.getItemCount() - 2 ) {
                basketModel.getItems().remove(index);
                notifyItemRemoved(index);
                this.basketModel.getItems().add(alchemy);
                notifyItemInserted(basketModel.getItemCount() - 1);
                notifyItemChanged(basketModel.getItemCount() - 2);
            }else {
                Collections.swap(basketModel.getItems(), index,  basketModel.getItemCount() - 1);
                notifyItemRangeChanged(index,  basketModel.getItemCount() - 1);
            }
            persistItems();
        }
        // Returns whatever line is last, which is the moved line after a move.
        return basketModel.getItemAt(basketModel.getItemCount() - 1);
    }

    /**
     * Like addItemWithQuantity, but the empty-crate flag can be set and a crate line number is
     * taken from a freshly computed sequence number.
     */
    public OfflineRetailTransactionLineItem appendItem(OfflineRetailTransactionLineItem lineItem, int quantity, boolean emptyCrateAdded) {
        listener.onBasketChanged();
        basketModel.getItems().add(lineItem);
        setQuantity(basketModel.getItemAt(basketModel.getItemCount() - 1), quantity);
        lineItem.addQuantityChangeAuditEvent(true, true);
        if (emptyCrateAdded) {
            lineItem.setEmptyCrateAdded(true);
        }
        applyOrderNumber(lineItem);
        applyIndexNumber(lineItem);
        persistItems();
        notifyItemInserted(basketModel.getItemCount() - 1);
        return lineItem;
    }

    /**
     * Only lines whose image state is still NONE and whose id is in the list move to ERROR with no
     * URL. Lines already ADDED or in ERROR are left alone.
     */
    public void markMissingImages(List<String> missingImageIds) {
        for (int i = 0; i < basketModel.getItemCount(); i++) {
            OfflineRetailTransactionLineItem alchemy = basketModel.getItemAt(i);
            if (ItemImageState.NONE.equals(alchemy.getItemImageState())) {
                if (missingImageIds.contains(alchemy.getItemId())) {
                    alchemy.setItemImageURL(null);
                    alchemy.setItemImageState(ItemImageState.ERROR);
                    notifyItemChanged(i);
                }
            }
        }
        persistItems();
    }

    /**
     * The discount is enabled only for an active customer account with the card option on and a
     * non-empty card number. The calculator gets the whole model, and every row is redrawn after
     * the result is stored.
     */
    public void applyPromotions(PceTransaction pceTransaction) {
        boolean enableDiscount = prefs.getCustomerAccount().isActive() && prefs.isCustomerCardEnabled() && !TextUtils.isEmpty(prefs.getCustomerAccount().getCardNumber());
        totalAmount = RetailPriceCalculator.Companion.calculateTransactionTotal(pceTransaction, basketModel, enableDiscount);
        persistItems();
        notifyItemRangeChanged(0, basketModel.getItemCount());
    }

    /**
     * Both increment and decrement are offered only when accumulation is on and the quantity is
     * editable; any other line can only be decreased.
     */
    public void updateQuantityCheck(OfflineRetailTransactionLineItem lineItem) {
        lineItem.setQuantityCheck
                (ConfigValue.Companion.get(QuantityAccumulationSetting.INSTANCE) && isQuantityEditable(lineItem) ?
                        QuantityCheck.incAndDec : QuantityCheck.decOnly);
    }

    /**
     * The sale quantity is set only for PRIC entry. Units are set unless the input method is "01",
     * "05" or "PROHIBITED". Nothing is persisted or redrawn here; callers do that.
     */
    public void setQuantity(OfflineRetailTransactionLineItem alchemy, int newQuantity) {
        if (alchemy.getSaleReturnLineItem2().getSellUnitRetailPriceEntryMethodCode().equals(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC)) {
            alchemy.setSaleQuantity(newQuantity);
        }
        if (!"01".equals(alchemy.getQuantityInputMethod()) && !"PROHIBITED".equals(alchemy.getQuantityInputMethod()) && !"05".equals(alchemy.getQuantityInputMethod()) &&
                !"PROHIBITED".equals(alchemy.getQuantityInputMethod())) {
            alchemy.getSaleReturnLineItem2().setUnits(BigDecimal.valueOf(newQuantity));
        }
        updateQuantityCheck(alchemy);
        clearModifiers(alchemy);
        // Deposit members scale with the parent: a per-assembly count of 6 and a new quantity of 2
        // give 12, cut to int. Only the first clearModifiers call subtracts a modifier amount,
        // because it sets the list to null.
        if (alchemy.getDepositMemberItems() != null && alchemy.getDepositMemberItems().size() > 0) {
            for (int k = 0; k < alchemy.getDepositMemberItems().size(); k++) {
                alchemy.getDepositMemberItems().get(k).getSaleReturnLineItem2().setQuantity((int) alchemy.getDepositMemberItems().get(k).getPerAssemblyCount() * newQuantity);
                clearModifiers(alchemy);
            }
        }
    }

    /**
     * Does nothing on an empty basket. The line is flagged, kept in the voided list with an audit
     * event, and its linked lines are voided first by recursive calls. A parent it links to loses
     * its empty-crate flag. Only then is the line removed from the active rows.
     */
    public void voidItem(OfflineRetailTransactionLineItem item) {
        if (basketModel.getItemCount() > 0) {
            item.setVoidFlag(Boolean.TRUE);
            AppLogger.debug("voided Item: " + item.toString());
            basketModel.getVoidedItems().add(item);
            int voidedItemIndex = basketModel.getItems().indexOf(item);
            item.addQuantityChangeAuditEvent(false, (basketModel.getItemCount() == voidedItemIndex + 1));

            // The voided item's sequence number is used as the link id to look up linked lines.
            List<Integer> indexes = findIndexesByLinkId(item.getSequenceNumber());
            this.voidItemsAt(indexes);
            if (item.getRetailTransactionLineItemAssociation() != null) {
                OfflineRetailTransactionLineItem parentItem = basketModel.findItemBySequence(item.getRetailTransactionLineItemAssociation().getToLineItemSequenceNumber());
                if (parentItem != null) {
                    parentItem.setEmptyCrateAdded(false);
                    notifyItemChanged(basketModel.getItems().indexOf(parentItem));
                }
            }
            // Voiding the linked lines may have moved this line up.
            voidedItemIndex = basketModel.getItems().indexOf(item);
            basketModel.getItems().remove(voidedItemIndex);
            notifyItemRemoved(voidedItemIndex);
            persistItems();
        }
    }

    /**
     * Stores a freshly computed sequence number as the crate line number.
     */
    public void applyIndexNumber(OfflineRetailTransactionLineItem item) {
        item.setCrateLineNumber(this.getSequenceNumber());
    }

    /**
     * getItemAt returns null when the position is out of range.
     */
    public void voidItemAt(int position) {
        voidItem(getItemAt(position));
    }

    /**
     * null means there is nothing to void. Each index is looked up at the time its line is voided.
     */
    public void voidItemsAt(List<Integer> positions) {
        if (positions != null) {
            for (int i : positions) {
                voidItem(basketModel.getItemAt(i));
            }
        }
    }

    /**
     * Increases need an editable line; decreases are always allowed and have no lower bound here,
     * so a quantity of 2 with a delta of -3 passes -1 to setQuantity.
     */
    public void changeQuantityBy(OfflineRetailTransactionLineItem lineItem, int quantityDelta) {
        if ((basketModel.getItemCount() > 0) && ((quantityDelta > 0 && isQuantityEditable(lineItem)) || (quantityDelta < 0))) {
            applyQuantity(lineItem, lineItem.getSaleReturnLineItem2().getQuantity() + quantityDelta);
        }
    }

    /**
     * Decrements are audited before the change, with a flag for whether the line is last. The
     * basket is persisted even when nothing changed.
     */
    public void changeQuantityAt(int position, int quantityDelta) {
        OfflineRetailTransactionLineItem alchemy = getItemAt(position);

        if (quantityDelta < 0) {
            alchemy.addQuantityChangeAuditEvent(false, (basketModel.getItemCount() == position + 1));
        }
        changeQuantityBy(alchemy, quantityDelta);
        persistItems();
    }

    /**
     * Scans the whole list and returns true if any active line matches.
     */
    public boolean containsScaleItem(String scaleItemCode) {
        boolean scaleItemFound = false;
        for (int i = 0; i < basketModel.getItemCount(); i++) {
            OfflineRetailTransactionLineItem ritem = basketModel.getItemAt(i);
            if (matchesScaleItem(ritem, scaleItemCode)) {
                scaleItemFound = true;
            }
        }
        return scaleItemFound;
    }

    /**
     * Adds up the basket's extended amounts, with each deposit amount multiplied by its quantity,
     * and then adds the candidate line. The result is true when the sum is at least the configured
     * transaction limit.
     */
    public boolean meetsMinimumTotal(OfflineRetailTransactionLineItem alchemy) {
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (OfflineRetailTransactionLineItem item : basketModel.getItems()) {
            BigDecimal itemPrice = BigDecimal.ZERO;
            if (item.getSaleReturnLineItem2() != null && item.getSaleReturnLineItem2().getExtendedAmount() != null) {
                itemPrice = item.getSaleReturnLineItem2().getExtendedAmount();
            }
            if (item.getDepositMemberItems() != null) {
                for (OfflineRetailTransactionLineItem depositItem : item.getDepositMemberItems()) {
                    SaleReturnLineItem depositItemSale = depositItem.getSaleReturnLineItem2();
                    if (depositItemSale != null && depositItemSale.getExtendedAmount() != null && depositItemSale.getQuantity() != null) {
                        itemPrice = itemPrice.add(depositItemSale.getExtendedAmount().multiply(BigDecimal.valueOf(depositItemSale.getQuantity())));
                    }
                }
            }
            totalPrice = totalPrice.add(itemPrice);
        }

        // A single unit counts its extended amount and deposits. A basket of 18.00, a candidate of
        // 2.50 and a limit of 20 give 20.50, which passes.
        if (alchemy.getSaleReturnLineItem2().getQuantity() == 1) {
            BigDecimal newPrice = BigDecimal.ZERO;
            if (alchemy.getSaleReturnLineItem2() != null && alchemy.getSaleReturnLineItem2().getExtendedAmount() != null) {
                newPrice = alchemy.getSaleReturnLineItem2().getExtendedAmount();
            }
            if (alchemy.getDepositMemberItems() != null) {
                for (OfflineRetailTransactionLineItem depositItem : alchemy.getDepositMemberItems()) {
                    SaleReturnLineItem depositItemSale = depositItem.getSaleReturnLineItem2();
                    if (depositItemSale != null && depositItemSale.getExtendedAmount() != null && depositItemSale.getQuantity() != null) {
                        newPrice = newPrice.add(depositItemSale.getExtendedAmount().multiply(BigDecimal.valueOf(depositItemSale.getQuantity())));
                    }
                }
            }
            totalPrice = totalPrice.add(newPrice);
        } else {
            // For several units, one unit price is added from the first selling price. Deposits
            // are shared out per unit: price 0.50 with 6 deposits over 6 units adds 0.50. An empty
            // price list adds nothing.
            if (alchemy.getSimpleSellingPriceSOList().size() > 0) {
                double newPrice = alchemy.getSimpleSellingPriceSOList().get(0).priceAmount;
                if (alchemy.getDepositMemberItems() != null) {
                    for (OfflineRetailTransactionLineItem ri : alchemy.getDepositMemberItems()) {
                        if (ri.getSimpleSellingPriceSOList().size() > 0) {
                            newPrice = newPrice + (ri.getSimpleSellingPriceSOList().get(0).priceAmount * ri.getSaleReturnLineItem2().getQuantity() / alchemy.getSaleReturnLineItem2().getQuantity());
                        }
                    }
                }
                totalPrice = totalPrice.add(new BigDecimal(newPrice));
            }
        }

        // A total exactly equal to the limit passes.
        return !(totalPrice.compareTo(new BigDecimal(ConfigValue.Companion.get(TransactionLimitSetting.INSTANCE))) < 0);
    }

    /**
     * Voided lines are cleared first, then the active ones; neither step notifies the
     * RecyclerView.
     */
    public void resetBasket() {
        setItemsAndPersist(emptyItemList());
        replaceItems(emptyItemList());
        ViewUtil.Companion.resetFontScale();
    }

    /**
     * A quantity above 1 goes down by one; at 1 or less the line is voided and its row removed.
     */
    public void decrementQuantity(OfflineRetailTransactionLineItem item) {
        if (basketModel.getItemCount() > 0) {
            if (item.getSaleReturnLineItem2().getQuantity() > 1) {
                item.setQuantityChanged(true);
                setQuantity(item, item.getSaleReturnLineItem2().getQuantity() - 1);
                notifyItemChanged(basketModel.getItems().indexOf(item));
            } else {
                voidItem(item);
            }
        }
    }

    /**
     * The decrement audit event is recorded before the quantity changes or the line is voided.
     */
    public void decrementQuantityAt(int position) {
        OfflineRetailTransactionLineItem alchemy = getItemAt(position);

        alchemy.addQuantityChangeAuditEvent(false, (basketModel.getItemCount() == position + 1));
        decrementQuantity(alchemy);
        persistItems();
    }

    /**
     * With 4 lines, returns 4 when a line with the same POS id exists and the new item is
     * editable, because it would merge; otherwise returns 5.
     */
    public Integer getInsertPosition(OfflineRetailTransactionLineItem newItem) {
        return findIndexOf(newItem, false) != null && (isQuantityEditable(newItem)) ? basketModel.getItemCount() : basketModel.getItemCount() + 1;
    }

    /**
     * findIndexOf returns a sequence number, which is why it is looked up with findItemBySequence.
     * The result is that line's total plus one unit of the new item.
     */
    public double getAmountForItem(OfflineRetailTransactionLineItem item) {
        Integer position = findIndexOf(item, false);
        if (position != null) {
            OfflineRetailTransactionLineItem alchemyItem = basketModel.findItemBySequence(position);
            return (alchemyItem != null ? alchemyItem.getCalculatedTotalAmountIncludingDepositsForViews().doubleValue() : 0d) + item.getSaleReturnLineItem2().getActualUnitPrice().doubleValue();
        } else {
            return item.getSaleReturnLineItem2().getActualUnitPrice().doubleValue();
        }
    }

    /**
     * Adds the existing line's quantity only when the item is editable or manually priced;
     * otherwise only the item's own quantity counts.
     */
    public double getQuantityForItem(OfflineRetailTransactionLineItem item) {
        Integer position = findIndexOf(item, false);
        if (position != null && (isQuantityEditable(item) || isManuallyPriced(item))) {
            RetailTransactionLineItem alchemyItem = basketModel.findItemBySequence(position);
            return (alchemyItem != null ? alchemyItem.getSaleReturnLineItem2().getQuantity() : 0d) + item.getSaleReturnLineItem2().getQuantity();
        } else {
            return item.getSaleReturnLineItem2().getQuantity();
        }
    }


    /**
     * Returns the first matching line's sequence number, not its list index. With identical set,
     * the sequence numbers must also be equal, and the scan goes on past lines that only share the
     * POS id.
     */
    public Integer findIndexOf(OfflineRetailTransactionLineItem itemToFind, boolean identical) {
        for (OfflineRetailTransactionLineItem alchemy : basketModel.getItems()) {
            if (itemToFind != null && itemToFind.getSaleReturnLineItem2().getPosItemId().equals(alchemy.getSaleReturnLineItem2().getPosItemId())) {
                if (identical) {
                    if (itemToFind.getSequenceNumber().equals(alchemy.getSequenceNumber()))
                        return alchemy.getSequenceNumber();
                } else {
                    return alchemy.getSequenceNumber();
                }
            }
        }
        return null;
    }

    /**
     * A total quantity from the model, not the number of rows.
     */
    public int getEntryCount() {
        return basketModel.getTotalQuantity();
    }


    /**
     * Returns the items total, 0 when it is null, and as a side effect replaces discountTotal with
     * the second value of the totals.
     */
    public double readDiscountTotal() {
        double itemsTotal;

        if (basketModel.getTotals().getFirst() != null) {
            itemsTotal = (Double) basketModel.getTotals().getFirst();
        } else
            itemsTotal = 0d;

        discountTotal = (Double) basketModel.getTotals().getSecond();

        return itemsTotal;
    }

    public List<OfflineRetailTransactionLineItem> getLineItems() {
        return basketModel.copyItems();
    }

    /**
     * Unlike basketModel.getItemAt, returns null instead of failing for an empty basket or an
     * out-of-range position.
     */
    public OfflineRetailTransactionLineItem getItemAt(int position) {
        if (basketModel.getItemCount() == 0 || position < 0 || position >= basketModel.getItemCount())
            return null;

        return basketModel.getItemAt(position);
    }

    /**
     * An overload taking a line, not RecyclerView's position-based getItemId; the value comes from
     * the line's own custom field.
     */
    public int getItemId(OfflineRetailTransactionLineItem lineItem) {
        return lineItem.getXxCustom_03AsInt();
    }

    public List<RetailTransactionLineItem> getRetailLineItems() {
        return basketModel.toRetailLineItems();
    }

    public Double getDiscountTotal() {
        return discountTotal;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Does nothing on an empty basket or for a line whose quantity is not editable.
     */
    public void incrementQuantity(OfflineRetailTransactionLineItem item) {
        if (basketModel.getItemCount() > 0 && isQuantityEditable(item)) {
            item.setQuantityChanged(true);
            setQuantity(item, item.getSaleReturnLineItem2().getQuantity() + 1);
            notifyItemChanged(basketModel.getItems().indexOf(item));
        }
    }

    /**
     * Persists even when the increment was refused.
     */
    public void incrementQuantityAt(int position) {
        incrementQuantity(getItemAt(position));
        persistItems();
    }

    /**
     * Writes the active list, then the voided list (which also saves the timestamp), then saves
     * the timestamp again.
     */
    public void persistItems() {
        AppLogger.verbose("persistItems");

        PersistedItems pi = new PersistedItems(basketModel.getItems());
        prefs.setPersistedItems(getGson().toJson(pi));

        persistVoidedItems();

        saveTimestamp();
    }

}
