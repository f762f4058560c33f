/*
 * Each constant ties a dotted key string to a typed default and the ConfigServiceClassType naming
 * that type, read back through three getters. Defaults are stored as Object, so an entry's literal
 * must box to the type its classType names: L suffix for LONG, plain int for INT, a decimal for
 * DOUBLE. The enum offers no reverse lookup by typeName, so finding a constant from a served key
 * needs a pass over values().
 */
package com.mimetec.ssc.domain.models.configservice;

/** The settings of the global configuration (config service, loaded by the splash screen). Key as served, default, value type. */
public enum GlobalConfigServiceType {
    /**
     * Whole-number counts are INT, so these defaults box to Integer; writing 30L here would
     * produce a Long under an INT label.
     */
    APP_REMINDER_PASSED_DAYS("self-scanning-global.appReminderPassedDays", 30, ConfigServiceClassType.INT),
    APP_REMINDER_SUCCESSFUL_SHOPPING_COUNT("self-scanning-global.appReminderSuccessfulShoppingCount", 3, ConfigServiceClassType.INT),
    CACHE_DETAIL_JSON("self-scanning-global.cacheDetailJson", false, ConfigServiceClassType.BOOLEAN),
    CHECK_WALLET_PAYMENT_METHODS("self-scanning-global.checkWalletPaymentMethods", false, ConfigServiceClassType.BOOLEAN),
    /**
     * The two recovery timeouts, 7200L here and 900L further down, are both LONG; nothing in the
     * enum ties one to the other.
     */
    CONDITIONAL_RECOVERY_TIMEOUT("self-scanning-global.conditionalRecoveryTimeout", 7200L, ConfigServiceClassType.LONG),
    COOP_APP_URL("self-scanning-global.coopAppUrl", "", ConfigServiceClassType.STRING),
    COOP_COUP_STORE("self-scanning-global.coopCoupStore", "", ConfigServiceClassType.STRING),
    DEV_ENV_TOKEN_REQUEST_TIMEOUT("self-scanning-global.devEnvTokenRequestTimeout", 30000L, ConfigServiceClassType.LONG),
    EMPLOYEE_VALTEVO_MARK("self-scanning-global.employeeValtevoMark", "", ConfigServiceClassType.STRING),
    END_OF_TRIP_CALL_TIMEOUT("self-scanning-global.endOfTripCallTimeout", 60000L, ConfigServiceClassType.LONG),
    /**
     * Kept as the STRING "0000" so its leading zeros survive; as an INT it would collapse to 0.
     */
    GLOBAL_DEFAULT_BUSINESS_UNIT("self-scanning-global.globalDefaultBusinessUnit", "0000", ConfigServiceClassType.STRING),
    KIBANA_PASSWORD("self-scanning-global.kibanaPassword", "", ConfigServiceClassType.STRING),
    KIBANA_URL("self-scanning-global.kibanaUrl", "", ConfigServiceClassType.STRING),
    KIBANA_USER("self-scanning-global.kibanaUser", "", ConfigServiceClassType.STRING),
    /**
     * A STRING entry, so any list it holds is encoded inside a single text value.
     */
    LABELS_KEY_VALUE_LIST("self-scanning-global.labelsKeyValueList", "", ConfigServiceClassType.STRING),
    /**
     * Each link family has one constant per language suffix, De, En, Fr and It, so a new language
     * means one more constant in every family.
     */
    LINK_CONTACT_DE("self-scanning-global.linkContactDe", "", ConfigServiceClassType.STRING),
    LINK_CONTACT_EN("self-scanning-global.linkContactEn", "", ConfigServiceClassType.STRING),
    LINK_CONTACT_FR("self-scanning-global.linkContactFr", "", ConfigServiceClassType.STRING),
    LINK_CONTACT_IT("self-scanning-global.linkContactIt", "", ConfigServiceClassType.STRING),
    LINK_DATA_PRIVACY_DE("self-scanning-global.linkDataPrivacyDe", "", ConfigServiceClassType.STRING),
    LINK_DATA_PRIVACY_EN("self-scanning-global.linkDataPrivacyEn", "", ConfigServiceClassType.STRING),
    LINK_DATA_PRIVACY_FR("self-scanning-global.linkDataPrivacyFr", "", ConfigServiceClassType.STRING),
    LINK_DATA_PRIVACY_IT("self-scanning-global.linkDataPrivacyIt", "", ConfigServiceClassType.STRING),
    LINK_FAQ_DE("self-scanning-global.linkFaqDe", "", ConfigServiceClassType.STRING),
    LINK_FAQ_EN("self-scanning-global.linkFaqEn", "", ConfigServiceClassType.STRING),
    LINK_FAQ_FR("self-scanning-global.linkFaqFr", "", ConfigServiceClassType.STRING),
    LINK_FAQ_IT("self-scanning-global.linkFaqIt", "", ConfigServiceClassType.STRING),
    LINK_LICENSE_AGREEMENT_DE("self-scanning-global.linkLicenseAgreementDe", "", ConfigServiceClassType.STRING),
    LINK_LICENSE_AGREEMENT_EN("self-scanning-global.linkLicenseAgreementEn", "", ConfigServiceClassType.STRING),
    LINK_LICENSE_AGREEMENT_FR("self-scanning-global.linkLicenseAgreementFr", "", ConfigServiceClassType.STRING),
    LINK_LICENSE_AGREEMENT_IT("self-scanning-global.linkLicenseAgreementIt", "", ConfigServiceClassType.STRING),
    LINK_MORE_APPS_DE("self-scanning-global.linkMoreAppsDe", "", ConfigServiceClassType.STRING),
    LINK_MORE_APPS_EN("self-scanning-global.linkMoreAppsEn", "", ConfigServiceClassType.STRING),
    LINK_MORE_APPS_FR("self-scanning-global.linkMoreAppsFr", "", ConfigServiceClassType.STRING),
    LINK_MORE_APPS_IT("self-scanning-global.linkMoreAppsIt", "", ConfigServiceClassType.STRING),
    /**
     * The enum does not relate maximum and minimum; their defaults, 500 and 50, keep the minimum
     * below the maximum.
     */
    LOGGER_MAXIMUM_LOG_ENTRIES("self-scanning-global.loggerMaximumLogEntries", 500L, ConfigServiceClassType.LONG),
    LOGGER_MINIMUM_LOG_ENTRIES("self-scanning-global.loggerMinimumLogEntries", 50L, ConfigServiceClassType.LONG),
    LOGGER_UPLOAD_INTERVAL("self-scanning-global.loggerUploadInterval", 300L, ConfigServiceClassType.LONG),
    MANUAL_SCAN_INPUT("self-scanning-global.manualScanInput", true, ConfigServiceClassType.BOOLEAN),
    /**
     * The decimal 1.3 boxes to Double as DOUBLE requires; a whole-number literal here would box to
     * Integer.
     */
    MAX_TEXT_SIZE("self-scanning-global.maxTextSize", 1.3, ConfigServiceClassType.DOUBLE),
    MERCHANDISE_GROUPS_EGG("self-scanning-global.merchandiseGroupsEgg", "", ConfigServiceClassType.STRING),
    MERCHANDISE_GROUPS_YOGHURT("self-scanning-global.merchandiseGroupsYoghurt", "", ConfigServiceClassType.STRING),
    ONBOARDING_MERCHANT_ID("self-scanning-global.onboardingMerchantId", "", ConfigServiceClassType.STRING),
    PASSABENE_PAYMENT_ENABLED("self-scanning-global.passabenePaymentEnabled", false, ConfigServiceClassType.BOOLEAN),
    PAYMENT_SECURE_SIGN("self-scanning-global.paymentSecureSign", "", ConfigServiceClassType.STRING),
    PAYMENT_SIGN_METHOD("self-scanning-global.paymentSignMethod", "SHA-256", ConfigServiceClassType.STRING),
    PROD_CAS_URL("self-scanning-global.prodCasUrl", "", ConfigServiceClassType.STRING),
    RECEIPTS_APP_ID("self-scanning-global.receiptsAppId", "", ConfigServiceClassType.STRING),
    /**
     * INT, so only whole totals can be expressed, e.g. 500 but not 500.5.
     */
    RECEIPT_MAX_PAYMENT_TOTAL("self-scanning-global.receiptMaxPaymentTotal", 500, ConfigServiceClassType.INT),
    RECEIPT_MAX_TIME_FRAME("self-scanning-global.receiptMaxTimeFrame", 90, ConfigServiceClassType.INT),
    /**
     * The string "2", not a number, so whatever reads it gets text.
     */
    SCALE_RECEIPT_PREFIX("self-scanning-global.scaleReceiptPrefix", "2", ConfigServiceClassType.STRING),
    SCALE_REGISTRATION_TIMEOUT("self-scanning-global.scaleRegistrationTimeout", 30L, ConfigServiceClassType.LONG),
    SCANNER_TIMEOUT_SECONDS("self-scanning-global.scannerTimeoutSeconds", 30L, ConfigServiceClassType.LONG),
    /**
     * An INT count, boxing to Integer like the other counts here.
     */
    STORE_CONFIG_DOWNLOAD_AUTOMATIC_REPETITIONS("self-scanning-global.storeConfigDownloadAutomaticRepetitions", 3, ConfigServiceClassType.INT),
    STORE_DAYS_TO_SHOW_VALUE("self-scanning-global.storeDaysToShowValue", 7, ConfigServiceClassType.INT),
    /**
     * Written 20000.0 so it boxes to Double; 20000 would give Integer under a DOUBLE label.
     */
    STORE_DISTANCE_VALUE("self-scanning-global.storeDistanceValue", 20000.0, ConfigServiceClassType.DOUBLE),
    STORE_REQUEST_ID("self-scanning-global.storeRequestId", 10, ConfigServiceClassType.INT),
    STORE_SEARCH_LIMIT("self-scanning-global.storeSearchLimit", 10, ConfigServiceClassType.INT),
    STORE_SEARCH_TYPE("self-scanning-global.storeSearchType", "", ConfigServiceClassType.STRING),
    TEST_CAS_URL("self-scanning-global.testCasUrl", "", ConfigServiceClassType.STRING),
    /**
     * Declared INT with 5, unlike the LONG timeouts around it, so its default boxes to Integer,
     * not Long.
     */
    TIMEOUT_AUTOMATIC_REGISTER_MULTIPACK("self-scanning-global.timeoutAutomaticRegisterMultipack", 5, ConfigServiceClassType.INT),
    TWINT_PAYMENT_ENABLED("self-scanning-global.twintPaymentEnabled", false, ConfigServiceClassType.BOOLEAN),
    UNCONDITIONAL_RECOVERY_TIMEOUT("self-scanning-global.unconditionalRecoveryTimeout", 900L, ConfigServiceClassType.LONG);

    /**
     * Final and set once per constant when the enum class initializes.
     */
    private final String typeName;
    private final Object defaultValue;
    private final ConfigServiceClassType classType;

    GlobalConfigServiceType(String typeName, Object defaultValue, ConfigServiceClassType classType) {
        this.typeName = typeName;
        this.defaultValue = defaultValue;
        this.classType = classType;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * The default is a String, Boolean or boxed number, all immutable, so callers cannot change it
     * through this reference.
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    public ConfigServiceClassType getClassType() {
        return classType;
    }
}
