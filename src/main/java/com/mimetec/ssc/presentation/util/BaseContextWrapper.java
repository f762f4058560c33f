/*
 * Builds the per-screen context in a fixed order. wrap reads the saved language and makes it the
 * process default. It then copies the current configuration with that locale and a capped font
 * scale, and wraps the context created from that copy.
 */
package com.mimetec.ssc.presentation.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.mimetec.ssc.domain.models.AppLanguages;
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys;

import java.util.Locale;

import app.prefs.PreferencesProvider;

/**
 * The context every screen works in: the language chosen in the settings (else the device's) and the system font
 * scale capped at {@link #MAX_FONT_SCALE}.
 */
public class BaseContextWrapper extends ContextWrapper {

    public static final float MAX_FONT_SCALE = 1.3f;

    public BaseContextWrapper(Context base) {
        super(base);
    }

    public static BaseContextWrapper wrap(Context context) {
        // With no saved choice, the device's current default language is used.
        String code = PreferencesProvider.getSharedPreferences(context)
                .getString(AppPrefsKeys.SETTINGS_LANGUAGE.getKeyName(), Locale.getDefault().getLanguage());
        Locale locale = AppLanguages.Companion.fromLanguage(code).getLocale();
        // Sets the JVM-wide default too, so text formatted outside this context follows the chosen
        // language.
        Locale.setDefault(locale);
        // A copy is taken, so the resources' own configuration is left untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // the font scale is only ever lowered to the cap
        configuration.fontScale = Math.min(configuration.fontScale, MAX_FONT_SCALE);
        return new BaseContextWrapper(context.createConfigurationContext(configuration));
    }
}
