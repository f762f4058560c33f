package app.resources2

import app.bridge.AppContextHolder

/** Small helpers to resolve resources by name on the application context. */
object ResourceResolver {
    /** Find an identifier by name in a given resource type (e.g. "string", "drawable"). */
    fun getIdentifier2(name: String, type: String): Int {
        val ctx = AppContextHolder
        // The lookup is limited to this app's own package name, and getIdentifier returns 0 when
        // no match exists.
        return ctx.applicationContext.resources.getIdentifier(name, type, ctx.applicationContext.packageName)
    }

    /** Find a string resource id by name, or 0 if not found. */
    fun getStringId(name: String): Int = getIdentifier2(name, "string")
}
