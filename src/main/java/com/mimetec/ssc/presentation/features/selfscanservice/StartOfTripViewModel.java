/*
 * Two independent requests run through injected services. fetchConfiguration publishes the raw
 * JSON configuration, or its error, to configurationResult. startTrip sends the store map and
 * publishes the returned business unit, or its error, to startOfTripResult. A successful trip
 * start also reports the store's location to analytics. The preferences are read only when a trip
 * start fails, to decide whether to retry.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

import androidx.lifecycle.MutableLiveData;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import app.analytics.AnalyticsTracker;
import app.build.AppBuildUtils;

import io.reactivex.observers.DisposableObserver;

import result.StartOfTripResult;
import result.TripStatus;

import resource.Resource;

import auth.AuthServiceRequest;

import config.ConfigServiceRequest;

import pce.BaseViewModel;

import trip.BusinessUnit;

import trip.ArticleDependency;
import trip.GetCustomerInfo;

import java.util.Map;

import kotlin.Pair;

/**
 * Loads configuration and starts a trip for a store; each outcome goes to its own MutableLiveData as a success
 * or error result.
 */
public class StartOfTripViewModel extends BaseViewModel {

    private final MutableLiveData<StartOfTripResult> startOfTripResult
            = new MutableLiveData<>();

    private final MutableLiveData<TripStatus> tripStatus
            = new MutableLiveData<>();

    private final MutableLiveData<Resource> configurationResult
            = new MutableLiveData<>();

    private final ArticleDependency tripService;

    private final ConfigServiceRequest configService;

    private final AppPrefsUtil prefs;

    StartOfTripViewModel(ArticleDependency tripService,
                         GetCustomerInfo storeService,
                         AuthServiceRequest handler,
                         ConfigServiceRequest configService,
                         AppPrefsUtil prefs) {
        super(handler);

        this.tripService = tripService;
        this.prefs = prefs;
        this.configService = configService;
    }

    public void fetchConfiguration() {
        // The configuration request takes no parameter, so null is passed as its argument.
        configService.execute(new DisposableObserver<com.google.gson.JsonObject>() {
            @Override public void onError(Throwable throwable) {
                AnalyticsTracker.Companion tracker = AnalyticsTracker.Companion;
                tracker.trackError("get configuration service request error", throwable);
                configurationResult.setValue(Resource.Companion.error(throwable));
            }

            @Override public void onComplete() { }

            @Override
            public void onNext(com.google.gson.JsonObject response) {
                configurationResult.setValue(Resource.Companion.success(response));
            }

        }, null);
    }

    /**
     * storeInfo is a raw Map, passed unchanged to the trip service and reused if a retry happens.
     */
    public void startTrip(final Map storeInfo) {
        tripService.execute(new DisposableObserver<BusinessUnit>() {
            @Override
            public void onNext(BusinessUnit store) {
                AnalyticsTracker.Companion tracker = AnalyticsTracker.Companion;
                // The location is sent to the tracker before the success result is published, so
                // analytics receives it even when no observer is active.
                tracker.sendLocation(store.getLocation(), store.getLocationId());
                tracker.trackEvent("select_store", new Pair<>("location", store.getLocation()), new Pair<>("location_id", store.getLocationId()));
                startOfTripResult.setValue(StartOfTripResult.success(store));
            }
            @Override
            public void onError(Throwable throwable) {
                // In development builds, retry once while the retry flag is set
                if (AppBuildUtils.Companion.isDevelopment() && prefsOf(StartOfTripViewModel.this).isStartOfTripRetryEnabled()) {
                    // The flag is cleared before retrying, so the next failure falls through to
                    // the error branch. For example, two failures in a row with the flag set give
                    // one retry and then one published error.
                    prefsOf(StartOfTripViewModel.this).setStartOfTripRetryEnabled(false);

                    // The retry reuses the same storeInfo with a fresh observer, and nothing is
                    // published for the first failure.
                    startTrip(storeInfo);
                } else {
                    // Non-development builds, and development builds with the flag off, track the
                    // error and publish it.
                    AnalyticsTracker.Companion tracker = AnalyticsTracker.Companion;
                    tracker.trackError("start of trip request error", throwable);
                    startOfTripResult.setValue(StartOfTripResult.error(throwable));
                }
            }

            @Override
            public void onComplete() { }
        }, storeInfo);
    }

    MutableLiveData<StartOfTripResult> getStartOfTripResult() {
        return startOfTripResult;
    }

    MutableLiveData<TripStatus> getTripStatus() {
        return tripStatus;
    }

    public MutableLiveData<Resource> getConfigurationResult() {
        return configurationResult;
    }

    /**
     * Static accessor the anonymous observer uses to reach the enclosing view model's preferences.
     */
    static /* synthetic */ AppPrefsUtil prefsOf(StartOfTripViewModel viewModel) {
        return viewModel.prefs;
    }

    /**
     * Static accessors that return the same live data objects as the matching getters.
     */
    static /* synthetic */ MutableLiveData configurationResultOf(StartOfTripViewModel viewModel) {
        return viewModel.configurationResult;
    }

    static /* synthetic */ MutableLiveData startOfTripResultOf(StartOfTripViewModel viewModel) {
        return viewModel.startOfTripResult;
    }
}
