/*
 * Exposes one shared String setting keyed by the EMULATOR_TENANT_ID device entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class EmulatorTenantIdSetting extends ConfigValue<String> {

    public static final EmulatorTenantIdSetting INSTANCE = new EmulatorTenantIdSetting();

    private EmulatorTenantIdSetting() {
        super(DeviceConfigServiceType.EMULATOR_TENANT_ID.getTypeName(),
                        DeviceConfigServiceType.EMULATOR_TENANT_ID.getDefaultValue().toString(), String.class, null);
    }

}
