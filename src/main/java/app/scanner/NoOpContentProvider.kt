/*
 * Base content provider that answers every data request with no data. Subclasses supply onCreate
 * and use the provider only for its lifecycle.
 */
package app.scanner

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

abstract class NoOpContentProvider : ContentProvider() {

    override fun getType(uri: Uri): String? {
        // A null MIME type means no type is reported for any URI.
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Returning 0 reports that no rows were updated.
        return 0
    }

    /**
     * Returning 0 reports that no rows were deleted.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
