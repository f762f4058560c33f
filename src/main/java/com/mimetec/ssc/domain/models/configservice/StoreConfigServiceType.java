/*
 * Each constant ties one per-store setting key to the default used for it and to the
 * ConfigServiceClassType its value has, and the three getters expose them. The default's boxed
 * Java type follows its literal and lines up with the class type: false gives Boolean for BOOLEAN,
 * 3 gives Integer for INT, 60000L gives Long for LONG, 99.0 gives Double for DOUBLE, and a string
 * literal gives String for STRING.
 */
package com.mimetec.ssc.domain.models.configservice;

/** The settings of the store configuration (config service, per store). Key as served, default, value type. */
public enum StoreConfigServiceType {
    ALWAYS_ACTIVE_SUBTOTAL_PROMOTION("self-scanning-store.alwaysActiveSubtotalPromotion", false, ConfigServiceClassType.BOOLEAN),
    CONFIRM_REDUCE_QUANTITY("self-scanning-store.confirmReduceQuantity", true, ConfigServiceClassType.BOOLEAN),
    END_OF_TRIP_AUTOMATICALLY_REPETITIONS_COUNT("self-scanning-store.endOfTripAutomaticallyRepetitionsCount", 3, ConfigServiceClassType.INT),
    /**
     * The L suffix matters: without it the literal would box to Integer, while the constant
     * declares LONG.
     */
    MASTER_DATA_SYNC_TIMEOUT_MILLIS("self-scanning-store.masterDataSyncTimeoutMillis", 60000L, ConfigServiceClassType.LONG),
    MAX_AUDIT_EVENT_LIST_CONTENT_LIMIT("self-scanning-store.maxAuditEventListContentLimit", 100, ConfigServiceClassType.INT),
    MAX_DEPOSIT_ASSOCIATION_LIMIT("self-scanning-store.maxDepositAssociationLimit", 20, ConfigServiceClassType.INT),
    MAX_LINE_ITEM_AUDIT_EVENT_LIST_CONTENT_LIMIT("self-scanning-store.maxLineItemAuditEventListContentLimit", 100, ConfigServiceClassType.INT),
    MAX_LINE_ITEM_AUDIT_EVENT_LIST_LIMIT("self-scanning-store.maxLineItemAuditEventListLimit", 100, ConfigServiceClassType.INT),
    MAX_LINE_ITEM_LIST_LIMIT("self-scanning-store.maxLineItemListLimit", 200, ConfigServiceClassType.INT),
    /**
     * Written as 99.0 rather than 99 so the boxed default is a Double, matching DOUBLE.
     */
    MAX_PIECE_LIMIT("self-scanning-store.maxPieceLimit", 99.0, ConfigServiceClassType.DOUBLE),
    PASSABENE_PAYMENT_STORE("self-scanning-store.passabenePaymentStore", false, ConfigServiceClassType.BOOLEAN),
    PAYMENT_INIT_PENDING_TIMEOUT("self-scanning-store.paymentInitPendingTimeout", 60000L, ConfigServiceClassType.LONG),
    PAYMENT_INIT_RESCAN_TIMEOUT("self-scanning-store.paymentInitRescanTimeout", 30000L, ConfigServiceClassType.LONG),
    PAYMENT_INIT_TIMEOUT("self-scanning-store.paymentInitTimeout", 30000L, ConfigServiceClassType.LONG),
    PAYMENT_MAX_RETRY("self-scanning-store.paymentMaxRetry", 3, ConfigServiceClassType.INT),
    PAYMENT_MERCHANT_ID_3D("self-scanning-store.paymentMerchantId3d", "", ConfigServiceClassType.STRING),
    PAYMENT_MERCHANT_ID_DEFAULT("self-scanning-store.paymentMerchantIdDefault", "", ConfigServiceClassType.STRING),
    PAYMENT_THRESHOLD_AMOUNT_3D_SECURE("self-scanning-store.paymentThresholdAmount3dSecure", 100.0, ConfigServiceClassType.DOUBLE),
    PAYMENT_WAITING_TIMEOUT("self-scanning-store.paymentWaitingTimeout", 60000L, ConfigServiceClassType.LONG),
    QUANTITY_ACCUMULATION("self-scanning-store.quantityAccumulation", true, ConfigServiceClassType.BOOLEAN),
    RECALCULATION_CALL_TIMEOUT_MILLIS("self-scanning-store.recalculationCallTimeoutMillis", 20000L, ConfigServiceClassType.LONG),
    TRANSACTION_LIMIT("self-scanning-store.transactionLimit", 1000.0, ConfigServiceClassType.DOUBLE);

    /**
     * The key exactly as served, for example "self-scanning-store.paymentMaxRetry" for
     * PAYMENT_MAX_RETRY.
     */
    private final String typeName;
    /**
     * Declared as Object so one field can hold every kind of default; a reader must cast to the
     * boxed type that classType names.
     */
    private final Object defaultValue;
    private final ConfigServiceClassType classType;

    /**
     * Enum constructors are implicitly private, so the three values are fixed once per constant
     * when the enum class is initialised.
     */
    StoreConfigServiceType(String typeName, Object defaultValue, ConfigServiceClassType classType) {
        this.typeName = typeName;
        this.defaultValue = defaultValue;
        this.classType = classType;
    }

    public String getTypeName() {
        return typeName;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public ConfigServiceClassType getClassType() {
        return classType;
    }
}
