/*
 * Assigns the injector to App's package-private field, which is why this helper sits in App's
 * package.
 */
package com.mimetec.ssc;

import dagger.android.DispatchingAndroidInjector;

public final class AppMembersInjector {

    public static void inject(App instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
