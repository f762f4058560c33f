/*
 * Turns barcode reactions into basket lines and keeps prices current. Each add method passes its
 * parsed fields to a lookup in the base view model, and the matching result callback funnels into
 * onItemResult, which refuses the line, asks about a pack or adds it to BasketAdapter. Any change
 * to the basket sets isPceRequired and calls callPce, which sends the lines and the trip's coupons
 * to the price engine; onPceResult writes the priced result back into the rows and the header
 * totals. Item images, token refreshes and requests from the screens over the basket (through the
 * activity-scoped SharedBasketViewModel) arrive as LiveData observed on the view's lifecycle.
 * Subclasses supply onAuthResponse, navigateToEndOfTrip and onTripStateChanged, which are empty
 * here.
 */
package com.mimetec.ssc.presentation.features.basket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.api.dto.GetItemImageUrlRequest;
import app.api.dto.ItemImageUrlDetail;
import app.transaction.OfflineListResult;
import com.mimetec.ssc.domain.models.basket.ItemImageState;
import app.binding2.BasketBinding;
import app.transaction.OfflineMapResult;
import app.transaction.OfflineTransactionBasketResult;
import app.transaction.OfflineTransactionCodedResult;
import app.transaction.OfflineTransactionDetailResult;
import app.transaction.OfflineTransactionDualResult;
import app.transaction.OfflineTransactionFieldsResult;
import app.transaction.OfflineTransactionItemResult;
import app.transaction.OfflineTransactionNamedResult;
import app.transaction.OfflineTransactionPlainResult;
import app.transaction.OfflineTransactionResult;
import app.transaction.OfflineTransactionTextResult;
import apps.WorkstationCode;
import ch.coop.passabene.R;
import com.mimetec.ssc.domain.models.basket.BasketItemExtra;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.domain.models.basket.images.ImageUrlType;
import com.mimetec.ssc.domain.vmResponse.Status;
import com.mimetec.ssc.presentation.features.basket.adapter.BasketAdapter;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemImageViewModel;
import com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemImageViewModelFactory;
import com.mimetec.ssc.presentation.features.basket.multipack_item.MultipackRegistrationBottomSheetDialogFragment;
import com.mimetec.ssc.presentation.features.basket.valtevo_overview.RabatteOverviewDialogFragment;
import com.mimetec.ssc.presentation.util.FragmentTags;
import com.mimetec.ssc.presentation.util.AppLogger;
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener;
import com.mimetec.ssc.presentation.util.basket.item_waiting.ItemRegistrationEvent;
import javax.inject.Inject;

import kotlin.jvm.internal.Ref;
import registration.RegistrationDelegate;

import app.pce.PceTransactionFactory;
import app.transaction.PceResult;
import java.util.UUID;
import java.util.ArrayList;
import java.util.List;
import app.retail.promotions.CouponSummaryUtil;
import trip.CouponSummary;
import pce.PceViewModel;
import pce.PceViewModelFactory;
import trip.SelfScanningTransaction;
import app.retail.promotions.RebateSummary;
import app.transaction2.TransactionExtraInformationHelper;
import com.google.gson.Gson;
import com.mimetec.selfscanningservice.start_and_end_of_trip.ExternalTransactionAssociation;
import com.mimetec.ssc.presentation.features.subtotal.adapter.SubtotalCouponAdapter;

import schedule.ScheduleEvent;

/**
 * The basket screen: the scanned lines (BasketAdapter), the header totals and the scan button. Each barcode reaction
 * (BarcodeScanProcessor) asks ScannedItemViewModel for the item; its result streams put the item into the basket.
 */
public abstract class BasketFragment extends BaseBasketFragment implements BasketAdapter.ItemActionListener {

    /** The master-data type the items are stored under (DatabaseHelper.getSimplifiedObject). */
    private static final String MASTER_DATA_TYPE = "simpleItem";

    protected BasketBinding binding;
    public BasketAdapter basketAdapter;
    protected Context fragmentContext;
    protected ByodOnFragmentInteractionListener authHandler;
    /**
     * Requests that failed and were taken on by handleError (item images, recalculation); this
     * class only adds entries to the set.
     */
    protected final Set<InitialRequest> initialRequests = new HashSet<>();
    /**
     * The last image request sent, which always carries a single item id.
     */
    protected GetItemImageUrlRequest itemImageRequest;
    @Inject
    BasketItemImageViewModelFactory itemImageViewModelFactory;
    protected BasketItemImageViewModel itemImageViewModel;
    @Inject
    PceViewModelFactory pceViewModelFactory;
    protected PceViewModel pceViewModel;
    /** Requests of the screens over the basket (item detail, rebate overview), shared through the activity. */
    protected SharedBasketViewModel sharedViewModel;
    protected WorkstationCode workStation;
    protected Fragment dialogState;
    /**
     * At most one pack dialog exists at a time, because showMultipackDialog dismisses the previous
     * one before storing the new one.
     */
    public MultipackRegistrationBottomSheetDialogFragment multipackDialog;
    /**
     * The line last added or opened. Once the price engine answers, it is passed to
     * sharedViewModel unless it has been voided.
     */
    public OfflineRetailTransactionLineItem currentItem;
    /**
     * Set by every basket change and cleared by callPce, so each change sends one price request;
     * an error that handleError takes on sets it again.
     */
    public boolean isPceRequired;
    protected boolean isTopFragmentBasket = true;
    /** The suspend number of the scale receipt being looked up (addScaleItem). */
    private String scaleTransaction;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentContext = context;
        // The host is used as the auth handler only when it implements the interface; otherwise
        // authHandler stays null.
        if (context instanceof ByodOnFragmentInteractionListener) {
            authHandler = (ByodOnFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basket, container, false);
        // Amounts in the rows use a two-decimal pattern, so 3.5 shows as 3.50, with the separator
        // taken from the device locale.
        basketAdapter = new BasketAdapter(fragmentContext, new DecimalFormat("0.00"), this, appPrefsUtil);
        // The base class's lineItems is read from the adapter right after the adapter is built,
        // before any line is added.
        lineItems = basketAdapter.getLineItems();
        binding.menuList.setLayoutManager(new LinearLayoutManager(fragmentContext));
        binding.menuList.setAdapter(basketAdapter);
        pceViewModel = new ViewModelProvider(this, pceViewModelFactory).get(PceViewModel.class);
        pceViewModel.getResponse().observe(getViewLifecycleOwner(), this::onPceResult);
        observeTokenRefresh(viewModel);
        observeTokenRefresh(pceViewModel);
        // Scoped to the activity rather than to this fragment, so the detail and rebate screens
        // reach the same instance and their requests land in onSharedBasketOperation.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedBasketViewModel.class);
        sharedViewModel.getRequestEvents().observe(getViewLifecycleOwner(), this::onSharedBasketOperation);
        sharedViewModel.getClearEvents().observe(getViewLifecycleOwner(), cleared -> onBasketChanged());
        binding.contentBinding.valtevoIcon.setOnClickListener(v -> RabatteOverviewDialogFragment.Companion.newInstance()
                .show(getParentFragmentManager(), FragmentTags.ValtevoOverviewDialogFragment.name()));
        // Without an injected image factory no image view model exists, and requestImageFor then
        // does nothing.
        if (itemImageViewModelFactory != null) {
            itemImageViewModel = new ViewModelProvider(this, itemImageViewModelFactory).get(BasketItemImageViewModel.class);
            itemImageViewModel.getImageLiveData().observe(getViewLifecycleOwner(), this::onItemImages);
            observeTokenRefresh(itemImageViewModel);
        }
        return binding.getRoot();
    }

    /**
     * On success each returned image is stored on its row and removed from the requested ids, and
     * whatever remains is marked missing. For example, asking for [A, B] and getting only A gives
     * A its URL and marks B missing.
     */
    private void onItemImages(OfflineListResult result) {
        if (result.getStatus() == Status.SUCCESS && result.getData() != null && result.getData().getImageURL() != null) {
            List<String> missing = new ArrayList<>(result.getItemIds() == null ? Collections.emptyList() : result.getItemIds());
            for (ItemImageUrlDetail image : result.getData().getImageURL()) {
                basketAdapter.updateImageByCode(image.getItemId(), ItemImageState.ADDED, image.getUrl());
                missing.remove(image.getItemId());
            }
            basketAdapter.markMissingImages(missing);
        } else if (result.getStatus() == Status.ERROR && handleError(result.getThrowable(), itemImageViewModel)) {
            initialRequests.add(InitialRequest.ITEM_IMAGES);
        } else {
            basketAdapter.markMissingImages(result.getItemIds() == null ? Collections.emptyList() : result.getItemIds());
        }
    }

    /** A token refresh asked for by handleError (any of the screen's view models) ends in onAuthResponse. */
    private void observeTokenRefresh(pce.BaseViewModel model) {
        // LOADING is skipped, so both a successful and a failed refresh reach onAuthResponse.
        model.getBaseState().observe(getViewLifecycleOwner(), event -> {
            if (event.status != Status.LOADING) onAuthResponse(event);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews fills the header totals and the coupon banner only once the view exists, since
        // both write to binding.
        initViews(fragmentContext);
    }

    public void initViews(Context context) {
        updateBasketSummary();
        updateCouponBanner();
    }

    /**
     * Empty here; subclasses react to the end of a token refresh.
     */
    public void onAuthResponse(ScheduleEvent authServiceResponse) {
    }

    public void navigateToEndOfTrip(int total) {
    }

    public void onTripStateChanged(Boolean isPayment) {
    }

    public void onWorkStationResult(WorkstationCode workStationResult) {
        updateWorkStation(workStationResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public int getRegisteredItemCount() {
        return basketAdapter.getEntryCount();
    }

    // region barcode reactions (BarcodeScanProcessor)
    public void dismissMultipackDialog() {
        // isAdded avoids dismissing a dialog that was never shown or is already gone; the field is
        // cleared either way.
        if (multipackDialog != null && multipackDialog.isAdded()) multipackDialog.dismiss();
        multipackDialog = null;
    }

    /**
     * Each scan method below hands its parsed fields to its own view-model lookup, with
     * MASTER_DATA_TYPE as the master-data type; the answer arrives in the matching result callback
     * further down.
     */
    public void addItemWithMap(String barcode, String itemId, String positionAmount, String priceMode, HashMap<String, String> attributes) {
        viewModel.scanScalePriceItem(barcode, itemId, positionAmount, priceMode, MASTER_DATA_TYPE, attributes);
    }

    public void addItemWithBestBefore(String itemId, String barcode, String priceMode, HashMap<String, String> attributes) {
        viewModel.scanItem(itemId, MASTER_DATA_TYPE, barcode, priceMode, attributes);
    }

    public void addItemWithBestBeforeAndStep(String itemId, String barcode, String priceMode, HashMap<String, String> attributes, String positionAmount, String measuredQuantity) {
        viewModel.scanBestBeforeMeasuredItem(itemId, MASTER_DATA_TYPE, barcode, priceMode, attributes, positionAmount, measuredQuantity);
    }

    public void addItemWithDetails(String itemId, String barcode, String positionAmount, String triggerType, String triggerValue, String privilegeType, String privilegeValue, String priceMode, String reasonCode) {
        viewModel.scanPromotionItem(itemId, MASTER_DATA_TYPE, barcode, positionAmount, triggerType, triggerValue, privilegeType, privilegeValue, priceMode, reasonCode);
    }

    public void addItemWithBestBeforeAndConsumer(String itemId, String barcode, String priceMode, HashMap<String, String> attributes, BasketItemExtra extra) {
        viewModel.scanItemWithAssociation(itemId, MASTER_DATA_TYPE, barcode, priceMode, attributes, extra);
    }

    public void addItemWithBestBeforeAndDiscount(String itemId, String barcode, String priceMode, HashMap<String, String> attributes, String positionAmount, String measuredQuantity, BasketItemExtra extra) {
        viewModel.scanBestBeforeItem(itemId, MASTER_DATA_TYPE, barcode, priceMode, attributes, positionAmount, measuredQuantity, extra);
    }

    public void addItemWithWeightAndPriceMode(String registrationNumber, String itemNrEan, String weight, String priceMode) {
        viewModel.scanWeightItemWithPrice(itemNrEan, MASTER_DATA_TYPE, registrationNumber, weight, priceMode);
    }

    public void addItemWithSupplier(String barcode, String itemId, String priceMode) {
        viewModel.scanSelfserviceEslItem(barcode, itemId, priceMode, MASTER_DATA_TYPE);
    }

    public void addSimpleItemWithPrice(String registrationNumber, String itemNrEan, String positionAmount, String barcodeType) {
        viewModel.scanPriceEncodedItem(itemNrEan, MASTER_DATA_TYPE, registrationNumber, positionAmount);
    }

    public void addItemWithSubtype(String registrationNumber, String itemNrEan, String weight, String barcodeType) {
        viewModel.scanWeightItem(itemNrEan, MASTER_DATA_TYPE, registrationNumber, weight);
    }

    public void addItemWithSimpleCode(String barcode, String barcodeType) {
        viewModel.scanItemById(barcode, MASTER_DATA_TYPE);
    }

    /** A scale receipt: the suspended scale transaction with its amount; registered once. */
    public void addScaleItem(String transactionIdentifier, String amount, String registrationArea) {
        // A receipt already in the basket is logged and skipped, so scanning the same receipt
        // twice adds it once.
        if (basketAdapter.containsScaleItem(transactionIdentifier)) {
            AppLogger.info("BasketFragment.addScaleItem: scale transaction already registered");
            return;
        }
        // Remembered until onScalePriceResult sees the answer for this number; a newer receipt
        // replaces it.
        scaleTransaction = transactionIdentifier;
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("registrationArea", registrationArea);
        // The suspend number serves as both barcode and item id, with price mode "00" and the
        // registration area as the only attribute.
        viewModel.scanScalePriceItem(transactionIdentifier, transactionIdentifier, amount, "00", MASTER_DATA_TYPE, attributes);
    }

    /** A scanned paper coupon: kept on the running trip's transaction (counted per number) for the price engine. */
    public void addCoupon(String couponNumber) {
        AppLogger.info("BasketFragment.addCoupon: " + couponNumber);
        SelfScanningTransaction transaction = appPrefsUtil.getCurrentTransaction();
        // The log line comes before this check, so a null number or a missing trip still shows in
        // the log; either one returns without any change.
        if (couponNumber == null || transaction == null) return;
        // The summary list is copied before the number is added, so the transaction sees the
        // change only through setCouponSummaryList.
        List<CouponSummary> coupons = transaction.getCouponSummaryList() == null ? new ArrayList<>() : new ArrayList<>(transaction.getCouponSummaryList());
        CouponSummaryUtil.Companion.addOrIncrementCoupon(coupons, couponNumber);
        transaction.setCouponSummaryList(coupons);
        // The summary is given the number on every scan, while the PhysicalCoupon list stays
        // distinct; scanning 123 twice leaves ["123"].
        List<String> scanned = scannedCoupons();
        if (!scanned.contains(couponNumber)) scanned.add(couponNumber);
        TransactionExtraInformationHelper.Companion.setPhysicalCoupon(transaction, new Gson().toJson(scanned));
        // Saved before the banner update, which reads the coupons back from the stored
        // transaction.
        appPrefsUtil.saveCurrentTransaction(transaction);
        updateCouponBanner();
        // Coupons change the price, so the engine is asked again even though no line changed.
        isPceRequired = true;
        callPce();
    }

    public void handleProhibitedCode(String barcode, String prohibitedCode) {
        AppLogger.info("BasketFragment.handleProhibitedCode: " + barcode + " code " + prohibitedCode);
        // No line is added; only an audit timestamp is saved and the header refreshed.
        addEmptyAuditEvent();
        updateBasketSummary();
    }
    // endregion

    // region results
    @Override void onScannedItemResult(OfflineTransactionItemResult response) { onItemResult(response); }
    /**
     * On success the line, and its crate line when there is one, gets price type "04" before the
     * common handling; a failed result goes straight to onItemResult.
     */
    @Override void onPriceEncodedResult(OfflineTransactionDetailResult response) {
        OfflineRetailTransactionLineItem item = response.getItem();
        if (response.getStatus() == Status.SUCCESS && item != null) { // this lookup hands the item on unpriced
            item.applyPriceType("04");
            if (item.getCrateItem() != null) item.getCrateItem().applyPriceType("04");
        }
        onItemResult(response);
    }
    @Override void onFieldsResult(OfflineTransactionFieldsResult response) { onItemResult(response); }
    @Override void onBasketItemResult(OfflineMapResult response) { onItemResult(response); }
    @Override void onWithAssociationResult(OfflineTransactionBasketResult response) { onItemResult(response); }
    @Override void onBestBeforeMeasuredResult(OfflineTransactionCodedResult response) { onItemResult(response); }
    @Override void onBestBeforeDiscountResult(OfflineTransactionDualResult response) { onItemResult(response); }
    @Override void onScalePriceResult(OfflineTransactionNamedResult response) {
        // Only the answer whose photo URL equals the pending suspend number is marked. Other
        // scale-price results pass through unchanged, since addItemWithMap uses the same lookup.
        if (response.getItem() != null && scaleTransaction != null && scaleTransaction.equals(response.getPhotoUrl())) {
            // the scale receipt's line: marked with its suspend number, so the receipt registers once
            ExternalTransactionAssociation association = new ExternalTransactionAssociation();
            association.setAssociationTypeCode(ExternalTransactionAssociation.AssociationTypeCodeEnum.SCAL);
            association.setToTransactionId(scaleTransaction);
            response.getItem().setExternalTransactionAssociation(association);
            // Cleared after use, so a later result for the same number is not marked again.
            scaleTransaction = null;
        }
        onItemResult(response);
    }
    @Override void onSelfserviceEslResult(OfflineTransactionTextResult response) { onItemResult(response); }
    @Override void onEslResult(OfflineTransactionPlainResult response) { onItemResult(response); }

    /**
     * Because && binds tighter than ||, a line is refused when the status is not SUCCESS, when the
     * item is null, or when its additional properties exist and contain notFoundItemId. A refusal
     * logs, reports FINISHED_ERROR and re-enables the scan button.
     */
    private void onItemResult(OfflineTransactionResult response) {
        // a code no lookup found comes as a placeholder line marked notFoundItemId (BasketRepImpl.notFoundResult)
        if (response.getStatus() != Status.SUCCESS || response.getItem() == null || response.getItem().getAdditionalProperties() != null
                && response.getItem().getAdditionalProperties().containsKey("notFoundItemId")) {
            AppLogger.error("BasketFragment: item lookup failed: " + response.getThrowable());
            notifyTrackingEvent(ItemRegistrationEvent.FINISHED_ERROR);
            enableScanButton();
            return;
        }
        OfflineRetailTransactionLineItem item = response.getItem();
        // When meetsMinimumTotal returns true, the item is refused with the transaction-limit
        // dialog and nothing is added.
        if (basketAdapter.meetsMinimumTotal(item)) {
            AppLogger.info("BasketFragment: transaction limit reached, item refused");
            notifyTrackingEvent(ItemRegistrationEvent.FINISHED_ERROR);
            showTransactionLimitDialog();
            return;
        }
        // an item with an age limit is checked at the cash desk; the row shows the limit
        if (item.getMaxSalesRestrictionValue() != null) item.getSaleReturnLineItem2().setAgeVerificationRequired(true);
        // A pack whose custom 03 value is above 1 goes through the dialog, and the chosen amount
        // is registered through the callback, which shares the BooleanRef. No line is added here
        // and no price request is sent. A custom 03 value of 1 or less is added directly like any
        // other line.
        if (isMultipack(item) && item.getXxCustom_03AsInt() > 1) {
            Ref.BooleanRef registered = new Ref.BooleanRef();
            boolean withCrate = item.getXx_CUSTOM_02() != null;
            showMultipackDialog(item, withCrate, withCrate ? new MultiPackWithCrateCallback(registered, this, item)
                    : new MultiPackWithoutCrateCallback(registered, this, item));
            return;
        }
        // addItem returns the line the adapter holds, which becomes currentItem so the next price
        // result forwards it.
        currentItem = basketAdapter.addItem(item);
        AppLogger.info("addItemToBasket: Item registered");
        requestImageFor(currentItem);
        notifyTrackingEvent(ItemRegistrationEvent.FINISHED_OK);
        // The flag is set before callPce, which does nothing unless the flag is set.
        isPceRequired = true;
        updateBasketSummary();
        callPce();
        scrollToLastItem();
    }
    // endregion

    /** Prices and promotions of the basket from the price engine, once per change. */
    /** A pack registered by its count of pieces (custom 01; with a crate when custom 02 is set), up to custom 03. */
    private static boolean isMultipack(OfflineRetailTransactionLineItem item) {
        // Both conditions are needed: quantity input method "01" and a custom 01 value. Any other
        // line is never treated as a pack, so onChangeQuantity ignores it.
        return "01".equals(item.getQuantityInputMethod()) && item.getXx_CUSTOM_01() != null;
    }

    private void showMultipackDialog(OfflineRetailTransactionLineItem item, boolean withCrate, RegistrationDelegate delegate) {
        // Any open pack dialog is closed first, so only the newest one can register.
        dismissMultipackDialog();
        multipackDialog = MultipackRegistrationBottomSheetDialogFragment.Companion.newInstance(fragmentContext, item.getXxCustom_03AsInt(),
                item.getSimpleItemMHGSOList(), withCrate ? MultipackRegistrationBottomSheetDialogFragment.DialogMultipackType.WithCrate
                        : MultipackRegistrationBottomSheetDialogFragment.DialogMultipackType.WithoutCrate, delegate);
        multipackDialog.showDialog(getParentFragmentManager());
    }

    /**
     * Returns at once unless a change is pending. The flag is cleared before submitting, so a
     * second call before the answer arrives sends nothing. Without a trip, or with a trip that has
     * no id, a random UUID is used, and a new one is drawn on every such call.
     */
    public void callPce() {
        if (!isPceRequired) return;
        isPceRequired = false;
        SelfScanningTransaction transaction = appPrefsUtil.getCurrentTransaction();
        UUID transactionId = transaction != null && transaction.getSelfScanningTransactionId() != null
                ? transaction.getSelfScanningTransactionId() : UUID.randomUUID();
        // The request carries every adapter line, the persisted business unit and the trip's
        // coupon summary, which is null when there is no trip.
        pceViewModel.submitRequest(PceTransactionFactory.Factory.create(transactionId, appPrefsUtil.getPersistedBusinessUnit(),
                basketAdapter.getLineItems(), appPrefsUtil, transaction != null ? transaction.getCouponSummaryList() : null), false);
    }

    private void onPceResult(PceResult result) {
        // The order matters: promotions are applied, then each line's total is recalculated, then
        // the whole list is redrawn and the header totals are read from the new line totals.
        if (result.getStatus() == Status.SUCCESS && result.getData() != null) {
            // The priced transaction is kept in preferences as well.
            appPrefsUtil.setPceTransaction(result.getData());
            basketAdapter.applyPromotions(result.getData());
            for (int i = 0; i < basketAdapter.getItemCount(); i++) {
                basketAdapter.getItemAt(i).recalculateTotal(); // the rows show the lines as the engine priced them
            }
            basketAdapter.notifyDataSetChanged();
            updateBasketSummary();
            // The last added or opened line is handed to the shared view model, unless it has been
            // voided.
            if (currentItem != null && !Boolean.TRUE.equals(currentItem.getVoidFlag())) sharedViewModel.submitLineItem(currentItem);
        } else if (result.getStatus() == Status.ERROR && handleError(result.getError(), pceViewModel)) {
            isPceRequired = true; // sent again once the token is refreshed
            initialRequests.add(InitialRequest.RECALCULATION);
        }
    }

    public void updateBasketSummary() {
        // Does nothing when the view or its content binding is not there.
        if (binding == null || binding.contentBinding == null) return;
        // total comes from readDiscountTotal and the saved amount from getDiscountTotal, both
        // shown with two decimals, so 12.5 reads 12.50.
        double total = basketAdapter.readDiscountTotal();
        double saved = basketAdapter.getDiscountTotal();
        binding.contentBinding.basketPrice.setText(new DecimalFormat("0.00").format(total));
        binding.contentBinding.itemCount.setText(String.valueOf(basketAdapter.getEntryCount()));
        binding.contentBinding.savedValue.setText(new DecimalFormat("0.00").format(saved));
        // The footer shows only when there are no rows.
        binding.footerBinding.getRoot().setVisibility(basketAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** The coupons scanned on this trip (the transaction's PhysicalCoupon set). */
    private List<String> scannedCoupons() {
        SelfScanningTransaction transaction = appPrefsUtil.getCurrentTransaction();
        String json = transaction == null ? null : TransactionExtraInformationHelper.Companion.getPhysicalCoupon(transaction);
        // Stored as a JSON string set. A missing trip, a null value or an empty string gives an
        // empty list. The list is a fresh copy, so adding to it changes nothing until it is
        // written back.
        return json == null || json.isEmpty() ? new ArrayList<>() : new ArrayList<>(new Gson().<Set<String>>fromJson(json, new HashSetStringTypeToken().getType()));
    }

    /** The banner shown once a coupon is scanned (also after a restart); its link opens the subtotal's coupon list. */
    private void updateCouponBanner() {
        // Hidden until at least one coupon is stored; reading from the saved trip keeps the banner
        // after a restart. The click listener is replaced on each call, not stacked.
        binding.navigationBinding.getRoot().setVisibility(scannedCoupons().isEmpty() ? View.GONE : View.VISIBLE);
        binding.navigationBinding.titleText.setText(R.string.basket_coupon_was_scanned);
        binding.navigationBinding.subtitleText.setText(R.string.basket_show_applied_coupons);
        binding.navigationBinding.subtitleText.setOnClickListener(v -> showAppliedCoupons());
    }

    /** The scanned coupons, those the price engine applied marked with a tick. */
    private void showAppliedCoupons() {
        List<String> rows = new ArrayList<>();
        for (kotlin.Pair<String, Boolean> coupon : RebateSummary.Companion.getPromotionSelections(appPrefsUtil)) {
            // A coupon 123 that the engine applied reads "123 ✓"; one it did not apply reads
            // "123".
            rows.add(coupon.getFirst() + (coupon.getSecond() ? " \u2713" : ""));
        }
        // The dialog is built with an empty list, and its elements RecyclerView is then given
        // SubtotalCouponAdapter with the coupon rows.
        androidx.appcompat.app.AlertDialog dialog = com.mimetec.ssc.presentation.features.dialog_manager.DialogManager.showScrollableListDialog(requireActivity(),
                getString(R.string.valtevo_overview_coupon_title), new ArrayList<>(), getString(R.string.ok), v -> { }, true, false);
        ((androidx.recyclerview.widget.RecyclerView) dialog.findViewById(R.id.elements)).setAdapter(new SubtotalCouponAdapter(rows));
    }

    public void addEmptyAuditEvent() {
        // Records a timestamp without adding a line.
        basketAdapter.saveTimestamp();
    }

    public void requestImageFor(OfflineRetailTransactionLineItem item) {
        // Skipped for a null line, when there is no image view model, or when the stored
        // preference turns image requests off.
        if (item == null || itemImageViewModel == null || !appPrefsUtil.isRequestItemImages()) return;
        itemImageRequest = new GetItemImageUrlRequest(Collections.singletonList(item.getItemId()), ImageUrlType.CDN_EXTERNAL.name());
        itemImageViewModel.loadItemImage(itemImageRequest);
    }

    public void scrollToLastItem() {
        // The guard keeps an empty basket from scrolling to position -1.
        if (basketAdapter.getItemCount() > 0) binding.menuList.scrollToPosition(basketAdapter.getItemCount() - 1);
    }

    public void onSharedBasketOperation(SharedBasketViewModel.BasketRequest request) {
        // The line is read before the operation, so for VOID and CLEAR it is the row as it was;
        // the check at the end then skips forwarding a voided line.
        int position = request.getItemPosition();
        OfflineRetailTransactionLineItem line = basketAdapter.getItemAt(position);
        switch (request.getOperation()) {
            case INCREMENT: basketAdapter.incrementQuantityAt(position); break;
            case DECREMENT: basketAdapter.decrementQuantityAt(position); break;
            case VOID: basketAdapter.voidItemAt(position); break;
            case CLEAR: basketAdapter.resetBasket(); break;
            // CHANGE passes the difference from the current quantity: asking for 5 with 2 in the
            // basket adds 3, and asking for 1 removes 1.
            case CHANGE: basketAdapter.changeQuantityAt(position, request.getQuantity() - line.getSaleReturnLineItem2().getQuantity()); break;
            case CHANGE_AND_ADD_CRATE:
                basketAdapter.changeQuantityAt(position, request.getQuantity() - line.getSaleReturnLineItem2().getQuantity());
                line.setEmptyCrateAdded(true);
                // The index number is applied after the crate flag is set, whereas removing a
                // crate only clears the flag.
                basketAdapter.applyIndexNumber(line);
                break;
            case ADD_CRATE:
                line.setEmptyCrateAdded(true);
                basketAdapter.applyIndexNumber(line);
                break;
            case REMOVE_CRATE: line.setEmptyCrateAdded(false); break;
            default: break;
        }
        // Every operation redraws the whole list and goes through onBasketChanged, so each one
        // sends a price request.
        basketAdapter.notifyDataSetChanged();
        onBasketChanged();
        if (line != null && !Boolean.TRUE.equals(line.getVoidFlag())) sharedViewModel.submitLineItem(line);
    }

    public void updateWorkStation(WorkstationCode code) {
        workStation = code;
    }

    public void enableScanButton() {
        // Does nothing before the view has been created.
        if (binding != null) binding.confirmButton.setEnabled(true);
    }

    public void setFragmentWaitingEnabled(Boolean enabled) {
        binding.menuBinding.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void showWrongWorkstationDialog() {
        com.mimetec.ssc.presentation.features.dialog_manager.DialogManager.showSingleButtonDialogRes(requireActivity(),
                R.string.warn_dialog_wrong_workstation_code_header, R.string.warn_dialog_wrong_workstation_code_text, R.string.ok, v -> { }, true, getActivity(), false);
    }

    public void showTransactionLimitDialog() {
        com.mimetec.ssc.presentation.features.dialog_manager.DialogManager.showSingleButtonDialogRes(requireActivity(),
                R.string.warn_dialog_transaction_limit_header, R.string.warn_dialog_transaction_limit_message, R.string.ok, v -> { }, true, getActivity(), false);
    }

    public void showPaymentNotAllowedDialog() {
        com.mimetec.ssc.presentation.features.dialog_manager.DialogManager.showSingleButtonDialogRes(requireActivity(),
                R.string.warning_payment_not_allowed_header, R.string.warning_payment_not_allowed_message, R.string.ok, v -> { }, true, getActivity(), false);
    }

    public void removeFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the removal run even after the activity has saved its
        // state; the removal may then be lost when that state is restored.
        getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void navigateTo(Fragment fragment) {
        openOverlayFragment(fragment);
    }

    // region BasketAdapter.ItemActionListener
    @Override
    public void onItemSelected(int position) {
        // Kept as currentItem so that later price results forward this line to the shared view
        // model.
        currentItem = basketAdapter.getItemAt(position);
        // The detail screen opens as an overlay with the line and its row position.
        if (currentItem != null) navigateTo(com.mimetec.ssc.presentation.features.basket.basket_item_detail.BasketItemDetailFragment.newInstance(currentItem, position));
    }

    @Override
    public void onChangeQuantity(int position) {
        OfflineRetailTransactionLineItem item = basketAdapter.getItemAt(position);
        // Only pack lines change quantity here; other lines and positions without a line are
        // ignored.
        if (item == null || !isMultipack(item)) return;
        // The callback is given the row position instead of the item, together with a fresh
        // BooleanRef.
        showMultipackDialog(item, item.getXx_CUSTOM_02() != null, new ChangeQuantityCallback(new Ref.BooleanRef(), this, position));
    }

    @Override
    public void onIncrement(int position) {
        basketAdapter.incrementQuantityAt(position);
        onBasketChanged();
    }

    @Override
    public void onDecrement(int position) {
        basketAdapter.decrementQuantityAt(position);
        onBasketChanged();
    }

    @Override
    public void onBasketChanged() {
        isPceRequired = true;
        updateBasketSummary();
        callPce();
    }

    @Override
    public void onVoid(int position, boolean firstClick) {
        // firstClick is not used; every call voids the row and reprices the basket.
        basketAdapter.voidItemAt(position);
        onBasketChanged();
    }

    @Override
    public boolean isVoidAllowed(int position) {
        // Any existing row may be voided, and out-of-range positions are refused.
        return position >= 0 && position < basketAdapter.getItemCount();
    }

    @Override
    public void onItemMove(int position) {
        // Moving a row only scrolls the list to its end.
        scrollToLastItem();
    }
    // endregion
}
