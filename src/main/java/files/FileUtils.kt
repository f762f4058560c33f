/*
 * Small helpers for the app's own files.
 */
package files

import java.io.File
import java.io.IOException

/** Files the app keeps for itself (downloaded receipts in the cache). */
object FileUtils {
    /** Writes [bytes] to [file], making its folders first. */
    @JvmStatic
    fun write(file: File, bytes: ByteArray) {
        // For a bare file name parentFile is null and no folder is made; writeBytes then replaces
        // any existing content.
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    /** Deletes [dir] with everything in it; throws when something stays. */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteDirectory(dir: File) {
        // A path that is already gone counts as deleted, so a missing dir does not throw; a
        // partial failure leaves some files removed.
        if (!dir.deleteRecursively()) throw IOException("Unable to delete directory $dir")
    }
}
