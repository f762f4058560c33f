/*
 * Stateless singleton; every call asks the Context for the same private preferences file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The one SharedPreferences file the app keeps its settings and the typed config values in. */
object PreferencesProvider {
    /**
     * JvmStatic lets Java call it as a static method. packageName + "_preferences" is the name
     * PreferenceManager uses for its default preferences, so both see the same values.
     */
    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
