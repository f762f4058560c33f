/*
 * Supplies strings to the Localizer base by mapping a key to an Android string resource id,
 * returning the resource text when one exists.
 */
package app.localization

import android.content.Context
import android.content.res.Resources
import app.resources2.ResourceResolver
import com.belritra.internal.sdk.bar.Localizer

class ResourceLocalizer(context: Context) : Localizer() {
    private val resources: Resources = context.resources
    override fun getLocalizedString(key: String, defaultLocalizer: String): String {
        var defaultLocalizer = defaultLocalizer
        val id = ResourceResolver.getStringId(key)
        // An id of 0 means no resource matched, so the caller's default comes back unchanged.
        if (id != 0) {
            defaultLocalizer = resources.getString(id)
        }
        return defaultLocalizer
    }

}
