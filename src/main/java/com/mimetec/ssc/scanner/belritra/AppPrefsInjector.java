package com.mimetec.ssc.scanner.belritra;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

// Helper to inject AppPrefsUtil into BarcodeScanActivity
public final class AppPrefsInjector {
    /**
     * Must be called before onCreate runs, because onCreate reads appPrefs.
     */
    public static void inject(BarcodeScanActivity target, AppPrefsUtil appPrefs) {
        target.appPrefs = appPrefs;
    }
}
