/*
 * Wraps platform intents for dialling, e-mail and viewing a file; each one starts its activity at
 * once from the given activity.
 */
package com.mimetec.ssc.presentation.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Hands a phone number or an e-mail to the apps that take them. */
object IntentUtils {

    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val helper = this

    /** Opens the dialer with [number] filled in (nothing is called without the user). */
    @JvmStatic
    fun dial(activity: Activity, number: String) =
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))

    /** Opens an e-mail app with a new message to [emailTos]. */
    @JvmStatic
    fun sendEmail(activity: Activity, subject: String?, body: String?, emailTos: Array<String>) {
        // ACTION_SENDTO with a bare mailto: URI narrows the handlers to e-mail apps; the
        // recipients go in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, emailTos)
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        body?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens [file] (one of the app's cached files) in an app that shows [mimeType]. */
    @JvmStatic
    fun openFile(activity: Activity, file: File, mimeType: String) {
        // The authority must match a FileProvider that the app declares, and the file must lie in
        // its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
