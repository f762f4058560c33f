/*
 * Sets the factory's package-private prefs field, which the redirection handling reads.
 */
package com.mimetec.ssc.data.remote.base;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

public final class RetrofitFactoryMembersInjector {
    public static void inject(RetrofitFactory retrofitFactory, AppPrefsUtil prefs) {
        retrofitFactory.prefs = prefs;
    }
}
