/*
 * Enumerates named preference keys, each binding a category from AppPrefsKeyType to the literal
 * string that getKeyName returns. The category lets callers treat keys in groups, while the string
 * is the key's actual identifier. The Java constant name plays no part in either value, so
 * renaming a constant leaves its string unchanged, and editing a string gives the key a new
 * identity. Every category except UNKNOWN is used by at least one constant, and all key strings
 * are distinct, so no two constants resolve to the same name.
 */
package com.mimetec.ssc.presentation.util.appprefs;

public enum AppPrefsKeys {
    /**
     * Every constant from here down to START_OF_TRIP_RETRY carries COMMON. The blank lines and
     * banner comments only group the source; the category comes solely from the first constructor
     * argument.
     */
    MASTER_DATA_AVAILABLE(AppPrefsKeyType.COMMON, "masterDataAvailable"),
    LAST_SYNC_BUSINESS_UNIT_NAME(AppPrefsKeyType.COMMON, "lastSyncBusinessUnitName"),
    STORE_INFO_FETCHED(AppPrefsKeyType.COMMON, "storeInfoFetched"),
    STORE_INFO_REQUESTED(AppPrefsKeyType.COMMON, "storeInfoReqeusted"),
    SERIALIZED_DEVICE_UNLOCK_REQUEST(AppPrefsKeyType.COMMON, "serializedDeviceUnlockRequest"),
    BACKGROUND_TIMESTAMP(AppPrefsKeyType.COMMON, "backgroundTimestamp"),
    BASE_URL(AppPrefsKeyType.COMMON, "baseUrl"),
    URL_TENANT_ID(AppPrefsKeyType.COMMON, "urlTenantId"),
    FIRST_APP_START(AppPrefsKeyType.COMMON, "firstAppStart"),
    /**
     * The wording of the four self-scan URL key strings differs from their constant names, so any
     * lookup by string must use the literal here, not the constant name.
     */
    SELF_SCAN_SEOT_BASE_URL(AppPrefsKeyType.COMMON, "belbeTorSEOTBaseUrl"),
    SELF_SCAN_GLOBAL_BASE_URL(AppPrefsKeyType.COMMON, "belbeTorGlobalBaseUrl"),
    SELF_SCAN_EOT_BASE_URL(AppPrefsKeyType.COMMON, "belbeTorEOTBaseUrl"),
    SELF_SCAN_PS_BASE_URL(AppPrefsKeyType.COMMON, "belbeTorPSBaseURL"),
    PCE_BASE_URL(AppPrefsKeyType.COMMON, "pceBaseUrl"),
    SMD_BASE_URL(AppPrefsKeyType.COMMON, "smdBaseUrl"),
    CONFIG_SERVICE_BASE_URL(AppPrefsKeyType.COMMON, "configServiceBaseUrl"),
    CONFIG_SERVICE_BARCODE_BASE_URL(AppPrefsKeyType.COMMON, "configServiceBarcodeBaseUrl"),

    SETTINGS_LANGUAGE(AppPrefsKeyType.COMMON, "settingsLanguage"),
    HAPTIC_FEEDBACK(AppPrefsKeyType.COMMON, "hapticFeedback"),
    ACOUSTIC_FEEDBACK(AppPrefsKeyType.COMMON, "acousticFeedback"),
    KEEP_SCREEN_ON(AppPrefsKeyType.COMMON, "keepScreenOn"),
    REQUEST_ITEM_IMAGES(AppPrefsKeyType.COMMON, "requestItemImages"),

    UNIQUE_DEVICE_ID(AppPrefsKeyType.COMMON, "unique_device_id"),
    SAVED_VERSION_NAME(AppPrefsKeyType.COMMON, "savedVersionName"),
    /**
     * This key and the filter keys below use short generic strings such as transactions, startDate
     * and endDate. These do not clash with any other key string here, and a new key must avoid
     * them too.
     */
    LAST_SHOPPING_TRIPS_TRANSACTIONS(AppPrefsKeyType.COMMON, "transactions"),
    TRANSACTION_FILTER_START_DATE(AppPrefsKeyType.COMMON, "startDate"),
    TRANSACTION_FILTER_END_DATE(AppPrefsKeyType.COMMON, "endDate"),
    TRANSACTION_FILTER_TOTAL_LEFT(AppPrefsKeyType.COMMON, "totalLeft"),
    TRANSACTION_FILTER_TOTAL_RIGHT(AppPrefsKeyType.COMMON, "totalRight"),
    TRANSACTION_FILTER_SHOP_SELECTIONS(AppPrefsKeyType.COMMON, "shopSelections"),
    LAST_REQUEST_WAS_REDIRECTED(AppPrefsKeyType.COMMON, "lastRequestWasRedirected"),

    CORRECT_PROFILE_APPLIED(AppPrefsKeyType.COMMON, "correctProfileApplied"),
    EMULATOR_TENANT_ID(AppPrefsKeyType.COMMON, "emulatorTenantId"),

    SUCCESSFUL_SHOPPING_TRIPS_VERSION_COUNT_PAIR(AppPrefsKeyType.COMMON, "successfulMelroRexVersionCountPair"),
    APP_REVIEW_SHOWN_FOR_VERSION(AppPrefsKeyType.COMMON, "appReviewShownForVersion"),

    STORE_FINDER_ACTIVATED(AppPrefsKeyType.COMMON, "storeFinderActivated"),
    IS_LOCATION_PERMISSION_DENIED(AppPrefsKeyType.COMMON, "isLocationPermissionDenied"),
    IS_GLOBAL_CONFIG_CALL_FAILED(AppPrefsKeyType.COMMON, "isGlobalConfigCallFailed"),

    // To know if the user has manually changed the scanner.
    SCANNER_CHOICE(AppPrefsKeyType.COMMON, "scannerChoice"),
    SCANNER_CHOICE_SAVED(AppPrefsKeyType.COMMON, "scannerChoiceSaved"),
    ENVIRONMENT_PENDING(AppPrefsKeyType.COMMON, "environmentPending"),
    START_OF_TRIP_RETRY(AppPrefsKeyType.COMMON, "startOfTripRetry"),

    //===== MASTER DATA ======
    DIFFERENCE_IN_TRANSPORT_OBJECT_TO_DOWNLOAD_DB(AppPrefsKeyType.MASTER_DATA, "differenceInTransportObjectToDownloadDB"),
    /**
     * These keys hold master-data sync bookkeeping. DAILY_FULL_SYNC and DAILY_FULL_SYNC_DONE are
     * filed under MASTER_DATA, while the related timestamp and delay keys further down are filed
     * under CONFIG.
     */
    LAST_SEQ_ID(AppPrefsKeyType.MASTER_DATA, "lastSequenceId"),
    LAST_SYNCHRONIZATION_TIMESTAMP(AppPrefsKeyType.MASTER_DATA, "lastSynchronizationTimestamp"),
    DAILY_FULL_SYNC(AppPrefsKeyType.MASTER_DATA, "dailyFullSync"),
    DAILY_FULL_SYNC_DONE(AppPrefsKeyType.MASTER_DATA, "dailyFullSyncDone"),
    IS_MASTER_DATA_SYNC_POSTPONED(AppPrefsKeyType.MASTER_DATA, "isMasterDataSyncPostponed"),
    MAX_AMOUNT_IN_ANSWER(AppPrefsKeyType.MASTER_DATA, "maxAmountInAnswer"),
    LAST_SERVER_STATE(AppPrefsKeyType.MASTER_DATA, "lastServerState"),


    //===== STORE ======
    SERIALIZED_RETAIL_STORE(AppPrefsKeyType.STORE, "serializedRetailStore"),
    SELECTED_STORE_ID(AppPrefsKeyType.STORE, "selectedStoreId"),
    LAST_SELECTED_STORE_ID(AppPrefsKeyType.STORE, "lastSelectedStoreId"),
    STORE_INFO_REQUEST_IN_PROGRESS(AppPrefsKeyType.STORE, "storeInfoRequestInProgress"),

    //===== USER ======
    TRANSACTION_EXTRA_INFORMATION(AppPrefsKeyType.USER, "transaction_extra_information"),
    /**
     * Token keys come in value and validity pairs, all under USER, so handling the USER category
     * as a group covers both tokens and their validities together.
     */
    ACCESS_TOKEN(AppPrefsKeyType.USER, "accessToken"),
    ACCESS_TOKEN_VALIDITY(AppPrefsKeyType.USER, "accessTokenValidity"),
    REFRESH_TOKEN(AppPrefsKeyType.USER, "refreshToken"),
    REFRESH_TOKEN_VALIDITY(AppPrefsKeyType.USER, "refreshTokenValidity"),


    CREDENTIALS(AppPrefsKeyType.USER, "credentials"),
    SERIALIZED_CUSTOMER(AppPrefsKeyType.USER, "serializedCustomer"),
    CUSTOMER_CARD_ID(AppPrefsKeyType.USER, "customerCardID"),
    CUSTOMER_RALNORIO_ID(AppPrefsKeyType.USER, "customerRalnorioID"),
    CARD_IDENTIFIER(AppPrefsKeyType.USER, "cardIdentifier"),
    EMPLOYEE_CARD_STATE_ACTIVE(AppPrefsKeyType.USER, "employeeCardStateActive"),
    EMPLOYEE_REBATE(AppPrefsKeyType.USER, "employeeRebate"),
    RESTORABLE_CUSTOMER(AppPrefsKeyType.USER, "restorableCustomer"),

    /**
     * Payment keys use USER_PAYMENT rather than USER, which keeps them separable from the other
     * customer keys when categories are handled one at a time.
     */
    PAYMENT_CARD_LIST(AppPrefsKeyType.USER_PAYMENT, "passabenePaymentCardList"),
    PAYMENT_PIN(AppPrefsKeyType.USER_PAYMENT, "paymentPin"),
    PAYMENT_STATE(AppPrefsKeyType.USER_PAYMENT, "paymentState"),
    PAYMENT_FACEID_ALLOWED(AppPrefsKeyType.USER_PAYMENT, "paymentFaceidAllowed"),
    PAYMENT_CHOSEN_METHOD(AppPrefsKeyType.USER_PAYMENT, "paymentChosenMethod"),

    //===== Config ======
    CONFIG_SERVICE_BARCODE_RULES(AppPrefsKeyType.CONFIG, "configServiceBarcodeRules"),
    /**
     * The string dailySyncTimestamp leaves out the word Full that appears in the constant name,
     * and the delay key below does the same.
     */
    DAILY_FULL_SYNC_TIMESTAMP(AppPrefsKeyType.CONFIG, "dailySyncTimestamp"),
    DAILY_FULL_SYNC_DELAY(AppPrefsKeyType.CONFIG, "dailySyncDelay"),


    //===== BASKET ======
    SERIALIZED_BASKET(AppPrefsKeyType.BASKET, "serializedBasket"),
    /**
     * Unlike the other key strings, this one starts with an upper-case letter; getKeyName returns
     * it exactly as written.
     */
    SERIALIZED_SELF_SCANNING_TRANSACTION(AppPrefsKeyType.BASKET, "SelfScanningTransaction"),
    LAST_ACTION_TIMESTAMP(AppPrefsKeyType.BASKET, "lastActionTimestamp"),
    SERIALIZED_VOIDED_ITEMS(AppPrefsKeyType.BASKET, "serializedVoidedItems"),
    REPEATED_TRANSFER(AppPrefsKeyType.BASKET, "repeatedTransfer"),
    SHOPPING_TRIP_ACTIVE(AppPrefsKeyType.BASKET, "shoppingTripActive"),
    CURRENCY_FORMAT(AppPrefsKeyType.BASKET, "currencyFormat"),
    USER_SELECTED_PAYMENT(AppPrefsKeyType.BASKET, "userSelectedPayment"),
    COMMUNICATION_ERROR(AppPrefsKeyType.BASKET, "communicationError"),
    LAST_PCE_RESPONSE(AppPrefsKeyType.BASKET, "lastPceResponse"),


    //===== LOGGER ======
    LOGGER_LOG_ENTRIES_COUNT(AppPrefsKeyType.LOGGER, "logEntriesCount"),
    PREVIOUS_LOG_LEVEL(AppPrefsKeyType.LOGGER, "previousLogLevel"),
    PREVIOUS_LOG_ENABLED(AppPrefsKeyType.LOGGER, "previousLogEnabled"),

    //===== END OF TRIP ======
    SCANNED_EOT_BARCODE(AppPrefsKeyType.END_OF_TRIP, "scannedEoTBarcode"),
    /**
     * PAYSTATION_CODE_ENABLED and MOBILE_PAYMENT_SELECTED extend the strings of PAYSTATION_CODE
     * and MOBILE_PAYMENT, but each is a separate key with its own value.
     */
    PAYSTATION_CODE(AppPrefsKeyType.END_OF_TRIP, "paystationCode"),
    PAYSTATION_CODE_ENABLED(AppPrefsKeyType.END_OF_TRIP, "paystationCodeEnabled"),
    MOBILE_PAYMENT_SELECTED(AppPrefsKeyType.END_OF_TRIP, "mobilePaymentSelected"),
    CHECKOUT_IN_PROGRESS(AppPrefsKeyType.END_OF_TRIP, "checkoutInProgress"),
    /**
     * The semicolon ends the constant list. A new key goes before it and must supply both a
     * category and a string, because the only constructor takes exactly these two.
     */
    MOBILE_PAYMENT(AppPrefsKeyType.END_OF_TRIP, "mobilePayment");

    /**
     * Returns the string given at declaration, never the constant name; for example, BASE_URL
     * yields baseUrl and LAST_SHOPPING_TRIPS_TRANSACTIONS yields transactions.
     */
    public final String getKeyName() {
        return keyName;
    }

    /**
     * Returns the category fixed at declaration; no constant here returns UNKNOWN.
     */
    public final AppPrefsKeyType getKeyType() {
        return keyType;
    }

    /**
     * Both fields are final and set once in the constructor, so a key's category and string cannot
     * change while the app runs.
     */
    private final AppPrefsKeyType keyType;
    private final String keyName;

    AppPrefsKeys(AppPrefsKeyType keyType, String keyName) {
        this.keyType = keyType;
        this.keyName = keyName;
    }
}
