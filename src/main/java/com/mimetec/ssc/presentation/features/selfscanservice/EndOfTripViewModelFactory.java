/*
 * Builds EndOfTripViewModel for a ViewModelProvider from the service, auth request handler and
 * preferences passed to the constructor. create accepts only classes that EndOfTripViewModel can
 * be assigned to and throws IllegalArgumentException for any other.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import auth.AuthServiceRequest;

import trip.GetEndOfTripResponseFromSelfScanningService;

public class EndOfTripViewModelFactory implements ViewModelProvider.Factory {

    private final GetEndOfTripResponseFromSelfScanningService endOfTripService;

    private final AuthServiceRequest handler;

    private final AppPrefsUtil prefs;

    public EndOfTripViewModelFactory(
            GetEndOfTripResponseFromSelfScanningService endOfTripService,
            AuthServiceRequest handler,
            AppPrefsUtil prefs) {
        this.endOfTripService = endOfTripService;
        this.handler = handler;
        this.prefs = prefs;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel.class or
        // BaseViewModel.class also returns a new EndOfTripViewModel.
        if (modelClass.isAssignableFrom(EndOfTripViewModel.class)) {
            //noinspection unchecked
            return (T) new EndOfTripViewModel(endOfTripService, handler, prefs);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
