/*
 * Turns a scanned code into an OfflineRetailTransactionLineItem inside an RxJava Single, first
 * from JSON held in the local master-data store and, when that misses or fails and item
 * registration is enabled, from the remote item source. Every public entry point follows the same
 * path: a local hit is parsed with Gson and shaped by one of the private map methods. A remote hit
 * goes to a matching resolve method, which downloads deposit and crate members, saves everything
 * locally and then calls the same entry point again, so the returned line is rebuilt from the
 * store. mapToLineItem is the shared base for every shape, and a miss ends in a line whose only
 * content is a notFoundItemId property. The gson and remoteItemSource fields must be assigned
 * before any lookup runs.
 */
package app.provider;

import android.content.Context;

import java.util.ArrayList;
import com.mimetec.selfscanningservice.start_and_end_of_trip.RetailTransactionLineItem;
import com.mimetec.selfscanningservice.start_and_end_of_trip.SaleReturnLineItem;
import com.mimetec.ssc.domain.models.basket.CopSpecialSale;
import com.mimetec.ssc.domain.models.basket.ItemImageState;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.domain.models.basket.SimpleItemDeposit;
import com.mimetec.ssc.domain.models.basket.SimpleSalesRestrictionSO;
import com.mimetec.ssc.domain.models.basket.BasketItemExtra;
import com.mimetec.ssc.domain.models.simplified_md.EntityDataSO;
import com.mimetec.ssc.domain.models.simplified_md.SimpleItemSOList;
import com.mimetec.ssc.domain.models.simplified_md.SimplifiedMasterDataItem;
import com.mimetec.ssc.domain.models.simplified_md.TransportElementDataSO;
import com.mimetec.ssc.presentation.util.AppLogger;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

import app.analytics.AnalyticsTracker;
import app.build.AppBuildUtils;
import app.database.DatabaseHelper;
import app.item.RemoteItemSource;
import retail.OfflineTransactionService;

import trip.PromotionTrigger;

import io.reactivex.Single;
import io.reactivex.SingleSource;

/**
 * Every override resolves one scanned code into one line item. None of them writes a transaction;
 * the only writes to the local store happen on the remote path, through downloadDepositItems and
 * the two save helpers.
 */
public class BasketRepImpl implements OfflineTransactionService {

    /**
     * Null on purpose: mapToLineItem passes it to both the extended amount and the extended
     * discount amount, so every fresh line starts with neither set.
     */
    private static final BigDecimal NO_PRICE = null;
    /**
     * Default units for a fresh line. mapMeasuredItem overwrites it when a quantity string is
     * supplied, so a plain scan counts as 1.0 units.
     */
    private static final BigDecimal ONE_DECIMAL = new BigDecimal("1.0");
    /**
     * Default quantity for a fresh line. No method here ever changes it, so every line built here
     * carries quantity 1.
     */
    private static final Integer ONE_INTEGER = 1;

    /**
     * Shared DatabaseHelper taken from the context. Reads go through getSimplifiedObject with a
     * code, a local code and the context; writes go through saveEntities with a batch of
     * EntityDataSO.
     */
    private final DatabaseHelper localStore;
    /**
     * Passed along on every store read and write, because the helper's calls take the context as
     * their last argument.
     */
    private final Context context;
    private Integer lineCount = 0;

    /**
     * Parses stored JSON into SimplifiedMasterDataItem and serializes items back for storage in
     * toEntityData. The constructor does not set it. If it is still null on the local path, the
     * NullPointerException is caught and the lookup falls through to the remote path as though the
     * store had missed.
     */
    Gson gson;

    /**
     * Remote lookup by id, returning a Single of SimpleItemSOList. It is used only when
     * AppBuildUtils reports item registration as enabled, and the constructor does not set it
     * either.
     */
    RemoteItemSource remoteItemSource;

    /**
     * Stores the context and fetches the store singleton. Both injected fields stay null until
     * someone assigns them.
     */
    BasketRepImpl(Context context) {
        localStore = DatabaseHelper.getInstance(context);
        this.context = context;
    }

    /**
     * Builds the common miss result. The line has no master data and no SaleReturnLineItem set by
     * this class; it carries only the notFoundItemId property holding the code that failed.
     */
    private Single<OfflineRetailTransactionLineItem> notFoundResult(String itemId) {
        OfflineRetailTransactionLineItem simulatedItem = new OfflineRetailTransactionLineItem();
        addNotFoundId(simulatedItem, itemId);
        return Single.just(simulatedItem);
    }

    /**
     * Shape for best-before scans. Starting from the base line, it stores the scanned code as
     * registration number, keeps the raw priceType as price mode, and sets the price type code to
     * priceType or "04" when null. For example, priceType null gives mode null and code "04",
     * while "02" gives mode "02" and code "02". The caller's property map is attached as given.
     */
    private OfflineRetailTransactionLineItem mapBestBeforeItem(
            SimplifiedMasterDataItem entity,
            String barcode,
            String priceType,
            HashMap<String, String> additionalProperties) {
        OfflineRetailTransactionLineItem item =
                mapToLineItem(entity);
        item.getSaleReturnLineItem2().setRegistrationNumber(barcode);
        item.setPriceMode(priceType);
        item.setPriceTypeCode(priceType != null ? priceType : "04");
        item.setAdditionalProperties(additionalProperties);
        return item;
    }

    /**
     * Best-before shape plus a promotion trigger built from the extra. The trigger type and value
     * are also copied onto the line itself, so both the line and its SaleReturnLineItem expose
     * them.
     */
    private OfflineRetailTransactionLineItem mapDiscountedItem(
            SimplifiedMasterDataItem entity,
            String barcode,
            String priceType,
            HashMap<String, String> additionalProperties,
            BasketItemExtra extra) {

        OfflineRetailTransactionLineItem item =
                mapToLineItem(entity);
        item.getSaleReturnLineItem2().setRegistrationNumber(barcode);
        item.setPriceMode(priceType);
        item.setPriceTypeCode(priceType != null ? priceType : "04");
        item.setAdditionalProperties(additionalProperties);
        item.setPromotionTriggerTriggerType(extra.triggerType);
        item.setPromotionTriggerTriggerValue(extra.triggerValue);
        item.setPriceMode(priceType);

        // A fresh trigger is created for each line. The reason code is cleared and the sequence
        // number is set to 0. The privilege value is turned into a BigDecimal here, so a value
        // that does not parse throws: on the local path the catch sends the lookup to the remote
        // path, and inside a remote flatMap it becomes an error of the returned Single.
        final PromotionTrigger promotionTrigger = new PromotionTrigger();
        promotionTrigger.setPrivilegeType(extra.privilegeType);
        promotionTrigger.setPrivilegeValue(new BigDecimal(extra.privilegeValue));
        promotionTrigger.setTriggerType(extra.triggerType);
        promotionTrigger.setTriggerValue(extra.triggerValue);
        promotionTrigger.setReasonCode(null);
        promotionTrigger.setSequenceNumber(0);
        lineCount++;
        item.getSaleReturnLineItem2().setPromotionTrigger(promotionTrigger);

        return item;
    }

    /**
     * Measured shape plus a promotion trigger. Units, price type code, scale action price and the
     * PriceFromBarcode property all come from mapMeasuredItem; only the trigger fields are added
     * here, with the reason code cleared.
     */
    private OfflineRetailTransactionLineItem mapDiscountedMeasuredItem(
            SimplifiedMasterDataItem entity,
            String barcode,
            String priceType,
            HashMap<String, String> additionalProperties,
            String priceFromBarcode, String quantity,
            BasketItemExtra extra) {

        OfflineRetailTransactionLineItem item =
                mapMeasuredItem(entity, barcode,
                        priceType, additionalProperties, priceFromBarcode, quantity);
        item.setPromotionTriggerTriggerType(extra.triggerType);
        item.setPromotionTriggerTriggerValue(extra.triggerValue);
        item.setPriceMode(priceType);

        final PromotionTrigger promotionTrigger = new PromotionTrigger();
        promotionTrigger.setTriggerType(extra.triggerType);
        promotionTrigger.setTriggerValue(extra.triggerValue);
        promotionTrigger.setPrivilegeType(extra.privilegeType);
        promotionTrigger.setPrivilegeValue(new BigDecimal(extra.privilegeValue));
        promotionTrigger.setReasonCode(null);
        item.getSaleReturnLineItem2().setPromotionTrigger(promotionTrigger);

        return item;
    }

    /**
     * Shape for lines with a measured quantity and an amount read from the barcode. Registration
     * number, price mode and the "04" fallback for the price type code work as in the best-before
     * shape. Units and the scale price depend on the optional arguments below.
     */
    private OfflineRetailTransactionLineItem mapMeasuredItem(
            SimplifiedMasterDataItem entity,
            String barcode,
            String priceType,
            HashMap<String, String> additionalProperties,
            String priceFromBarcode, String quantity
    ) {

        OfflineRetailTransactionLineItem item =
                mapToLineItem(entity);
        item.getSaleReturnLineItem2().setRegistrationNumber(barcode);
        item.setPriceMode(priceType);
        item.setPriceTypeCode(priceType != null ? priceType : "04");
        // A null quantity keeps the default 1.0 units. "0.750" becomes units 0.750, and text that
        // is not a number throws NumberFormatException, which on the local path is caught and
        // treated like a store miss.
        if (quantity != null) {
            item.getSaleReturnLineItem2().setUnits(new BigDecimal(quantity));
        }

        // The constant-first equals keeps a null priceType from throwing. Only price type "03"
        // copies the barcode price into the scale action price; any other value leaves it unset.
        if ("03".equals(priceType)) {
            item.setScaleActionPrice(priceFromBarcode);
        }

        // The caller's map is attached before the barcode price is added. The PriceFromBarcode
        // entry therefore lands in that attached map, and only when a barcode price exists.
        item.setAdditionalProperties(additionalProperties);
        if (priceFromBarcode != null) {
            item.putAdditionalPropertiesItem("PriceFromBarcode", priceFromBarcode);
        }
        return item;
    }

    /**
     * Promotion shape in which the caller passes each trigger and privilege field separately
     * instead of through BasketItemExtra. Unlike the other promotion shapes, a caller-supplied
     * reason code is kept on the trigger.
     */
    private OfflineRetailTransactionLineItem mapPromotionItem(
            SimplifiedMasterDataItem entity,
            String barcode,
            String priceFromBarcode,
            String triggerType,
            String triggerValue,
            String privilegeType,
            String privilegeValue,
            String priceType,
            String reasonCode) {

        final OfflineRetailTransactionLineItem item =
                mapToLineItem(entity);
        item.getSaleReturnLineItem2().setRegistrationNumber(barcode);

        // A missing trigger type is only logged. The line is still built, with a null trigger type
        // on both the line and the trigger.
        if (triggerType == null)
        {
            AppLogger.error("BasketRepImpl.getScannedPromotionEncodedItemFromMd triggerTypeEnum == null, triggerType = " + triggerType);
        }
        item.setPromotionTriggerTriggerType(triggerType);
        item.setPromotionTriggerTriggerValue(triggerValue);
        item.setPriceMode(priceType);
        // Same rule as elsewhere: the raw priceType becomes the price mode, and the code falls
        // back to "04" when priceType is null.
        item.setPriceTypeCode(priceType != null? priceType: "04");

        if ("03".equals(priceType))
        {
            item.setScaleActionPrice(priceFromBarcode);
        }

        // The barcode price is recorded as a property whenever present, regardless of priceType.
        // For priceType "03" it is also the scale action price.
        if (priceFromBarcode != null) {
            item.putAdditionalPropertiesItem("PriceFromBarcode", priceFromBarcode);
        }

        // privilegeValue is parsed with new BigDecimal, so "2.50" gives 2.50, while null or
        // non-numeric text throws before the trigger is attached to the line.
        final PromotionTrigger promotionTrigger = new PromotionTrigger();
        promotionTrigger.setPrivilegeType(privilegeType);
        promotionTrigger.setReasonCode(reasonCode);
        promotionTrigger.setPrivilegeType(privilegeType);
        promotionTrigger.setPrivilegeValue(new BigDecimal(privilegeValue));
        promotionTrigger.setTriggerValue(triggerValue);
        promotionTrigger.setTriggerType(triggerType);
        promotionTrigger.setSequenceNumber(0);
        lineCount++;

        item.getSaleReturnLineItem2().setPromotionTrigger(promotionTrigger);
        return item;
    }

    /**
     * Shape for scale-price scans. The registration number is the barcode argument, because this
     * path has no separate scan code, and the price mode is left unset. For example, priceType
     * "03" with barcode price "4.99" yields code "03", scale action price "4.99" and a
     * PriceFromBarcode property of "4.99".
     */
    private OfflineRetailTransactionLineItem mapScalePriceItem(
            SimplifiedMasterDataItem entity,
            String barcode,
            String priceFromBarcode,
            String priceType,
            HashMap<String, String> additionalProperties) {

        OfflineRetailTransactionLineItem item =
                mapToLineItem(entity);
        AppLogger.debug("BasketRepImpl.createOfflineItemForScalePriceItem: itemId = " + barcode);
        item.getSaleReturnLineItem2().setRegistrationNumber(barcode);
        item.setPriceTypeCode(priceType != null ? priceType : "04");

        if ("03".equals(priceType)) {
            item.setScaleActionPrice(priceFromBarcode);
        }

        item.setAdditionalProperties(additionalProperties);
        if (priceFromBarcode != null) {
            item.putAdditionalPropertiesItem("PriceFromBarcode", priceFromBarcode);
        }
        return item;
    }

    /**
     * Looks up the item by barcode in the store and, on a hit, returns the discounted measured
     * shape registered under scanCode. On a miss or local failure with registration enabled, it
     * hands the remote answer to resolveDiscountMeasuredPositionItem, which later calls this
     * method again.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> createTransactionWithPayment(String barcode, final String localCode, String scanCode,
                                                                               String priceType, HashMap<String, String> additionalProperties,
                                                                               String priceFromBarcode, String quantity,
                                                                               BasketItemExtra extra) {
        AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithDiscountMeasuredQuantityAndPositionAmountFromMd: "
                + "itemId = " + barcode);
        // Reading, parsing and mapping all sit in this try, so a corrupt JSON entry, an unparsable
        // quantity or privilege value, or a null gson is tracked and logged, and the code then
        // continues to the remote path.
        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            // A null string is how the store reports that nothing is stored for this barcode and
            // local code.
            if (offlinJson != null) {
                SimplifiedMasterDataItem simplifiedMasterDataItem =
                        gson.fromJson(offlinJson, SimplifiedMasterDataItem.class);

                return Single.just(
                        mapDiscountedMeasuredItem(simplifiedMasterDataItem, scanCode,
                                priceType, additionalProperties, priceFromBarcode, quantity, extra));
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned best before encoded item discount measured quantity and pos amount from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }

        // Without item registration there is no remote fallback, and every local miss becomes a
        // not-found line.
        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithDiscountMeasuredQuantityAndPositionAmountFromMd.getSimpleItemById: "
                        + "itemId = " + barcode);
                // The catch below covers only exceptions thrown while the chain is being built.
                // Errors emitted later by the remote Single, or thrown inside the flatMap, reach
                // the subscriber instead.
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolveDiscountMeasuredPositionItem(scanCode, priceType,
                                additionalProperties, priceFromBarcode, quantity, extra,
                                barcode, localCode, simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }
        // Reached when the local lookup missed or failed and either registration is disabled or
        // building the remote chain threw. The marker records the barcode.
        return notFoundResult(barcode);
    }

    /**
     * Same local-then-remote path as the payment variant, but without a promotion trigger. A local
     * hit uses the plain measured shape, and a remote hit goes to resolveMeasuredPositionItem.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> createTransactionWithReference(String barcode, final String localCode,
                                                                                 String scanCode, String priceType,
                                                                                 HashMap<String, String> additionalProperties,
                                                                                 String priceFromBarcode, String quantity) {
        AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithMeasuredQuantityAndPositionAmountFromMd: "
                + "itemId = " + barcode);
        try {

            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem simplifiedMasterDataItem =
                        gson.fromJson(offlinJson, SimplifiedMasterDataItem.class);

                return Single.just(mapMeasuredItem(simplifiedMasterDataItem, scanCode,
                        priceType, additionalProperties, priceFromBarcode, quantity));
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned best before encoded item with discount from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }
        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithMeasuredQuantityAndPositionAmountFromMd.getSimpleItemById: "
                        + "itemId = " + barcode);
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolveMeasuredPositionItem(scanCode, priceType,
                                additionalProperties, priceFromBarcode, quantity, barcode, localCode, simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }

        return notFoundResult(barcode);

    }

    /**
     * Best-before lookup with a discount. A local hit yields mapDiscountedItem registered under
     * scanCode, and a remote hit goes to resolveDiscountedBestBeforeItem, which calls this method
     * again after saving.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> createTransactionWithoutReference(String barcode, final String localCode, String scanCode,
                                                                                    String priceType, HashMap<String, String> additionalProperties,
                                                                                    BasketItemExtra extra) {
        AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithDiscountFromMd: "
                + "itemId = " + barcode);

        try {
            String offlineJson =            localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlineJson != null) {


                SimplifiedMasterDataItem simplifiedMasterDataItem =
                        gson.fromJson(offlineJson, SimplifiedMasterDataItem.class);

                return Single.just(mapDiscountedItem(simplifiedMasterDataItem, scanCode,
                        priceType, additionalProperties, extra));
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned best before encoded item with discount from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }

        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithDiscountFromMd.getSimpleItemById: "
                    + "itemId = " + barcode);
            try {
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolveDiscountedBestBeforeItem(scanCode,
                                priceType, additionalProperties, extra, barcode,
                                localCode, simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }
        return notFoundResult(barcode);
    }

    /**
     * Price-encoded lookup that uses two keys: the store is read by barcode, while the remote
     * request and the not-found marker use itemId. A local hit only sets the registration number
     * to barcode on the base line.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> cancelTransaction(String itemId, final String localCode, String barcode, String price) {
        AppLogger.debug("BasketRepImpl.getScannedPriceEncodedItemFromMd: itemId = " + itemId);

        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem simplifiedMasterDataItem =
                        gson.fromJson(offlinJson, SimplifiedMasterDataItem.class);

                OfflineRetailTransactionLineItem item =
                        mapToLineItem(simplifiedMasterDataItem);
                item.getSaleReturnLineItem2().setRegistrationNumber(barcode);
                return Single.just(item);
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned price encoded item from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }
        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedPriceEncodedItemFromMd.getSimpleItemById: itemId = " + itemId);
                return remoteItemSource.getSimpleItemById(itemId).flatMap(
                        simpleItemSOList -> resolvePriceEncodedItem(barcode, itemId,
                                localCode, price, simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }
        return notFoundResult(itemId);
    }

    /**
     * Self-service ESL lookup keyed by itemId both locally and remotely. The line is registered
     * under scanCode and gets price mode and code from priceType, with "04" used when it is null.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> confirmTransaction(String scanCode, String itemId, String priceType, final String localCode) {
        AppLogger.debug("BasketRepImpl.getScannedSelfserviceESLItemFromMd: itemId = " + itemId);

        try {
            String offlinJson =
                    localStore.getSimplifiedObject(itemId, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem simplifiedMasterDataItem =
                        gson.fromJson(offlinJson, SimplifiedMasterDataItem.class);

                OfflineRetailTransactionLineItem item =
                        mapToLineItem(simplifiedMasterDataItem);
                item.getSaleReturnLineItem2().setRegistrationNumber(scanCode);
                item.setPriceMode(priceType);
                item.setPriceTypeCode(priceType != null ? priceType : "04");
                return Single.just(item);
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned selfservice ESL item from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }

        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedSelfserviceESLItemFromMd.getSimpleItemById: itemId = " + itemId);

                return remoteItemSource.getSimpleItemById(itemId).flatMap(
                        simpleItemSOList -> resolveSelfserviceEslItem(scanCode, priceType, itemId,
                                localCode, simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }
        return notFoundResult(itemId);
    }

    /**
     * Plain scan lookup. The barcode is the store key and also the registration number, and the
     * raw JSON is logged before parsing.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> fetchTransaction(String barcode, String localCode) {
        AppLogger.debug("BasketRepImpl.getScannedItemFromMd: itemId = " + barcode);
        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);

            AppLogger.debug("BasketRepImpl.getScannedItemFromMd: data = " + offlinJson);

            if (offlinJson != null) {
                SimplifiedMasterDataItem simplifiedMasterDataItem =
                        gson.fromJson(offlinJson, SimplifiedMasterDataItem.class);

                OfflineRetailTransactionLineItem offlineRetailTransactionLineItem =
                        mapToLineItem(simplifiedMasterDataItem);

                // For items flagged by both custom fields 01 and 02, mapToLineItem has already
                // created a crate line. That crate line is given a SaleReturnLineItem if it lacks
                // one and is then tagged DI, the same type given to deposit members.
                if (offlineRetailTransactionLineItem.hasCustom01And02()) {
                    if (offlineRetailTransactionLineItem.getCrateItem().getSaleReturnLineItem2() == null) {
                        offlineRetailTransactionLineItem.getCrateItem().withSaleReturnLineItem(new SaleReturnLineItem());
                    }
                    offlineRetailTransactionLineItem.getCrateItem().getSaleReturnLineItem2().setItemType(SaleReturnLineItem.ItemTypeEnum.DI);
                }

                offlineRetailTransactionLineItem.getSaleReturnLineItem2().setRegistrationNumber(barcode);
                return Single.just(offlineRetailTransactionLineItem);
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned item from MD error", e);
            // This method logs only the message, whereas the other lookups log the full cause;
            // tracking works the same way.
            AppLogger.error("BasketRepImpl.getScannedItemFromMd: error = " + e.getMessage());
        }

        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedItemFromMd.getSimpleItemById: itemId = " + barcode);
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolveScannedItem(barcode, localCode, simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.error("BasketRepImpl.getScannedItemFromMd.getSimpleItemById: error = " + e.getMessage());
            }
        }
        return notFoundResult(barcode);
    }

    // Resolves to the given result if at least one of the registration requests succeeded.
    private Single<OfflineRetailTransactionLineItem> zipRequests(
            List<Single<Boolean>> promisesCheckIfItemExistInDb,
            final String barcode,
            final Single<OfflineRetailTransactionLineItem> onSuccessResult) {

        AppLogger.debug("BasketRepImpl.zipOnlineItemRegistrationRequests: requests count = " + promisesCheckIfItemExistInDb.size());
        // zip waits for every download result. Each one comes from downloadDepositItems, which
        // converts its own failures into false, so the zip sees booleans rather than errors.
        // onSuccessResult was built by the caller before this call; it is either returned as is or
        // replaced by a not-found line.
        return Single.zip(promisesCheckIfItemExistInDb, responses -> anyRegistrationSucceeded(responses))
                .flatMap(isSuccessfulCaseExist -> chooseResult(onSuccessResult, barcode, isSuccessfulCaseExist));
    }

    /**
     * Scans the zipped results for the first true. For example, [false, true, false] stops at the
     * second element and returns true, while all false returns false. Each element is unboxed, so
     * a null element would throw.
     */
    private static Boolean anyRegistrationSucceeded(Object[] responses) throws Exception {
        boolean isSuccessfulCaseExist = false;
        AppLogger.debug("BasketRepImpl.zipOnlineItemRegistrationRequests: responses = " + Arrays.toString(responses));
        for (Object response : responses) {
            if ((boolean) response) {
                isSuccessfulCaseExist = true;
                break;
            }
        }

        AppLogger.debug("BasketRepImpl.zipOnlineItemRegistrationRequests: isSuccessfulCaseExist = " + isSuccessfulCaseExist);
        return isSuccessfulCaseExist;
    }

    /**
     * Chooses between the caller's re-run lookup and a not-found line for the given code. The
     * re-run is discarded, even if it found the item, when every download reported false.
     */
    private SingleSource<OfflineRetailTransactionLineItem> chooseResult(Single<OfflineRetailTransactionLineItem> onSuccessResult, String skU, Boolean isSuccessfulCaseExist) throws Exception {
        if (isSuccessfulCaseExist) {
            return onSuccessResult;
        } else {
            return notFoundResult(skU);
        }
    }
    /**
     * Creates the property map when it is absent, so the put below never writes into a null map;
     * any entries already present are kept.
     */
    private void addNotFoundId(OfflineRetailTransactionLineItem offlineRetailTransactionLineItem,
                              String notFoundItemId) {

        AppLogger.debug("BasketRepImpl.addNotFoundItemID: notFoundItemId = " + notFoundItemId);
        if (offlineRetailTransactionLineItem.getAdditionalProperties() == null) {
            offlineRetailTransactionLineItem.setAdditionalProperties(new HashMap<>());
        }
        offlineRetailTransactionLineItem.putAdditionalPropertiesItem("notFoundItemId", notFoundItemId);
    }

    /**
     * Builds the base line every other shape starts from. It creates a SaleReturnLineItem with
     * quantity 1, units 1.0, entry method PRIC and no extended amounts, and sets the image state
     * to NONE. When master data is given, it copies its fields across and recursively builds
     * deposit members, deposit placeholders and the crate line.
     */
    private OfflineRetailTransactionLineItem mapToLineItem(SimplifiedMasterDataItem itemSO) {
        OfflineRetailTransactionLineItem item = new OfflineRetailTransactionLineItem();
        SaleReturnLineItem saleReturnLineItem = new SaleReturnLineItem();
        saleReturnLineItem.setQuantity(ONE_INTEGER);
        saleReturnLineItem.setSellUnitRetailPriceEntryMethodCode(SaleReturnLineItem.SellUnitRetailPriceEntryMethodCodeEnum.PRIC);
        saleReturnLineItem.setUnits(ONE_DECIMAL);
        saleReturnLineItem.setExtendedAmount(NO_PRICE);
        saleReturnLineItem.setExtendedDiscountAmount(NO_PRICE);
        item.setSaleReturnLineItem(saleReturnLineItem);
        item.setItemImageState(ItemImageState.NONE);
        // A null item returns just the defaults above. This is used for deposit placeholders and
        // for a crate line whose master data is missing.
        if (itemSO != null) {
            AppLogger.debug("BasketRepImpl.mapSimplifiedMasterDataItemToOfflineRetailTransactionLineItem: simplifiedMasterDataItem = " + itemSO.itemId);
            saleReturnLineItem.setPosItemId(itemSO.posIdentity);
            List<CopSpecialSale> copSpecialSales = itemSO.copSpecialSaleList;
            if (copSpecialSales != null && !copSpecialSales.isEmpty()) {
                item.setCopSpecialSaleList(itemSO.copSpecialSaleList);
            }
            item.setDiscountTypeCode(itemSO.discountTypeCode);
            item.setQuantityInputMethod(itemSO.quantityInputMethod);
            item.setQuantityInputTypeCode(itemSO.quantityInputTypeCode);
            item.setItemId(itemSO.itemId);
            item.setItemName(itemSO.itemName);
            item.setUomCode(itemSO.uomCode);
            item.setDepositTypeCode(itemSO.depositTypeCode);
            // Every mapped line starts with price type code "04". The shaped variants overwrite it
            // with the caller's priceType when one is supplied.
            item.setPriceTypeCode("04");
            java.util.ArrayList<SimpleSalesRestrictionSO> simpleSalesRestrictionSOList = itemSO.simpleSalesRestrictionSOList;
            // Collections.sort reorders the source item's own list in place by the natural order
            // of SimpleSalesRestrictionSO, so the line and the master-data object end up holding
            // the same sorted list.
            if (simpleSalesRestrictionSOList != null && simpleSalesRestrictionSOList.size() > 0) {
                Collections.sort(itemSO.simpleSalesRestrictionSOList);
            }
            item.setSimpleSalesRestrictionSOList(itemSO.simpleSalesRestrictionSOList);
            item.setSimpleSellingPriceSOList(itemSO.simpleSellingPriceSOList);
            item.setSimpleItemMHGSOList(itemSO.simpleItemMHGSOList);
            item.setDiscountFlag(itemSO.discountFlag);
            item.setBonusPointsFlag(itemSO.bonusPointsFlag);
            item.setTaxGroupId(itemSO.taxGroupId);
            item.setPerAssemblyCount(itemSO.perAssemblyCount);
            item.setXx_CUSTOM_04(itemSO.xx_CUSTOM_04);
            item.setXx_CUSTOM_01(itemSO.xx_CUSTOM_01);
            item.setXx_CUSTOM_02(itemSO.xx_CUSTOM_02);
            item.setXxCustom_03(itemSO.xx_CUSTOM_03);

            // Custom field 05 encodes two flags: "1" sets WarrantyPeriod, "2" sets
            // WarrantyExtension, and "3" sets both. Any other value, or null, sets neither.
            if ("1".equals(itemSO.xx_CUSTOM_05) ||
                    "3".equals(itemSO.xx_CUSTOM_05)) {
                item.putAdditionalPropertiesItem("WarrantyPeriod", "true");
            }

            if ("2".equals(itemSO.xx_CUSTOM_05)
                    || "3".equals(itemSO.xx_CUSTOM_05)) {
                item.putAdditionalPropertiesItem("WarrantyExtension", "true");
            }

            int depositMemberItemsCount = 0;
            int depositCollectionCount = 0;
            // Each deposit member is mapped by calling this method again, so members that have
            // their own deposits or crate flags are expanded the same way. Every member is tagged
            // DI after mapping.
            if (itemSO.depositMemberItems != null && itemSO.depositMemberItems.size() > 0) {
                List<OfflineRetailTransactionLineItem> depositMemberItems = new ArrayList<>();
                for (SimplifiedMasterDataItem memberSO :
                        itemSO.depositMemberItems) {
                    OfflineRetailTransactionLineItem memberItem = mapToLineItem(memberSO);
                    if (memberItem.getSaleReturnLineItem2() == null) {
                        memberItem.withSaleReturnLineItem(new SaleReturnLineItem());
                    }
                    memberItem.getSaleReturnLineItem2().setItemType(SaleReturnLineItem.ItemTypeEnum.DI);

                    // Begin and end are set to the same instant, read once per member at mapping
                    // time.
                    OffsetDateTime today = OffsetDateTime.now();
                    memberItem.setBeginDateTimestamp(today);
                    memberItem.setEndDateTimestamp(today);

                    depositMemberItems.add(memberItem);
                }

                depositMemberItemsCount = depositMemberItems.size();
                item.setDepositMemberItems(depositMemberItems);
            }

            depositCollectionCount = (itemSO.simpleItemDepositCollectionList != null) ?
                    itemSO.simpleItemDepositCollectionList.size() : 0;

            // Placeholder entries for deposits that have no member item yet
            if (depositCollectionCount > depositMemberItemsCount) {
                // The deposit member list is created when no members were mapped, so placeholders
                // can be appended.
                if (item.getDepositMemberItems() == null) {
                    item.setDepositMemberItems(new ArrayList<>());
                }
                // Tops the member list up to the number of deposit collection entries. For
                // example, 3 collection entries and 1 mapped member append 2 placeholder lines; 2
                // entries and 2 members append none.
                for (int i = 0; i < depositCollectionCount - depositMemberItemsCount; i++) {
                    item.getDepositMemberItems().add(mapToLineItem(null));
                }
            }

            if (item.hasCustom01And02()) {
                // The crate line is built from the nested crateItem. When that is null, the result
                // is the default-only line from the null branch above.
                item.setCrateItem(mapToLineItem(itemSO.crateItem));
            }
        }
        return item;
    }

    /**
     * Converts every item and stores them in one saveEntities call. The whole list shares the same
     * content type tag.
     */
    private void saveItemsToDb(List<SimplifiedMasterDataItem> simplifiedMasterDataItemList, String tag) {
        AppLogger.debug("BasketRepImpl.prepareAndSaveItemListToDBIfNeeded: item list size to save = " + simplifiedMasterDataItemList.size());
        java.util.ArrayList<EntityDataSO> entities = new ArrayList<>();
        for (SimplifiedMasterDataItem simplifiedMasterDataItem :
                simplifiedMasterDataItemList) {
            AppLogger.debug("BasketRepImpl.prepareAndSaveItemListToDBIfNeeded: prepare simplifiedMasterDataItem to save, id = " + simplifiedMasterDataItem.itemId);
            EntityDataSO entity = toEntityData(simplifiedMasterDataItem, tag);
            entities.add(entity);
        }

        localStore.saveEntities(entities, context);
    }

    /**
     * Single-item form of the batch save, used when an item has no deposit or crate members to
     * download.
     */
    private void saveItemToDb(SimplifiedMasterDataItem simplifiedMasterDataItem, String tag) {
        AppLogger.debug("BasketRepImpl.prepareAndSaveItemToDBIfNeeded: simplifiedMasterDataItem = " + simplifiedMasterDataItem.itemId);
        java.util.ArrayList<EntityDataSO> entities = new ArrayList<>();
        EntityDataSO entity = toEntityData(simplifiedMasterDataItem, tag);
        entities.add(entity);
        localStore.saveEntities(entities, context);
    }

    /**
     * Wraps one item for storage. The content key is the item's posIdentity, the content type is
     * the tag (every caller here passes the local code), and the content is the item's full Gson
     * JSON, the same form that getSimplifiedObject returns and the lookups parse.
     */
    private EntityDataSO toEntityData(SimplifiedMasterDataItem i, String tag) {
        final TransportElementDataSO data = new TransportElementDataSO();
        data.setContentKey(i.posIdentity);
        data.setContentType(tag);

        data.setContent(gson.toJson(i));

        final EntityDataSO entityDataSO = new EntityDataSO();
        entityDataSO.setTransportElement(data);
        return entityDataSO;
    }

    // Fetches deposit and crate items remotely and stores them together with the base item.
    private Single<Boolean> downloadDepositItems(SimplifiedMasterDataItem baseItem,
                                              OfflineRetailTransactionLineItem scannedLookupResultItem,
                                              final String tag) {
        AppLogger.debug("BasketRepImpl.tryToDownloadAndSaveToLocalMdDepositItems");
        // One remote request per deposit member id, plus at most one for the crate item.
        List<SingleSource<?>> requestList = new ArrayList<>();
        if (baseItem.simpleItemDepositCollectionList != null &&
                baseItem.simpleItemDepositCollectionList.size() > 0) {

            for (SimpleItemDeposit deposit :
                    baseItem.simpleItemDepositCollectionList) {

                requestList.add(remoteItemSource.getSimpleItemById(deposit.memberItemId));
            }
        }

        // The crate's id is read from the mapped line's custom field 02, and only when both custom
        // flags are set. This is the only use of the mapped line in this method.
        if (scannedLookupResultItem.hasCustom01And02() && scannedLookupResultItem.getXx_CUSTOM_02() != null) {
            requestList.add(remoteItemSource.getSimpleItemById(scannedLookupResultItem.getXx_CUSTOM_02()));
        }

        // With at least one request, the save happens only after every response has arrived. For
        // example, 2 deposits plus a crate make 3 requests, and all three must succeed before
        // anything is saved.
        if (requestList.size() > 0) {
            boolean isSavedToDb;
            try {
                // blockingGet waits on the calling thread until every request has finished and the
                // batch is saved. The returned Single is therefore already settled, and the store
                // has been written before the resolve method rebuilds its answer from it.
                isSavedToDb = (boolean) Single.zip(requestList,
                        responses -> saveDepositMembers(baseItem, tag, responses)).blockingGet();

            } catch (Exception exc) {
                // A failed request, a failed save or a failed cast all end here, and this item
                // then reports false to the zip.
                AppLogger.error("BasketRepImpl.tryToDownloadAndSaveToLocalMdDepositItems: error = " + exc.getMessage());
                isSavedToDb = false;
            }
            return Single.just(isSavedToDb);

        } else {
            // Nothing else to fetch, so the base item is stored alone. This branch always reports
            // true; an exception thrown by the save here is not caught in this method.
            saveItemToDb(baseItem, tag);
        }
        return Single.just(true);
    }

    /**
     * Builds the batch with the base item first and then every entity from every response. For
     * example, a base item with responses holding 2 entities and 0 entities saves 3 items. A
     * response with count 0 or a null list adds nothing, and the method returns true only after
     * the save call has returned.
     */
    private Boolean saveDepositMembers(SimplifiedMasterDataItem scannedItemSO, String tag, Object[] responses) throws Exception {
        ArrayList<SimplifiedMasterDataItem> list = new ArrayList<>();
        list.add(scannedItemSO);

        for (Object response : responses) {
            SimpleItemSOList items = (SimpleItemSOList) response;
            if (items.getCount()> 0 && items.getEntityList() != null) {
                for (SimplifiedMasterDataItem item :
                        items.getEntityList()) {
                    OfflineRetailTransactionLineItem lineItem =
                            mapToLineItem(item);
                    lineItem.getSaleReturnLineItem2().setItemType(SaleReturnLineItem.ItemTypeEnum.DI);
                    // The raw master-data entity, not a mapped line, is what enters the batch, so
                    // the store keeps the server data unchanged.
                    list.add(item);
                }
            }
        }
        saveItemsToDb(list, tag);
        return true;
    }

    /**
     * Best-before lookup without a discount. A local hit yields mapBestBeforeItem registered under
     * scanCode, and a remote hit goes to resolveBestBeforeItem, which re-runs this method after
     * saving.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> submitTransactionLine (String barcode,
                                                                        final String localCode,
                                                                        String scanCode,
                                                                        String priceType,
                                                                        final HashMap<String, String> additionalProperties) {
        AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemFromMd: itemId = " + barcode);
        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem entity = gson.fromJson(
                        offlinJson,
                        SimplifiedMasterDataItem.class);
                return Single.just(mapBestBeforeItem(entity, scanCode, priceType, additionalProperties));
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned best before encoded item from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }
        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemFromMd.getSimpleItemById: itemId = " + barcode);
            try {
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolveBestBeforeItem(scanCode, priceType, additionalProperties,
                                barcode, localCode, simpleItemSOList));

            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }
        return notFoundResult(barcode);
    }

    /**
     * Weight-encoded lookup. The store is keyed by barcode, the registration number is scanCode,
     * and the weight string is stored unparsed on the line's weight field.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> refundTransaction(String barcode, String localCode,
                                                                   String scanCode, String weight) {

        AppLogger.debug("BasketRepImpl.getScannedWeightEncodedItemFromMd: itemId = " + barcode);

        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem entity = gson.fromJson(
                        offlinJson,
                        SimplifiedMasterDataItem.class);
                OfflineRetailTransactionLineItem offlineItem =
                        mapToLineItem(entity);
                offlineItem.getSaleReturnLineItem2().setRegistrationNumber(scanCode);
                offlineItem.weight = weight;
                return Single.just(offlineItem);
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned weight encoded item from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }

        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedWeightEncodedItemFromMd.getSimpleItemById: itemId = " + barcode);
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolveWeightEncodedItem(scanCode, weight, barcode,
                                localCode, simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }

        return notFoundResult(barcode);
    }

    /**
     * Promotion-encoded lookup whose trigger fields come from the caller rather than from
     * BasketItemExtra. A local hit yields mapPromotionItem, and the remote path goes to
     * resolvePromotionItem with every argument forwarded.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> updateTransactionDetails(String barcode, String localCode,
                                                                          String scanCode,
                                                                          String priceFromBarcode,
                                                                          String triggerType,
                                                                          String triggerValue,
                                                                          String privilegeType,
                                                                          String privilegeValue,
                                                                          String priceType,
                                                                          String reasonCode) {
        AppLogger.debug("BasketRepImpl.getScannedPromotionEncodedItemFromMd: itemId = " + barcode);
        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem simplifiedMasterDataItem =
                        gson.fromJson(offlinJson, SimplifiedMasterDataItem.class);

                return Single.just(mapPromotionItem(simplifiedMasterDataItem, scanCode, priceFromBarcode,
                        triggerType, triggerValue, privilegeType, privilegeValue, priceType, reasonCode));
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned promotion encoded item from MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }

        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedPromotionEncodedItemFromMd.getSimpleItemById: itemId = " + barcode);
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolvePromotionItem(scanCode, priceFromBarcode, triggerType, triggerValue,
                                privilegeType, privilegeValue, priceType, reasonCode, barcode, localCode,
                                simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }

        return notFoundResult(barcode);
    }


    /**
     * Lookup by barcode that returns the base line registered under the barcode. The association
     * argument is not used on the local path; it is only forwarded through the remote resolve and
     * back into this method.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> lookupTransaction(String barcode, final String association, final String localCode) {
        AppLogger.debug("BasketRepImpl.getScannedItemWithAssociationMd: itemId = " + barcode);
        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem entity = gson.fromJson(
                        offlinJson,
                        SimplifiedMasterDataItem.class);
                final OfflineRetailTransactionLineItem item =
                        mapToLineItem(entity);
                item.getSaleReturnLineItem2().setRegistrationNumber(barcode);
                return Single.just(item);
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned item with association MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }
        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            try {
                AppLogger.debug("BasketRepImpl.getScannedItemWithAssociationMd.getSimpleItemById: itemId = " + barcode);
                return remoteItemSource.getSimpleItemById(barcode).flatMap(simpleItemSOList -> resolveAssociationItem(barcode, localCode, association,
                        simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }
        return notFoundResult(barcode);
    }

    /**
     * Scale-price lookup. The barcode serves as store key, remote id, registration number and
     * not-found marker, and a local hit yields mapScalePriceItem.
     */
    @Override
    public Single<OfflineRetailTransactionLineItem> submitTransactionLineUpdate(String barcode , final String priceFromBarcode,
                                                                             final String priceType,
                                                                             final String localCode,
                                                                             HashMap<String, String> additionalProperties) {
        AppLogger.debug("BasketRepImpl.getScannedScalePriceItemMd: itemId = " + barcode);
        try {
            String offlinJson =
                    localStore.getSimplifiedObject(barcode, localCode, context);
            if (offlinJson != null) {
                SimplifiedMasterDataItem entity = gson.fromJson(
                        offlinJson,
                        SimplifiedMasterDataItem.class);
                return Single.just(mapScalePriceItem(entity, barcode, priceFromBarcode, priceType, additionalProperties));
            }
        } catch (Exception e) {
            AnalyticsTracker.Companion.trackError("get scanned scale price item MD error", e);
            AppLogger.errorWithCause(e.getMessage(), e);
        }

        if (AppBuildUtils.Companion.isItemRegistrationEnabled()) {
            AppLogger.debug("BasketRepImpl.getScannedScalePriceItemMd.getSimpleItemById: itemId = " + barcode);
            try {
                return remoteItemSource.getSimpleItemById(barcode).flatMap(
                        simpleItemSOList -> resolveScalePriceItem(barcode, priceFromBarcode, priceType, additionalProperties, localCode,
                                simpleItemSOList));
            } catch (Exception e) {
                AnalyticsTracker.Companion.trackError("get scanned item from SSS request error", e);
                AppLogger.errorWithCause(e.getMessage(), e);
            }
        }

        return notFoundResult(barcode);
    }


    /**
     * Handles a remote answer for the discounted measured path. For each returned entity it builds
     * the matching shape, which downloadDepositItems uses only to decide whether to fetch a crate,
     * and then downloads and saves that entity's members. An empty or missing list yields a
     * not-found line right away.
     */
    private Single<OfflineRetailTransactionLineItem> resolveDiscountMeasuredPositionItem(String scanCode,
                                                                                      String priceType,
                                                                                      HashMap<String, String> hashMap,
                                                                                      String priceFromBarcode,
                                                                                      String quantity,
                                                                                      BasketItemExtra basketItemExtra,
                                                                                      String barcode,
                                                                                      String localCode,
                                                                                      SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb = new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapDiscountedMeasuredItem(item,
                                scanCode,
                                priceType,
                                hashMap,
                                priceFromBarcode,
                                quantity,
                                basketItemExtra);
                AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithDiscountMeasuredQuantityAndPositionAmountFromMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                // Calling downloadDepositItems runs the downloads and the save at once, because
                // that method blocks, so by the end of this loop every entity has been stored or
                // has reported false.
                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            // The re-run of the entry point is evaluated here, after the loop, so its local lookup
            // sees what the loop has just saved. Its result is returned only if at least one
            // entity's download succeeded; otherwise the barcode is reported as not found.
            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    createTransactionWithPayment(barcode, localCode,
                            scanCode, priceType, hashMap, priceFromBarcode, quantity, basketItemExtra));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for the discounted best-before path. It uses the same loop-save-re-run
     * pattern, shaping each entity with mapDiscountedItem before downloading its members.
     */
    private Single<OfflineRetailTransactionLineItem> resolveDiscountedBestBeforeItem(String scanCode,
                                                                                  String priceType,
                                                                                  HashMap<String, String> hashMap, BasketItemExtra basketItemExtra,
                                                 String barcode, String localCode, SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb =
                    new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapDiscountedItem(item, scanCode,
                                priceType, hashMap, basketItemExtra);
                AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithDiscountFromMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            // Re-runs createTransactionWithoutReference after all saves have finished. If that
            // local lookup still misses, the re-run takes the remote path again.
            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    createTransactionWithoutReference(barcode, localCode,
                            scanCode, priceType,  hashMap, basketItemExtra));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for the measured path without a trigger. Each entity is shaped with
     * mapMeasuredItem, its members are downloaded and saved, and then
     * createTransactionWithReference is called again.
     */
    private Single<OfflineRetailTransactionLineItem> resolveMeasuredPositionItem(String scanCode,
                                                                              String priceType,
                                                                              HashMap<String, String> hashMap,
                                                                              String priceFromBarcode,
                                                                              String quantity,
                                                                              String barcode,
                                                                              String localCode,
                                                                              SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb =
                    new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapMeasuredItem(item, scanCode,
                                priceType, hashMap, priceFromBarcode, quantity);
                AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemWithMeasuredQuantityAndPositionAmountFromMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);
                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    createTransactionWithReference(barcode, localCode,
                            scanCode, priceType, hashMap, priceFromBarcode, quantity));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for plain scans. Each entity is mapped with the base shape and registered
     * under the barcode, its members are downloaded and saved, and fetchTransaction then rebuilds
     * the line from the store.
     */
    private Single<OfflineRetailTransactionLineItem> resolveScannedItem(String barcode, final String localCode,
                                                                     SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb = new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapToLineItem(item);
                offlineItem.getSaleReturnLineItem2().setRegistrationNumber(barcode);
                final String offlineItemId = barcode;
                AppLogger.debug("BasketRepImpl.getScannedItemFromMd.getSimpleItemById: added request ->\n" +
                        "barcode = " + offlineItemId +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(
                        downloadDepositItems(item, offlineItem, localCode));
            }

            // fetchTransaction is called only after every entity's download has completed. The
            // not-found fallback and the marker both use the barcode.
            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    fetchTransaction(barcode, localCode));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for association scans. It follows the same pattern and passes the association
     * back unchanged into lookupTransaction.
     */
    private Single<OfflineRetailTransactionLineItem> resolveAssociationItem(String barcode, final String localCode, final String association,
                                                                         SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb = new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapToLineItem(item);
                offlineItem.getSaleReturnLineItem2().setRegistrationNumber(barcode);
                AppLogger.debug("BasketRepImpl.getScannedItemWithAssociationMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    lookupTransaction(barcode, association, localCode));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for price-encoded scans. Each entity line is registered under the barcode,
     * while the zip result and any not-found marker use itemId, matching the remote key used by
     * cancelTransaction.
     */
    private Single<OfflineRetailTransactionLineItem> resolvePriceEncodedItem(String barcode, String itemId, String localCode,
                                                                          final String price,
                                                                          SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb =
                    new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapToLineItem(item);
                offlineItem.getSaleReturnLineItem2().setRegistrationNumber(barcode);
                AppLogger.debug("BasketRepImpl.getScannedPriceEncodedItemFromMd.getSimpleItemById: added request ->\n" +
                        "barcode = " + itemId +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            // The re-run passes the arguments in cancelTransaction's order (itemId, local code,
            // barcode, price), so its local lookup again reads the store by barcode.
            return zipRequests(promisesCheckIfItemExistInDb, itemId,
                    cancelTransaction(itemId, localCode, barcode, price));
        } else {
            return notFoundResult(itemId);
        }
    }

    /**
     * Remote resolve for weight-encoded scans. Each entity line gets scanCode as registration
     * number and the raw weight before its members are downloaded.
     */
    private Single<OfflineRetailTransactionLineItem> resolveWeightEncodedItem(String scanCode, String weight, String barcode, String localCode,
                                                                           SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb =
                    new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapToLineItem(item);
                offlineItem.getSaleReturnLineItem2().setRegistrationNumber(scanCode);
                offlineItem.weight = weight;
                AppLogger.debug("BasketRepImpl.getScannedWeightEncodedItemFromMd.getSimpleItemById: added request ->\n" +
                        "barcode = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            // The re-run refundTransaction rebuilds the line from the store with the same scanCode
            // and weight, so the result carries the same values as the lines built in the loop.
            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    refundTransaction(barcode, localCode, scanCode, weight));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for best-before scans. Each entity is shaped with mapBestBeforeItem, its
     * members are downloaded, and submitTransactionLine is then called again with the same
     * property map.
     */
    private Single<OfflineRetailTransactionLineItem> resolveBestBeforeItem(String scanCode, String priceType, HashMap<String, String> hashMap, String barcode, String localCode, SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb = new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapBestBeforeItem(item, scanCode, priceType, hashMap);
                AppLogger.debug("BasketRepImpl.getScannedBestBeforeEncodedItemFromMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    submitTransactionLine(barcode, localCode, scanCode, priceType, hashMap));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for promotion-encoded scans. Every trigger and privilege argument is
     * forwarded unchanged both to mapPromotionItem in the loop and to the re-run of
     * updateTransactionDetails.
     */
    private Single<OfflineRetailTransactionLineItem> resolvePromotionItem(String scanCode,
                                                                       String priceFromBarcode,
                                                                       String triggerType,
                                                                       String triggerValue,
                                                                       String privilegeType,
                                                                       String privilegeValue,
                                                                       String priceType,
                                                                       String reasonCode,
                                                                       String barcode,
                                                                       String localCode,
                                                                       SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb= new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                // A privilegeValue that does not parse throws here, inside the flatMap, so the
                // returned Single errors instead of reporting not found.
                OfflineRetailTransactionLineItem offlineItem =
                        mapPromotionItem(item, scanCode, priceFromBarcode, triggerType, triggerValue,
                                privilegeType, privilegeValue, priceType, reasonCode);
                AppLogger.debug("BasketRepImpl.getScannedPromotionEncodedItemFromMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    updateTransactionDetails(barcode, localCode, scanCode, priceFromBarcode, triggerType, triggerValue,
                            privilegeType, privilegeValue, priceType, reasonCode));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for scale-price scans. Each entity is shaped with mapScalePriceItem,
     * registered under the barcode, and saved with its members before submitTransactionLineUpdate
     * is called again.
     */
    private Single<OfflineRetailTransactionLineItem> resolveScalePriceItem(String barcode,
                                                                        String priceFromBarcode,
                                                                        String priceType,
                                                                        HashMap<String, String> hashMap,
                                                                        String localCode,
                                                                        SimpleItemSOList simpleItemSOList) throws Exception {
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null &&
                simpleItemSOList.getEntityList().size() > 0) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb =
                    new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {
                OfflineRetailTransactionLineItem offlineItem =
                        mapScalePriceItem(item, barcode, priceFromBarcode, priceType, hashMap);

                AppLogger.debug("BasketRepImpl.getScannedScalePriceItemMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + barcode +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            return zipRequests(promisesCheckIfItemExistInDb, barcode,
                    submitTransactionLineUpdate(barcode, priceFromBarcode, priceType, localCode, hashMap));
        } else {
            return notFoundResult(barcode);
        }
    }

    /**
     * Remote resolve for self-service ESL scans. Each entity is registered under scanCode with
     * price mode and code taken from priceType, and the result is rebuilt through
     * confirmTransaction.
     */
    private Single<OfflineRetailTransactionLineItem> resolveSelfserviceEslItem(String scanCode,
                                                                            String priceType,
                                                                            String itemId,
                                                                            String localCode,
                                                                            SimpleItemSOList simpleItemSOList) throws Exception {
        // This guard checks a positive count and a non-null entity list; it has no separate size
        // check.
        if (simpleItemSOList.getCount() > 0 && simpleItemSOList.getEntityList() != null) {
            List<Single<Boolean>> promisesCheckIfItemExistInDb =
                    new ArrayList<>();
            for (SimplifiedMasterDataItem item :
                    simpleItemSOList.getEntityList()) {

                OfflineRetailTransactionLineItem offlineItem =
                        mapToLineItem(item);

                offlineItem.getSaleReturnLineItem2().setRegistrationNumber(scanCode);
                offlineItem.setPriceMode(priceType);
                offlineItem.setPriceTypeCode(priceType != null ? priceType : "04");

                AppLogger.debug("BasketRepImpl.getScannedSelfserviceESLItemFromMd.getSimpleItemById: added request ->\n" +
                        "itemId = " + itemId +
                        "\n,entity.itemId = " + item.itemId +
                        "\n,entity.posIdentity = " + item.posIdentity);

                promisesCheckIfItemExistInDb.add(downloadDepositItems(item, offlineItem, localCode));
            }

            // The zip fallback and the not-found marker both use itemId, the same key
            // confirmTransaction uses for both its lookups.
            return zipRequests(promisesCheckIfItemExistInDb, itemId,
                    confirmTransaction(scanCode, itemId, priceType, localCode));
        } else {
            return notFoundResult(itemId);
        }
    }
}
