package com.mimetec.ssc.presentation.util

import android.content.SharedPreferences
import app.prefs.AppPrefs
import com.google.gson.Gson
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeyType
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys
import trip.AuthToken

/** The app's one preferences facade (DI singleton): everything [AppPrefs] stores plus the running trip. */
class AppPrefsUtil(sharedPreferences: SharedPreferences, gson: Gson) : AppPrefs(sharedPreferences, gson) {

    /** Payment availability a workstation code reports. */
    enum class PaymentState { SUCCESS, DISABLED, BLOCKED, NOT_AVAILABLE }

    /** Development builds retry a failed start of trip once while this is set. */
    var isStartOfTripRetryEnabled: Boolean
        get() = getBoolean(AppPrefsKeys.START_OF_TRIP_RETRY, true)
        set(value) = putBoolean(AppPrefsKeys.START_OF_TRIP_RETRY, value)

    /** Debug builds ask for the environment before the first config request while this is set. */
    val isEnvironmentPending: Boolean
        get() = getBoolean(AppPrefsKeys.ENVIRONMENT_PENDING, false)

    fun setEnvironmentPending(pending: Boolean) = putBoolean(AppPrefsKeys.ENVIRONMENT_PENDING, pending)

    val isShoppingTripActive: Boolean
        get() = getBoolean(AppPrefsKeys.SHOPPING_TRIP_ACTIVE, false)

    fun setShoppingTripActive(active: Boolean) = putBoolean(AppPrefsKeys.SHOPPING_TRIP_ACTIVE, active)

    /** The login's token: its expiry (epoch seconds), the customer's card number and id, the card identifier of both. */
    fun setTokenExpiry(exp: String) = putString(AppPrefsKeys.ACCESS_TOKEN_VALIDITY, exp)

    fun setRalnorioNumber(number: String?) = putString(AppPrefsKeys.CUSTOMER_CARD_ID, number)

    fun setRalnorioId(id: String?) = putString(AppPrefsKeys.CUSTOMER_RALNORIO_ID, id)

    fun getFirstPart(): String = getString(AppPrefsKeys.CUSTOMER_CARD_ID)

    fun getSecondPart(): String = getString(AppPrefsKeys.CUSTOMER_RALNORIO_ID)

    fun setCardIdentifier(id: String) = putString(AppPrefsKeys.CARD_IDENTIFIER, id)

    fun setAuthToken(customer: AuthToken) = putString(AppPrefsKeys.SERIALIZED_CUSTOMER, gson.toJson(customer))

    val isEmployeeCardActive: Boolean
        get() = getBoolean(AppPrefsKeys.EMPLOYEE_CARD_STATE_ACTIVE, false)

    /** Epoch seconds of the user's last action in the running trip, 0 when none. */
    var lastActionTimestamp: Long
        get() = getLong(AppPrefsKeys.LAST_ACTION_TIMESTAMP, 0)
        set(value) = putLong(AppPrefsKeys.LAST_ACTION_TIMESTAMP, value)

    /** Drops the running trip: every basket value. */
    fun resetTrip() {
        val editor = sharedPreferences.edit()
        for (key in AppPrefsKeys.values()) {
            if (key.keyType == AppPrefsKeyType.BASKET) editor.remove(key.keyName)
        }
        editor.apply()
    }

    /** The running trip as stored (a SelfScanningTransaction's JSON), empty when none. */
    fun getSelfScanningTransaction(): String = getString(AppPrefsKeys.SERIALIZED_SELF_SCANNING_TRANSACTION)

    fun setSelfScanningTransaction(json: String) = putString(AppPrefsKeys.SERIALIZED_SELF_SCANNING_TRANSACTION, json)

    /** The store checked in to, as stored (a BusinessUnit's JSON), empty when none. */
    fun getBusinessUnit(): String = serializedRetailStore

    /** The app-config URL of the store checked in to, null before a store's config is set. */
    fun getAppConfig(): String? = getStringOrDefault(AppPrefsKeys.APP_CONFIG_URL, null)

    fun setAppConfigUrl(url: String) = putString(AppPrefsKeys.APP_CONFIG_URL, url)
}
