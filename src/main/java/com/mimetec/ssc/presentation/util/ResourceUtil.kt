/*
 * Resolves a string resource from a name known only at run time, using getIdentifier in the app's
 * package.
 */
package com.mimetec.ssc.presentation.util

import android.content.Context

object ResourceUtil {
    /** The app's string resource of that name; Resources.NotFoundException when there is none. */
    @JvmStatic
    fun getStringByName(context: Context, name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))
}
