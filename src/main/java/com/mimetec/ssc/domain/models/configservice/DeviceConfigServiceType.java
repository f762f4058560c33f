/*
 * Each constant pairs a dotted key string with a default and a ConfigServiceClassType, read back
 * through three getters; the set of device settings is exactly the constant list, so a new setting
 * means a new constant.
 */
package com.mimetec.ssc.domain.models.configservice;

/** The settings of this device (written by the configuration screen). Key as served, default, value type. */
public enum DeviceConfigServiceType {
    /**
     * Defaults are held as Object, so the literal decides the boxed type: 30000L gives Long for a
     * LONG entry and false gives Boolean; a plain 30000 would box to Integer and fail a cast to
     * Long.
     */
    BASE_CALL_TIMEOUT("self-scanning-device.baseCallTimeout", 30000L, ConfigServiceClassType.LONG),
    CONFIG_SERVICE_OPOS_URL("self-scanning-device.configServiceOposUrl", "", ConfigServiceClassType.STRING),
    CONFIG_SERVICE_PASSWORD("self-scanning-device.configServicePassword", "", ConfigServiceClassType.STRING),
    CONFIG_SERVICE_USER("self-scanning-device.configServiceUser", "", ConfigServiceClassType.STRING),
    CONFIG_SERVICE_V12_URL("self-scanning-device.configServiceV12Url", "", ConfigServiceClassType.STRING),
    EMULATOR_TENANT_ID("self-scanning-device.emulatorTenantId", "001", ConfigServiceClassType.STRING),
    MD_CRON("self-scanning-device.mdCron", "0 0 3 * * ?", ConfigServiceClassType.STRING),
    /**
     * Its default 20000L is below BASE_CALL_TIMEOUT's 30000L; the enum itself does not relate the
     * two.
     */
    RECALCULATE_CALL_TIMEOUT("self-scanning-device.recalculateCallTimeout", 20000L, ConfigServiceClassType.LONG),
    TENANT_ID_URL("self-scanning-device.tenantIdUrl", "", ConfigServiceClassType.STRING),
    USE_LOCAL_BARCODES("self-scanning-device.useLocalBarcodes", false, ConfigServiceClassType.BOOLEAN),
    USE_LOCAL_CONFIG("self-scanning-device.useLocalConfig", false, ConfigServiceClassType.BOOLEAN);

    private final String typeName;
    private final Object defaultValue;
    private final ConfigServiceClassType classType;

    DeviceConfigServiceType(String typeName, Object defaultValue, ConfigServiceClassType classType) {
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
