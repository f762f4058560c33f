/*
 * Static setters that each write one dependency straight into a MainActivity field, so an injector
 * can fill the activity from outside. Values are assigned as given, null included.
 */
package com.mimetec.ssc.presentation;

import com.mimetec.ssc.presentation.features.review.ReviewViewModelFactory;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;

import presenter.ScanNumberPresenter;

import app.base.fragment.CustomerInformationViewModelFactory;

public final class MainActivityInjector {

    public static void setPrefsUtil(MainActivity t, AppPrefsUtil v) {
        t.appPrefs = v;
    }

    public static void setCustomerInformationViewModelFactory(MainActivity t, CustomerInformationViewModelFactory v) {
        t.customerInformationViewModelFactory = v;
    }

    /**
     * The field named fragmentNavigator receives a ScanNumberPresenter.
     */
    public static void setFragmentNavigator(MainActivity t, ScanNumberPresenter v) {
        t.fragmentNavigator = v;
    }

    public static void setReviewViewModelFactory(MainActivity t, ReviewViewModelFactory v) {
        t.reviewViewModelFactory = v;
    }
}
