/*
 * Typed accessors over SharedPreferences for app-wide flags, service base urls, tenant selection,
 * cached JSON objects and transaction filter settings, stacked on the master data and store
 * preference classes it extends. Each setter and getter pair shares one AppPrefsKeys entry, and
 * each getter returns a fixed default while its key is unset. Several url getters pass through
 * getTenantUrl, which reads urlTenantId, so a tenant id stored with setUrlTenantId changes what
 * those getters return. Structured values are written as Gson JSON strings and parsed again on
 * every read, and the getters treat an empty stored string as no value.
 */
package app.prefs

import android.content.SharedPreferences
import android.provider.Settings
import app.build.AppBuildUtils
import com.mimetec.ssc.App
import com.mimetec.ssc.domain.models.AppLanguages
import app.format.AmountFormatter
import com.mimetec.ssc.domain.models.configuration.CurrencyFormat
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys
import com.google.gson.Gson
import java.util.Locale
import com.google.gson.reflect.TypeToken
import storeconfig.FullyQualifiedProperties

/**
 * Open for subclassing; sharedPreferences, gson and the typed get, put and remove helpers it calls
 * all come from its superclass chain.
 */
open class AppPrefs(sharedPreferences: SharedPreferences, gson: Gson) :
    MasterDataPrefs(sharedPreferences, gson) {

    // region accessors

    fun setFirstAppStart(value: Boolean) =
        putBoolean(AppPrefsKeys.FIRST_APP_START, value)

    /**
     * Defaults to true, so it reads true until setFirstAppStart(false) has been stored.
     */
    val isFirstAppStart: Boolean
        get() = getBoolean(AppPrefsKeys.FIRST_APP_START, true)

    fun setAppReviewShownForVersion(value: String) =
        putString(AppPrefsKeys.APP_REVIEW_SHOWN_FOR_VERSION, value)

    val appReviewShownForVersion: String
        get() = getString(AppPrefsKeys.APP_REVIEW_SHOWN_FOR_VERSION)

    fun setLastRequestWasRedirected(value: Boolean) =
        putBoolean(AppPrefsKeys.LAST_REQUEST_WAS_REDIRECTED, value)

    val isLastRequestWasRedirected: Boolean
        get() = getBoolean(AppPrefsKeys.LAST_REQUEST_WAS_REDIRECTED, false)

    fun setConfigServiceBaseUrl(value: String) =
        putString(AppPrefsKeys.CONFIG_SERVICE_BASE_URL, value)

    val configServiceBaseUrl: String
        get() = getString(AppPrefsKeys.CONFIG_SERVICE_BASE_URL)

    fun setConfigServiceBarcodeBaseUrl(value: String) =
        putString(AppPrefsKeys.CONFIG_SERVICE_BARCODE_BASE_URL, value)

    val configServiceBarcodeBaseUrl: String
        get() = getString(AppPrefsKeys.CONFIG_SERVICE_BARCODE_BASE_URL)

    fun setPceBaseUrl(value: String) =
        putString(AppPrefsKeys.PCE_BASE_URL, value)

    /**
     * Unlike the config service urls, this url and the self-scan global, EOT and SEOT urls below
     * go through getTenantUrl, so they change with urlTenantId.
     */
    val pceBaseUrl: String
        get() = getTenantUrl(AppPrefsKeys.PCE_BASE_URL)

    fun setBelbeTorGlobalBaseUrl(value: String) =
        putString(AppPrefsKeys.SELF_SCAN_GLOBAL_BASE_URL, value)

    val belbeTorGlobalBaseUrl: String
        get() = getTenantUrl(AppPrefsKeys.SELF_SCAN_GLOBAL_BASE_URL)

    fun setBelbeTorEotBaseUrl(value: String) =
        putString(AppPrefsKeys.SELF_SCAN_EOT_BASE_URL, value)

    val belbeTorEotBaseUrl: String
        get() = getTenantUrl(AppPrefsKeys.SELF_SCAN_EOT_BASE_URL)

    fun setBelbeTorSeotBaseUrl(value: String) =
        putString(AppPrefsKeys.SELF_SCAN_SEOT_BASE_URL, value)

    val belbeTorSeotBaseUrl: String
        get() = getTenantUrl(AppPrefsKeys.SELF_SCAN_SEOT_BASE_URL)

    /**
     * Read raw, with no tenant composition, and this class has no setter for it.
     */
    val belbeTorPsBaseUrl: String
        get() = getString(AppPrefsKeys.SELF_SCAN_PS_BASE_URL)

    fun setSettingsLanguage(value: AppLanguages) =
        putString(AppPrefsKeys.SETTINGS_LANGUAGE, value.languageCode)

    val settingsLanguage: AppLanguages
        get() {
            // With nothing stored, the device locale's language code is handed to fromLanguage
            // instead.
            val languagesCode = getStringOrDefault(AppPrefsKeys.SETTINGS_LANGUAGE, Locale.getDefault().language)
            return AppLanguages.fromLanguage(languagesCode)
        }

    /**
     * An empty stored url comes back unchanged. A non-empty one is composed with urlTenantId only
     * when the build has tenant urls enabled; otherwise the stored string is returned as it is.
     */
    fun getTenantUrl(key: AppPrefsKeys): String {
        var url = getString(key)
        if (url.isNotEmpty() && AppBuildUtils.isTenantUrlEnabled()) {
            url = FullyQualifiedProperties.composeWithTenantId(url, urlTenantId)
        }
        return url
    }

    /**
     * "001" is the same fallback that urlTenantId returns when no tenant id is stored and the base
     * url is not its one listed development url.
     */
    val isNonDefaultTenant: Boolean
        get() = "001" != urlTenantId

    val isDefaultTenant: Boolean
        get() = "001" == urlTenantId

    val smdBaseUrl: String
        get() = getString(AppPrefsKeys.SMD_BASE_URL)

    fun setSmdBaseUrl(value: String) =
        putString(AppPrefsKeys.SMD_BASE_URL, value)

    val urlTenantId: String
        get() {
            // Reads BASE_URL raw rather than through baseUrl, because baseUrl goes through
            // getTenantUrl, which reads this property again and would recurse.
            var urlTenantId = getString(AppPrefsKeys.URL_TENANT_ID)
            // With no stored id, one development base url maps to "570" and every other base url
            // maps to "001". Calling clearUrlTenantId brings this fallback back.
            if (urlTenantId.isEmpty()) {
                urlTenantId =
                    if (getString(AppPrefsKeys.BASE_URL) == "http://10.7.19.86:8081/") "570" else "001"
            }
            return urlTenantId
        }

    fun setUrlTenantId(value: String) =
        putString(AppPrefsKeys.URL_TENANT_ID, value)

    val currencyFormat: CurrencyFormat?
        get() {
            // Gson yields null for an empty string, so an unset key (nothing stores one) reads as
            // the app's default format. So does a null passed to the setter, written as "null".
            val serializedCurrencyFormat = getString(AppPrefsKeys.CURRENCY_FORMAT)
            return gson.fromJson(
                serializedCurrencyFormat,
                CurrencyFormat::class.java
            ) ?: AmountFormatter.defaultFormat()
        }

    fun setCurrencyFormat(currencyFormat: CurrencyFormat?) =
        putString(AppPrefsKeys.CURRENCY_FORMAT, gson.toJson(currencyFormat))

    val successfulMelroRexVersionCountPair: Pair<String, Int>
        get() {
            val serializedVersionCountPair =
                getString(AppPrefsKeys.SUCCESSFUL_SHOPPING_TRIPS_VERSION_COUNT_PAIR)
            // Any non-empty stored string is parsed. An empty one gives a pair of an empty version
            // and a count of 0.
            return if ("" != serializedVersionCountPair) {
                // read as the stored types (a plain Pair would bring the count back as a Double)
                gson.fromJson(serializedVersionCountPair, object : com.google.gson.reflect.TypeToken<Pair<String, Int>>() {}.type)
            } else {
                Pair("", 0)
            }
        }

    fun setSuccessfulMelroRexVersionCountPair(value: Pair<String, Int>) =
        putString(
            AppPrefsKeys.SUCCESSFUL_SHOPPING_TRIPS_VERSION_COUNT_PAIR,
            gson.toJson(value)
        )

    val savedVersionName: String
        get() = getString(AppPrefsKeys.SAVED_VERSION_NAME)

    fun setSavedVersionName(value: String) =
        putString(AppPrefsKeys.SAVED_VERSION_NAME, value)

    val isRequestItemImages: Boolean
        get() = getBoolean(AppPrefsKeys.REQUEST_ITEM_IMAGES, true)

    fun setRequestItemImages(requestItemImages: Boolean) =
        putBoolean(AppPrefsKeys.REQUEST_ITEM_IMAGES, requestItemImages)

    val lastMelroRexTransactions: List<Transaction>
        get() {
            val transactionsAsJson = getString(AppPrefsKeys.LAST_SHOPPING_TRIPS_TRANSACTIONS)
            return if ("" != transactionsAsJson) {
                // TransactionListType keeps the element type at runtime, so Gson builds
                // Transaction objects rather than generic maps.
                gson.fromJson(transactionsAsJson, TransactionListType().type) as List<Transaction>
            } else {
                emptyList()
            }
        }

    fun setLastMelroRexTransactions(value: List<Transaction>) =
        putString(AppPrefsKeys.LAST_SHOPPING_TRIPS_TRANSACTIONS, gson.toJson(value))

    fun setLastSyncBusinessUnitName(value: String) =
        putString(AppPrefsKeys.LAST_SYNC_BUSINESS_UNIT_NAME, value)

    val uniqueDeviceId: String
        get() {
            val preferences = sharedPreferences
            val openAppVersion = AppPrefsKeys.UNIQUE_DEVICE_ID
            val hasUniqueDeviceId = preferences.contains(openAppVersion.keyName)
            var id = ""
            if (hasUniqueDeviceId) {
                id = getString(AppPrefsKeys.UNIQUE_DEVICE_ID)
            }
            // When no id is stored, or an empty one was stored, the ANDROID_ID secure setting is
            // read and persisted. Later reads then return the stored value without querying
            // Settings again.
            if (id.isEmpty()) {
                id = Settings.Secure.getString(App.getContext().contentResolver, "android_id")
                setUniqueDeviceId(id)
            }
            return id
        }

    fun setUniqueDeviceId(uniqueDeviceId: String?) =
        putString(AppPrefsKeys.UNIQUE_DEVICE_ID, uniqueDeviceId)

    /**
     * Returns 0 until a date is stored, and again after clearTransactionFilterStartDate removes
     * it. transactionFilterEndDate behaves the same way with its own clear method.
     */
    var transactionFilterStartDate: Long
        get() = getLong(AppPrefsKeys.TRANSACTION_FILTER_START_DATE, 0)
        set(date) = putLong(AppPrefsKeys.TRANSACTION_FILTER_START_DATE, date)

    fun clearTransactionFilterStartDate() =
        remove(AppPrefsKeys.TRANSACTION_FILTER_START_DATE)

    var transactionFilterEndDate: Long
        get() = getLong(AppPrefsKeys.TRANSACTION_FILTER_END_DATE, 0)
        set(date) = putLong(AppPrefsKeys.TRANSACTION_FILTER_END_DATE, date)

    fun clearTransactionFilterEndDate() =
        remove(AppPrefsKeys.TRANSACTION_FILTER_END_DATE)

    var transactionFilterTotalLeft: Double
        get() = getDouble(AppPrefsKeys.TRANSACTION_FILTER_TOTAL_LEFT, 0.0)
        set(value) = putDouble(AppPrefsKeys.TRANSACTION_FILTER_TOTAL_LEFT, value)

    var transactionFilterTotalRight: Double
        get() = getDouble(AppPrefsKeys.TRANSACTION_FILTER_TOTAL_RIGHT, 0.0)
        set(value) = putDouble(AppPrefsKeys.TRANSACTION_FILTER_TOTAL_RIGHT, value)

    val transactionFilterShopSelections: Map<String, Boolean>
        get() {
            val transactionsAsJson = getString(AppPrefsKeys.TRANSACTION_FILTER_SHOP_SELECTIONS)
            return if ("" != transactionsAsJson) {
                // A raw Map type is enough here, because Gson reads JSON object keys as strings
                // and true or false as Boolean. The cast is unchecked.
                gson.fromJson(transactionsAsJson, Map::class.java) as Map<String, Boolean>
            } else {
                emptyMap()
            }
        }

    fun setTransactionFilterShopSelections(value: Map<String, Boolean>) =
        putString(AppPrefsKeys.TRANSACTION_FILTER_SHOP_SELECTIONS, gson.toJson(value))

    /**
     * Removes both totals, so each total getter falls back to 0.0.
     */
    fun clearTransactionFilterTotals() {
        remove(AppPrefsKeys.TRANSACTION_FILTER_TOTAL_LEFT)
        remove(AppPrefsKeys.TRANSACTION_FILTER_TOTAL_RIGHT)
    }

    /**
     * Returns -1 while no timestamp is stored.
     */
    var backgroundTimestamp: Long
        get() = getLong(AppPrefsKeys.BACKGROUND_TIMESTAMP, -1)
        set(backgroundTimestamp) = putLong(AppPrefsKeys.BACKGROUND_TIMESTAMP, backgroundTimestamp)

    fun clearUrlTenantId() =
        remove(AppPrefsKeys.URL_TENANT_ID)

    /**
     * Resolves with assumeDefault false, so the result depends on isUsingUpdatedPceStructure.
     */
    val resolvedTenantId: String
        get() = resolveTenantId(false)

    fun resolveTenantId(assumeDefault: Boolean): String {
        // Derives the tenant id from the stored base url instead of the saved url tenant id.
        // The "701" tenant is only used when forced or with the updated PCE structure.
        if (!assumeDefault && !isUsingUpdatedPceStructure) {
            // With the old structure, the three listed base urls give "001" and any other stored
            // value gives "570".
            return when(getString(AppPrefsKeys.BASE_URL)) {
                "http://10.7.19.86:8080/",
                "https://app-test.shop-scan.example/",
                "https://app.shop-scan.example/" -> "001"
                else -> "570"
            }
        }
        // When forced, or with the updated structure, the first listed url still gives "001" and
        // the other two switch to "701". Any other value still gives "570".
        return when(getString(AppPrefsKeys.BASE_URL)) {
            "http://10.7.19.86:8080/" -> "001"
            "https://app-test.shop-scan.example/",
            "https://app.shop-scan.example/" -> "701"
            else -> "570"
        }
    }

    /**
     * Counts as updated for major version 5 or higher, or for major 4 with minor 32 or higher.
     * With the version string "4.29.7" used here, major is 4 and minor is 29, so the result is
     * false.
     */
    private val isUsingUpdatedPceStructure: Boolean
        get() {
            var fromVersionNumber = 0
            var minorVersionNumber = 0
            try {
                val versionName = "4.29.7"
                var s = versionName.split(".")
                if (s.isEmpty()) {
                    return false
                }
                fromVersionNumber = s[0].toInt()
                if (s.size >= 2) {
                    minorVersionNumber = s[1].toInt()
                }
            } catch (e: NumberFormatException) {
                // A part that is not a number leaves both counters as parsed so far, starting from
                // 0, and the comparison below still runs on them.
                AppLogger.error(
                    "AppBuildUtils.iAmUsingUpdatedPceStructure: " +
                        "version parsing error = ${e.message}"
                )
            }
            return fromVersionNumber >= 5 ||
                fromVersionNumber == 4 && minorVersionNumber >= 32
        }

    fun setBaseUrl(value: String) =
        putString(AppPrefsKeys.BASE_URL, value)

    fun clearSmdBaseUrl() =
        remove(AppPrefsKeys.SMD_BASE_URL)

    /**
     * Composed with the tenant id through getTenantUrl, while setBaseUrl stores the plain url.
     */
    val baseUrl: String
        get() = getTenantUrl(AppPrefsKeys.BASE_URL)

    /**
     * Appends the gateway path directly, so it relies on baseUrl ending in "/".
     */
    val apiGatewayBaseUrl: String
        get() = baseUrl + "coo-api-gateway/"

    val normalizedBaseUrl: String
        get() {
            var base = baseUrl
            // Only the two development urls are changed. A url ending in ":8080/" or ":8081/"
            // loses those six characters and gets "/" back.
            if (base == "http://10.7.19.86:8080/" || base == "http://10.7.19.86:8081/") {
                // Drops the port from the development urls
                base = base.substring(0, base.length - 6) + "/"
            }
            return base
        }

    fun setHapticFeedback(enabled: Boolean) =
        putBoolean(AppPrefsKeys.HAPTIC_FEEDBACK, enabled)

    val isHapticFeedbackEnabled: Boolean
        get() = getBoolean(AppPrefsKeys.HAPTIC_FEEDBACK, true)

    fun setAcousticFeedback(enabled: Boolean) =
        putBoolean(AppPrefsKeys.ACOUSTIC_FEEDBACK, enabled)

    val isAcousticFeedbackEnabled: Boolean
        get() = getBoolean(AppPrefsKeys.ACOUSTIC_FEEDBACK, true)

    fun setKeepScreenOn(enabled: Boolean) =
        putBoolean(AppPrefsKeys.KEEP_SCREEN_ON, enabled)

    val isKeepScreenOn: Boolean
        get() = getBoolean(AppPrefsKeys.KEEP_SCREEN_ON, true)

    fun setScannerChoice(choice: Int) =
        putInt(AppPrefsKeys.SCANNER_CHOICE, choice)

    /**
     * Returns 0 until a choice is saved; isScannerChoiceSaved tells an explicitly saved 0 apart
     * from this default.
     */
    val scannerChoice: Int
        get() = getInt(AppPrefsKeys.SCANNER_CHOICE, 0)

    fun setScannerChoiceSaved(isSaved: Boolean) =
        putBoolean(AppPrefsKeys.SCANNER_CHOICE_SAVED, isSaved)

    val isScannerChoiceSaved: Boolean
        get() = getBoolean(AppPrefsKeys.SCANNER_CHOICE_SAVED, false)

    fun setGlobalConfigCallFailed(isFailed: Boolean) =
        putBoolean(AppPrefsKeys.IS_GLOBAL_CONFIG_CALL_FAILED, isFailed)

    val isGlobalConfigCallFailed: Boolean
        get() = getBoolean(AppPrefsKeys.IS_GLOBAL_CONFIG_CALL_FAILED, false)

    fun setLocationPermissionDenied(isDenied: Boolean) =
        putBoolean(AppPrefsKeys.IS_LOCATION_PERMISSION_DENIED, isDenied)

    val isLocationPermissionDenied: Boolean
        get() = getBoolean(AppPrefsKeys.IS_LOCATION_PERMISSION_DENIED, false)

    fun setStoreFinderActivated(isActivated: Boolean) {
        putBoolean(AppPrefsKeys.STORE_FINDER_ACTIVATED, isActivated)
    }

    val isStoreFinderActivated: Boolean
        get() = getBoolean(AppPrefsKeys.STORE_FINDER_ACTIVATED, false)

    fun setStoreInfoFetched(isFetched: Boolean) {
        putBoolean(AppPrefsKeys.STORE_INFO_FETCHED, isFetched)
    }

    val isStoreInfoFetched: Boolean
        get() = getBoolean(AppPrefsKeys.STORE_INFO_FETCHED, false)

    val isMasterDataAvailable: Boolean
        get() = getBoolean(AppPrefsKeys.MASTER_DATA_AVAILABLE, false)

    fun setMasterDataAvailable(isAvailable: Boolean) =
        putBoolean(AppPrefsKeys.MASTER_DATA_AVAILABLE, isAvailable)

    // end region accessors

    internal class TransactionListType : TypeToken<List<Transaction>>()

}
