/*
 * Holds the five dependencies of StartOfTripViewModel and creates that view model when a
 * ViewModelProvider asks for it. Each create call returns a new instance built from the same
 * stored services. A requested class that StartOfTripViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package com.mimetec.ssc.presentation.features.selfscanservice;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import auth.AuthServiceRequest;

import config.ConfigServiceRequest;

import trip.ArticleDependency;
import trip.GetCustomerInfo;

public class StartOfTripViewModelFactory implements ViewModelProvider.Factory {

    private final ArticleDependency tripService;

    private final GetCustomerInfo storeService;

    private final AuthServiceRequest handler;

    private final ConfigServiceRequest configService;

    private final AppPrefsUtil prefs;

    public StartOfTripViewModelFactory(ArticleDependency tripService,
                                       GetCustomerInfo storeService,
                                       AuthServiceRequest handler,
                                       ConfigServiceRequest configService,
                                       AppPrefsUtil prefs) {
        this.tripService = tripService;
        this.storeService = storeService;
        this.handler = handler;
        this.configService = configService;
        this.prefs = prefs;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The test runs on the requested class, so ViewModel.class and BaseViewModel.class also
        // pass and receive a StartOfTripViewModel.
        if (modelClass.isAssignableFrom(StartOfTripViewModel.class)) {
            //noinspection unchecked
            return (T) new StartOfTripViewModel(tripService, storeService, handler, configService, prefs);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
