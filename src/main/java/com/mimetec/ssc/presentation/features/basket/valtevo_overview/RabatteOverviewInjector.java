/*
 * Gives a RabatteOverviewDialogFragment its app-preferences helper by assigning the fragment's
 * appPrefsUtil field directly.
 */
package com.mimetec.ssc.presentation.features.basket.valtevo_overview;

import com.mimetec.ssc.presentation.util.AppPrefsUtil;

public final class RabatteOverviewInjector {

    public static void injectAppPrefs(RabatteOverviewDialogFragment fr, AppPrefsUtil appPrefs){
        fr.appPrefsUtil = appPrefs;
    }
}
