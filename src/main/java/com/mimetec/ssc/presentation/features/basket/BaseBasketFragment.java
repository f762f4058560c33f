/*
 * Abstract base for basket screens that routes ten view-model result streams to subclass handlers.
 * onCreate injects the factory before super runs; onCreateView builds the ScannedItemViewModel and
 * subscribes every stream. Two modes can later swap each stream's observer for a wrapper that
 * passes the item on through getInitialObserver and then judges success. Batch mode compares the
 * size of lineItems before and after, and tracking mode compares getRegisteredItemCount. Tracking
 * also relies on shared state: registrationTracker must be set whenever trackingActive is true.
 */
package com.mimetec.ssc.presentation.features.basket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.base.fragment.BaseFragment;
import app.registration.ItemRegistrationTracker;
import app.scan2.BasketViewModel;
import app.scan2.ScannedItemViewModel;
import app.livedata.CachingLiveDataSubscription;
import app.transaction.OfflineTransactionBasketResult;
import app.transaction.OfflineTransactionCodedResult;
import app.transaction.OfflineTransactionDetailResult;
import app.transaction.OfflineTransactionDualResult;
import app.transaction.OfflineTransactionFieldsResult;
import app.transaction.OfflineTransactionItemResult;
import app.transaction.OfflineMapResult;
import app.transaction.OfflineTransactionNamedResult;
import app.transaction.OfflineTransactionPlainResult;
import app.transaction.OfflineTransactionTextResult;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.util.AppLogger;
import com.mimetec.ssc.presentation.util.basket.item_waiting.ItemRegistrationEvent;

import java.util.Arrays;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

import androidx.core.util.Consumer;

import javax.inject.Inject;

public abstract class BaseBasketFragment extends BaseFragment {
    /**
     * Passed as the factory to ViewModelProvider in onCreateView; filled by
     * AndroidSupportInjection or BasketFragmentInjector.
     */
    @Inject
    BasketViewModel viewModelFactory;

    protected ScannedItemViewModel viewModel;
    /**
     * Not assigned in this class; subclasses must fill it before batch-mode results arrive, since
     * its size decides batch success.
     */
    List<OfflineRetailTransactionLineItem> lineItems;
    List<CachingLiveDataSubscription> itemObservers;
    /**
     * Must be non-null whenever trackingActive is true, because notifyTrackingEvent and the
     * tracking handler use it without a null check.
     */
    ItemRegistrationTracker registrationTracker;
    boolean trackingActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so viewModelFactory is filled before the base class
        // does any work.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the fragment, so the same ScannedItemViewModel survives view recreation. It is
        // built before bindItemObservers, which reads its LiveData.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ScannedItemViewModel.class);
        // Runs on every view creation, so itemObservers is rebuilt with the current view lifecycle
        // owner.
        bindItemObservers();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract int getRegisteredItemCount();

    /**
     * Arrays.asList yields a fixed-size list of ten subscriptions, each pairing one view-model
     * LiveData with the matching abstract handler. The observe methods below change each entry's
     * observer in place.
     */
    public void bindItemObservers() {
        itemObservers = Arrays.asList(new CachingLiveDataSubscription<>(viewModel.getScannedItemState(), getViewLifecycleOwner(), this::onScannedItemResult),
                new CachingLiveDataSubscription<>(viewModel.getPriceEncodedState(), getViewLifecycleOwner(), this::onPriceEncodedResult),
                new CachingLiveDataSubscription<>(viewModel.getPromotionState(), getViewLifecycleOwner(), this::onFieldsResult),
                new CachingLiveDataSubscription<>(viewModel.getBasketItemState(), getViewLifecycleOwner(), this::onBasketItemResult),
                new CachingLiveDataSubscription<>(viewModel.getWithAssociationState(), getViewLifecycleOwner(), this::onWithAssociationResult),
                new CachingLiveDataSubscription<>(viewModel.getBestBeforeMeasuredState(), getViewLifecycleOwner(), this::onBestBeforeMeasuredResult),
                new CachingLiveDataSubscription<>(viewModel.getBestBeforeDiscountState(), getViewLifecycleOwner(), this::onBestBeforeDiscountResult),
                new CachingLiveDataSubscription<>(viewModel.getScalePriceState(), getViewLifecycleOwner(), this::onScalePriceResult),
                new CachingLiveDataSubscription<>(viewModel.getSelfserviceEslState(), getViewLifecycleOwner(), this::onSelfserviceEslResult),
                new CachingLiveDataSubscription<>(viewModel.getEslState(), getViewLifecycleOwner(), this::onEslResult)
        );
    }

    /**
     * Subclass handlers, one per stream; in batch or tracking mode they are still called, through
     * the wrappers, which judge success by what they add.
     */
    abstract void onScannedItemResult(OfflineTransactionItemResult response);

    abstract void onPriceEncodedResult(OfflineTransactionDetailResult response);

    abstract void onFieldsResult(OfflineTransactionFieldsResult response);

    abstract void onBasketItemResult(OfflineMapResult response);

    abstract void onWithAssociationResult(OfflineTransactionBasketResult response);

    abstract void onBestBeforeMeasuredResult(OfflineTransactionCodedResult response);

    abstract void onBestBeforeDiscountResult(OfflineTransactionDualResult response);

    abstract void onScalePriceResult(OfflineTransactionNamedResult response);

    abstract void onSelfserviceEslResult(OfflineTransactionTextResult response);

    abstract void onEslResult(OfflineTransactionPlainResult response);

    protected boolean hasTracker() {
        return registrationTracker != null;
    }

    /**
     * Throws NullPointerException when no tracker is set, so check hasTracker first.
     */
    protected void releaseTracker() {
        registrationTracker.reset();
        registrationTracker = null;
    }

    protected void notifyTrackingEvent(ItemRegistrationEvent registrationEvent) {
        // Events are dropped silently until observeItemRegistrationTracking turns tracking on.
        if (trackingActive) {
            registrationTracker.onEvent(registrationEvent);
        }
    }

    protected void observeBatchModeItems(Consumer<Boolean> onCompletion) {
        AppLogger.info("BasketFragment.setBatchModeItemObservers: Setting batch mode item caching observers");
        // Every stream is switched, so each later result runs its handler and then reports to
        // onCompletion whether an item was added.
        itemObservers.forEach((wrapper) -> wrapper.setObserver((item) -> handleBatchItemResult(wrapper, onCompletion, item)));
    }

    private void handleBatchItemResult(CachingLiveDataSubscription wrapper, Consumer<Boolean> onCompletion, final Object item) {
        try {
            // Example: lineItems holds 3 and the handler adds one, so the size becomes 4, 4 > 3,
            // and onCompletion gets true. A handler that only shows an error leaves 3 and yields
            // false.
            int itemCount = lineItems.size();
            wrapper.getInitialObserver().onChanged(item);

            boolean itemAdded = lineItems.size() > itemCount;
            AppLogger.info("BasketFragment.setBatchModeItemObservers: Item registration in batch mode completed. Successful: " + itemAdded);
            onCompletion.accept(itemAdded);
        } catch (Exception ex) {
            AppLogger.info("BasketFragment.setBatchModeItemObservers: Error during item registration occurred. Error message: " + ex.getMessage());
            onCompletion.accept(false);
        }
    }

    protected void observeItemRegistrationTracking() {
        AppLogger.info("BasketFragment.setItemRegistrationTrackingObservers: Setting items registration counter wrapper");
        // registrationTracker must already be set, because the wrapped handler reads it directly
        // on each result.
        trackingActive = true;
        itemObservers.forEach((wrapper) -> wrapper.setObserver((item) -> handleItemRegistrationResult(wrapper, item)));
    }

    private void handleItemRegistrationResult(CachingLiveDataSubscription wrapper, final Object item) {
        try {
            // Example: the count is 5 before the call and the handler registers the item, so 6 > 5
            // gives FINISHED_OK. If the count stays at 5, the outcome is FINISHED_ERROR unless
            // POSTPONED was recorded.
            int countBefore = getRegisteredItemCount();
            wrapper.getInitialObserver().onChanged(item);
            boolean success = getRegisteredItemCount() > countBefore;

            if (success) {
                notifyTrackingEvent(ItemRegistrationEvent.FINISHED_OK);
            } else if (!ItemRegistrationEvent.POSTPONED.equals(registrationTracker.getLastEvent())) {
                notifyTrackingEvent(ItemRegistrationEvent.FINISHED_ERROR);
            }

            // The outcome is read here, before NONE is sent to the tracker below.
            AppLogger.info("BasketFragment.setItemRegistrationTrackingObservers: Item registration completed. Status: " + registrationTracker.getLastEvent().name());
            notifyTrackingEvent(ItemRegistrationEvent.NONE);
        } catch (Exception ex) {
            // The failure is reported to the tracker and then rethrown, so the exception still
            // reaches whoever invoked the observer.
            AppLogger.error("BasketFragment.setItemRegistrationTrackingObservers: Error during item registration occurred. Error message: " + ex.getMessage());
            notifyTrackingEvent(ItemRegistrationEvent.FINISHED_ERROR);
            throw ex;
        }
    }
}
