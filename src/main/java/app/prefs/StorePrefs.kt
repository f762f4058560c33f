package app.prefs

import android.content.SharedPreferences
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeyType
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys
import com.google.gson.Gson
import trip.BusinessUnit
import trip.ByjunoExtras

open class StorePrefs(sharedPreferences: SharedPreferences, gson: Gson) :
    UserPrefs(sharedPreferences, gson) {

    val selectedStoreId: String
        get() = getString(AppPrefsKeys.SELECTED_STORE_ID)

    fun setSelectedStoreId(value: String) =
        putString(AppPrefsKeys.SELECTED_STORE_ID, value)

    val lastSelectedStoreId: String
        get() = getString(AppPrefsKeys.LAST_SELECTED_STORE_ID)

    fun setLastSelectedStoreId(value: String) =
        putString(AppPrefsKeys.LAST_SELECTED_STORE_ID, value)

    /**
     * Whether a store is selected, i.e. the selected store id is not empty.
     */
    fun getHasSelectedStore(): Boolean {
        return selectedStoreId.isNotEmpty()
    }

    /**
     * @return Shared preferences key value for [AppPrefsKeys].SERIALIZED_RETAIL_STORE
     */
    val serializedRetailStore: String
        get() = getString(AppPrefsKeys.SERIALIZED_RETAIL_STORE)

    fun setSerializedRetailStore(value: String) =
        putString(AppPrefsKeys.SERIALIZED_RETAIL_STORE, value)

    /** Responsible for getting persisted object on transient [BusinessUnit]. */
    open val persistedBusinessUnit: BusinessUnit
        get() {
            AppLogger.debug("getPersistedBusinessUnit")
            // If "serializedRetailStore" is not set, a new DTO base is constructed
            val serializedRetailStore = serializedRetailStore
            var result: BusinessUnit? = null
            // An empty stored string skips parsing, and a stored "null" parses to null. Both end
            // in a default unit, so this getter never returns null.
            if ("" != serializedRetailStore) {
                result = gson
                    .fromJson(serializedRetailStore, BusinessUnit::class.java)
            }
            return result ?: createDefaultBusinessUnit()
        }

    /** Responsible for creating an default transient object of type [BusinessUnit]. */
    open fun createDefaultBusinessUnit(): BusinessUnit {
        val result = BusinessUnit()
        result.setByjunoExtras(ByjunoExtras())
        return result
    }

    /** Responsible for persisting transient object of type [BusinessUnit]. */
    open fun persistBusinessUnit(businessUnit: BusinessUnit?) {
        AppLogger.debug("persistBusinessUnit")
        // A null business unit is written as "null", which the getter turns back into a default
        // unit.
        val serializedRetailStore = gson.toJson(businessUnit)
        setSerializedRetailStore(serializedRetailStore)
    }

    fun setStoreInfoRequestInProgress(isInProgress: Boolean) =
        putBoolean(AppPrefsKeys.STORE_INFO_REQUEST_IN_PROGRESS, isInProgress)

    open fun clearStoreData(clearLastSelected: Boolean) {
       // Unless it is cleared too, the last selected store is set back after
       // clearing the store data.
       val lastSelectedStoreName = if (!clearLastSelected) lastSelectedStoreId else null
       val editor = sharedPreferences.edit()
       for (key in AppPrefsKeys.values()) {
           if (key.keyType == AppPrefsKeyType.STORE) {
               // Each removal is applied on its own, and only keys of type STORE are removed.
               editor.remove(key.keyName).apply()
           }
       }
       // An empty last id is not null, so it is written back as an empty string.
       if (lastSelectedStoreName != null) {
           setLastSelectedStoreId(lastSelectedStoreName)
       }
    }
}
