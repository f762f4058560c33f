/*
 * Sends an end-of-trip request through the self-scanning service and publishes the outcome as one
 * EndOfTripResult. A response without an error text is published as success. A transport failure,
 * or a response that carries an error text, is tracked in analytics and published as an error.
 * Observers read the outcome through getEndOfTripResult.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

import androidx.lifecycle.MutableLiveData;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import app.analytics.AnalyticsTracker;
import livedata.SingleLiveEvent;

import io.reactivex.observers.DisposableObserver;

import result.EndOfTripResult;

import checkout.EndOfTripRequest;

import auth.AuthServiceRequest;

import pce.BaseViewModel;

import trip.EndOfTripResponse;

import trip.GetEndOfTripResponseFromSelfScanningService;

public class EndOfTripViewModel extends BaseViewModel {

    private final GetEndOfTripResponseFromSelfScanningService endOfTripService;

    /**
     * Declared as MutableLiveData but holds a SingleLiveEvent, and the getter keeps the MutableLiveData type.
     */
    private final MutableLiveData<EndOfTripResult> endOfTripResult = new SingleLiveEvent<>();

    EndOfTripViewModel(
            GetEndOfTripResponseFromSelfScanningService endOfTripService,
            AuthServiceRequest handler,
            AppPrefsUtil prefs) {
        super(handler);
        this.endOfTripService = endOfTripService;
    }

    MutableLiveData<EndOfTripResult> getEndOfTripResult() {
        return endOfTripResult;
    }

    /**
     * Each call starts a new request, and all requests report into the same live data.
     */
    public void endOfTrip(EndOfTripRequest request) {
        endOfTripService.execute(new DisposableObserver<EndOfTripResponse>() {
            @Override
            public void onError(Throwable throwable) {
                AnalyticsTracker.Companion tracker = AnalyticsTracker.Companion;
                tracker.trackError("perform end of trip request error", throwable);
                // setValue is only valid on the main thread, so these callbacks must arrive there.
                endOfTripResult.setValue(EndOfTripResult.error(throwable));
            }

            @Override
            public void onComplete() { }

            @Override
            public void onNext(EndOfTripResponse response) {
                // An error text in the response becomes a Throwable carrying that text and is
                // passed to onError, so both failure routes are tracked and published the same
                // way.
                if (response.getError() != null) {
                    onError(new Throwable(response.getError()));
                } else {
                    endOfTripResult.setValue(EndOfTripResult.success(response));
                }
            }
        }, request);
    }

    /**
     * Returns the given view model's result live data, the same object that getEndOfTripResult
     * returns.
     */
    static /* synthetic */ MutableLiveData endOfTripResultOf(EndOfTripViewModel viewModel) {
        return viewModel.endOfTripResult;
    }
}
