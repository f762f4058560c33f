/*
 * Wraps SharedPreferences through AppPrefs' typed getters and putters, each value under an
 * AppPrefsKeys entry, and adds the trip's own values. Objects are stored as JSON: Gson handles the
 * transaction, the price-engine response and the employee rebate, and the extra information uses
 * its own toJson3 and fromJson3. Reads parse on every access and fall back to null or an empty
 * default when the stored string is empty. The employee-card setters read the extra information,
 * change some fields and write the whole object back. Keys marked BASKET make up the trip and are
 * cleared together by resetTrip, while store config values are cleared by resetStoreConfig.
 */
package com.mimetec.ssc.presentation.util

import android.content.SharedPreferences
import app.prefs.AppPrefs
import com.google.gson.Gson
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeyType
import com.mimetec.ssc.presentation.util.appprefs.AppPrefsKeys
import app.saleitem.PceTransaction
import app.transaction2.TransactionExtraInformation
import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType
import trip.AuthToken
import trip.SelfScanningTransaction
import app.config2.ConfigValue
import app.config2.PassabenePaymentEnabledSetting
import app.config2.PassabenePaymentStoreSetting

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

    /**
     * This is written by the environment prompt, and the getter above reads false while nothing is
     * stored.
     */
    fun setEnvironmentPending(pending: Boolean) = putBoolean(AppPrefsKeys.ENVIRONMENT_PENDING, pending)

    /**
     * Reads false until a trip start stores true.
     */
    val isShoppingTripActive: Boolean
        get() = getBoolean(AppPrefsKeys.SHOPPING_TRIP_ACTIVE, false)

    fun setShoppingTripActive(active: Boolean) = putBoolean(AppPrefsKeys.SHOPPING_TRIP_ACTIVE, active)

    /** The login's token: its expiry (epoch seconds), the customer's card number and id, the card identifier of both. */
    fun setTokenExpiry(exp: String) = putString(AppPrefsKeys.ACCESS_TOKEN_VALIDITY, exp)

    /**
     * Stores under the customer-card key, which getFirstPart and customerAccount read back.
     */
    fun setRalnorioNumber(number: String?) = putString(AppPrefsKeys.CUSTOMER_CARD_ID, number)

    /**
     * getSecondPart reads this value back.
     */
    fun setRalnorioId(id: String?) = putString(AppPrefsKeys.CUSTOMER_RALNORIO_ID, id)

    /**
     * customerAccount treats an empty result here as no card.
     */
    fun getFirstPart(): String = getString(AppPrefsKeys.CUSTOMER_CARD_ID)

    fun getSecondPart(): String = getString(AppPrefsKeys.CUSTOMER_RALNORIO_ID)

    fun setCardIdentifier(id: String) = putString(AppPrefsKeys.CARD_IDENTIFIER, id)

    /**
     * The whole token is stored as Gson JSON. isCustomerCardEnabled only checks that this string
     * is non-empty.
     */
    fun setAuthToken(customer: AuthToken) = putString(AppPrefsKeys.SERIALIZED_CUSTOMER, gson.toJson(customer))

    val isEmployeeCardActive: Boolean
        get() = getBoolean(AppPrefsKeys.EMPLOYEE_CARD_STATE_ACTIVE, false)

    fun setEmployeeCardActive(active: Boolean) = putBoolean(AppPrefsKeys.EMPLOYEE_CARD_STATE_ACTIVE, active)

    /** Sets the employee-card flags (allowed / used at end of trip) in the stored extra information. */
    fun updateEmployeeCardState(allow: Boolean, use: Boolean) = transactionExtraInfo.let {
        // transactionExtraInfo parses a fresh object on each read, so the change lasts only
        // because the next line writes it back. Fields not set here keep their stored values.
        it.allowEmployeeCardAtEoT = allow; it.useEmployeeCardAtEoT = use
        putString(AppPrefsKeys.TRANSACTION_EXTRA_INFORMATION, it.toJson3())
    }

    /** Stores the employee card this device was given (employee number, digital card number). */
    fun setEmployeeCard(employeeNumber: String, digitalCardNumber: String) = transactionExtraInfo.let {
        it.employeeNumber = employeeNumber; it.digitalEmployeeCardNumber = digitalCardNumber
        putString(AppPrefsKeys.TRANSACTION_EXTRA_INFORMATION, it.toJson3())
    }

    fun removeEmployeeCard() = transactionExtraInfo.let {
        // The card is cleared by writing empty strings, so the extra information stays stored with
        // its other fields.
        it.employeeNumber = ""; it.digitalEmployeeCardNumber = ""
        putString(AppPrefsKeys.TRANSACTION_EXTRA_INFORMATION, it.toJson3())
    }

    fun setRepeatedTransfer(repeated: Boolean) = putBoolean(AppPrefsKeys.REPEATED_TRANSFER, repeated)

    /**
     * Removes the key itself, so its reads fall back to their defaults.
     */
    fun clearPaymentTransactionState() = remove(AppPrefsKeys.MOBILE_PAYMENT)

    /**
     * Uses the same key that configServiceBarcodeRules writes.
     */
    fun saveBarcodeRules(rules: String) = putString(AppPrefsKeys.CONFIG_SERVICE_BARCODE_RULES, rules)

    /** Drops every downloaded store config value, so the defaults apply until the next download. */
    fun resetStoreConfig() = sharedPreferences.edit().apply { StoreConfigServiceType.values().forEach { remove(it.typeName) } }.apply()

    /** Epoch seconds of the user's last action in the running trip, 0 when none. */
    var lastActionTimestamp: Long
        get() = getLong(AppPrefsKeys.LAST_ACTION_TIMESTAMP, 0)
        set(value) = putLong(AppPrefsKeys.LAST_ACTION_TIMESTAMP, value)

    /** Drops the running trip: every basket value. */
    fun resetTrip() {
        // One editor collects every removal, so apply commits them together in a single edit.
        val editor = sharedPreferences.edit()
        for (key in AppPrefsKeys.values()) {
            // Only BASKET keys are removed, so login, config and other keys survive the end of a
            // trip.
            if (key.keyType == AppPrefsKeyType.BASKET) editor.remove(key.keyName)
        }
        editor.apply()
    }

    /** The running trip as stored (a SelfScanningTransaction's JSON), empty when none. */
    fun getSelfScanningTransaction(): String = getString(AppPrefsKeys.SERIALIZED_SELF_SCANNING_TRANSACTION)

    /**
     * Takes raw JSON; saveCurrentTransaction is the typed way in.
     */
    fun setSelfScanningTransaction(json: String) = putString(AppPrefsKeys.SERIALIZED_SELF_SCANNING_TRANSACTION, json)

    /** The store checked in to, as stored (a BusinessUnit's JSON), empty when none. */
    fun getBusinessUnit(): String = serializedRetailStore

    /**
     * The app-config URL of the store checked in to (the config service's address of this app's files for the store,
     * barcode rules among them), null before a store's config is set.
     */
    fun getAppConfig(): String? = getStringOrDefault(AppPrefsKeys.CONFIG_SERVICE_BARCODE_BASE_URL, null)

    fun setAppConfigUrl(url: String) = setConfigServiceBarcodeBaseUrl(url)

    /** The basket's lines and its voided lines as stored (a PersistedItems' JSON), empty when none. */
    var persistedItems: String
        get() = getString(AppPrefsKeys.SERIALIZED_BASKET)
        set(value) = putString(AppPrefsKeys.SERIALIZED_BASKET, value)

    var persistedVoidedItems: String
        get() = getString(AppPrefsKeys.SERIALIZED_VOIDED_ITEMS)
        set(value) = putString(AppPrefsKeys.SERIALIZED_VOIDED_ITEMS, value)

    /** The customer's card as the login stored it: active while a card number is stored. */
    class CustomerAccount(val isActive: Boolean, val cardNumber: String)

    /**
     * Example: a stored card number of "" gives an inactive account with an empty number, while
     * any non-empty text makes the account active.
     */
    val customerAccount: CustomerAccount
        get() = getFirstPart().let { CustomerAccount(it.isNotEmpty(), it) }

    /** The customer card counts as enabled while a logged-in customer is stored. */
    val isCustomerCardEnabled: Boolean
        get() = getString(AppPrefsKeys.SERIALIZED_CUSTOMER).isNotEmpty()

    /** The last price-engine response of the running trip (read by the rebate overview), null when none. */
    var pceTransaction: PceTransaction?
        get() = getString(AppPrefsKeys.LAST_PCE_RESPONSE).ifEmpty { null }?.let { gson.fromJson(it, PceTransaction::class.java) }
        set(value) = putString(AppPrefsKeys.LAST_PCE_RESPONSE, value?.let { gson.toJson(it) })

    /** The running trip's transaction, parsed from [getSelfScanningTransaction]; null when none. */
    val currentTransaction: SelfScanningTransaction?
        get() = getSelfScanningTransaction().ifEmpty { null }?.let { gson.fromJson(it, SelfScanningTransaction::class.java) }

    /**
     * Overwrites the running trip with the whole transaction as Gson JSON, which
     * currentTransaction parses back.
     */
    fun saveCurrentTransaction(transaction: SelfScanningTransaction) = setSelfScanningTransaction(gson.toJson(transaction))

    /** The app's extra transaction information (employee card and number among it), empty when none stored. */
    val transactionExtraInfo: TransactionExtraInformation
        get() = getString(AppPrefsKeys.TRANSACTION_EXTRA_INFORMATION).ifEmpty { null }
            ?.let { TransactionExtraInformation.fromJson3(it) } ?: TransactionExtraInformation.createEmpty()

    /** The employee rebate the customer switched on or off in the rebate overview (off until switched on). */
    class EmployeeRebate(private val id: String?, private val active: Boolean) {
        fun getId(): String? = id
        fun isActive(): Boolean = active
    }

    /**
     * An empty string falls back to EmployeeRebate(null, false) rather than null, so callers
     * always get an object.
     */
    fun getEmployeeRebate(): EmployeeRebate = getString(AppPrefsKeys.EMPLOYEE_REBATE).ifEmpty { null }
        ?.let { gson.fromJson(it, EmployeeRebate::class.java) } ?: EmployeeRebate(null, false)

    /**
     * Both fields go into one JSON object that getEmployeeRebate reads back into a new instance.
     */
    fun setEmployeeRebate(id: String?, active: Boolean) = putString(AppPrefsKeys.EMPLOYEE_REBATE, gson.toJson(EmployeeRebate(id, active)))

    /** The end-of-trip QR scanned while the basket was open, replayed after a store change; empty when none. */
    var scannedEotBarcode: String
        get() = getString(AppPrefsKeys.SCANNED_EOT_BARCODE)
        set(value) = putString(AppPrefsKeys.SCANNED_EOT_BARCODE, value)

    /**
     * Reads false until set.
     */
    var isPaystationCodeEnabled: Boolean
        get() = getBoolean(AppPrefsKeys.PAYSTATION_CODE_ENABLED, false)
        set(value) = putBoolean(AppPrefsKeys.PAYSTATION_CODE_ENABLED, value)

    /** The customer chose to pay in the app (pay station) rather than at a cash desk. */
    var isMobilePayment: Boolean
        get() = getBoolean(AppPrefsKeys.MOBILE_PAYMENT_SELECTED, false)
        set(value) = putBoolean(AppPrefsKeys.MOBILE_PAYMENT_SELECTED, value)

    /**
     * Reads false until set.
     */
    var isCheckoutInProgress: Boolean
        get() = getBoolean(AppPrefsKeys.CHECKOUT_IN_PROGRESS, false)
        set(value) = putBoolean(AppPrefsKeys.CHECKOUT_IN_PROGRESS, value)

    /** The store's barcode rules as the config service sent them (JSON); empty when none. */
    var configServiceBarcodeRules: String
        get() = getString(AppPrefsKeys.CONFIG_SERVICE_BARCODE_RULES)
        set(value) = putString(AppPrefsKeys.CONFIG_SERVICE_BARCODE_RULES, value)

    /**
     * Reads and writes the base class's scanner choice; hasScanMode reports whether any choice was
     * saved.
     */
    var scanMode: Int
        get() = scannerChoice
        set(value) { setScannerChoice(value) }

    fun hasScanMode(): Boolean = isScannerChoiceSaved

    /**
     * In-app payment: off in the config or store -> DISABLED; blocked for the customer by the login token's payment
     * status -> BLOCKED; no Google Pay and no card -> NOT_AVAILABLE.
     */
    fun getPaymentPossibility(isGooglePayReady: Boolean): PaymentState = when {
        // The checks run in order and the first match wins. A null config value counts as off, so
        // an unset setting gives DISABLED even for a customer with cards.
        ConfigValue.get(PassabenePaymentEnabledSetting.INSTANCE) != true || ConfigValue.get(PassabenePaymentStoreSetting.INSTANCE) != true -> PaymentState.DISABLED
        // Only an explicit false blocks. A missing customer or a null status moves on to the next
        // check.
        getCustomer()?.paymentStatus == false -> PaymentState.BLOCKED
        // Example: with payment enabled, the customer not blocked, Google Pay not ready and a null
        // or empty card list, the result is NOT_AVAILABLE. One stored card, or Google Pay ready,
        // gives SUCCESS.
        !isGooglePayReady && getPaymentCards().isNullOrEmpty() -> PaymentState.NOT_AVAILABLE
        else -> PaymentState.SUCCESS
    }
}
