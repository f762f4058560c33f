package app.prefs

import android.content.SharedPreferences
import android.text.TextUtils
import com.mimetec.ssc.domain.models.simplified_md.ServerDataStateSO
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.DatePattern
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeyType
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys
import com.google.gson.Gson
import java.text.ParseException
import java.util.Date

/**
 * Strongly typed storage for static data which is associated
 * with specific backend services or app functionality.
 */
open class MasterDataPrefs(sharedPreferences: SharedPreferences, gson: Gson) :
    StorePrefs(sharedPreferences, gson) {

    /**
     * Removes all values associated with keys of type [AppPrefsKeyType.MASTER_DATA].
     * No values will be available after this call and the default values will then be
     * returned.
     */
    open fun clearMasterData() {
        // Each removal is applied as it is made. Keys of any other type are left in place.
        val editor = sharedPreferences.edit()
        for (key in AppPrefsKeys.values()) {
            if (key.keyType == AppPrefsKeyType.MASTER_DATA) {
                editor.remove(key.keyName).apply()
            }
        }
    }

    val isMasterDataSyncPostponed: Boolean
        get() = getBoolean(AppPrefsKeys.IS_MASTER_DATA_SYNC_POSTPONED, false)

    fun setDifferenceInTransportObjectToDownloadDb(value: Int) =
        putInt(AppPrefsKeys.DIFFERENCE_IN_TRANSPORT_OBJECT_TO_DOWNLOAD_DB, value)

    /**
     * 100 applies until a value has been set.
     */
    val differenceInTransportObjectToDownloadDb: Int
        get() = getInt(AppPrefsKeys.DIFFERENCE_IN_TRANSPORT_OBJECT_TO_DOWNLOAD_DB, 100)

    val maxAmountInAnswer: Int
        get() = getInt(AppPrefsKeys.MAX_AMOUNT_IN_ANSWER, 100)

    /**
     * -1 means no sequence id has been stored yet.
     */
    val lastSeqId: Long
        get() = getLong(AppPrefsKeys.LAST_SEQ_ID, -1)

    fun setLastSeqId(value: Long) =
        putLong(AppPrefsKeys.LAST_SEQ_ID, value)

    open val dailyFullSync: Date?
        get() {
            var date: Date? = null
            var dateString: String? = null
            try {
                // Returns null when nothing is stored or the stored text fails to parse. A parse
                // failure is only logged.
                dateString = getStringOrDefault(AppPrefsKeys.DAILY_FULL_SYNC, null)
                if (!TextUtils.isEmpty(dateString)) {
                    date = DatePattern.yyyyMMddHHmm.convert(dateString!!)
                }
            } catch(e: ParseException) {
                AppLogger.error("AppPrefs2MasterData.getDailyFullSync: problem " +
                    "with dailyFullSync date parsing - dailyFullSync = $dateString")
            }
            return date
        }

    /**
     * Stores the current time in the yyyyMMddHHmm pattern, so seconds are dropped and the getter
     * returns the start of that minute.
     */
    open fun markDailyFullSync() =
        putString(
            AppPrefsKeys.DAILY_FULL_SYNC,
            DatePattern.yyyyMMddHHmm.convert(Date())
        )

    val lastSynchronizationTimestamp: Long
        get() = getLong(AppPrefsKeys.LAST_SYNCHRONIZATION_TIMESTAMP, 0)

    fun setLastSynchronizationTimestamp(value: Long) =
        putLong(AppPrefsKeys.LAST_SYNCHRONIZATION_TIMESTAMP, value)

    val lastServerState: ServerDataStateSO?
        get() {
            // A missing key yields a null string, which Gson turns into null. Storing null writes
            // "null", which also reads back as null.
            val stateAsJson = getStringOrDefault(AppPrefsKeys.LAST_SERVER_STATE, null)
            return gson.fromJson(stateAsJson, ServerDataStateSO::class.java)
        }

    fun setLastServerState(lastServerState: ServerDataStateSO?) =
        putString(AppPrefsKeys.LAST_SERVER_STATE, gson.toJson(lastServerState))

    /** The daily sync's time of day ("HH:mm"), empty when none is set. */
    val syncTime: String
        get() = getString(AppPrefsKeys.DAILY_FULL_SYNC_TIMESTAMP)

    /** Seconds each device index delays the daily sync, so devices of a store do not sync at once. */
    val syncDelaySeconds: Long
        get() = getLong(AppPrefsKeys.DAILY_FULL_SYNC_DELAY, 0)

}
