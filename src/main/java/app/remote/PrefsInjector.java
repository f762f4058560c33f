/*
 * Sets the package-private prefs field of a SelfScanningClient from outside its constructor.
 */
package app.remote;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

public final class PrefsInjector {

    public static void injectPrefs(SelfScanningClient instance, AppPrefsUtil prefs) {
        instance.prefs = prefs;
    }

}
