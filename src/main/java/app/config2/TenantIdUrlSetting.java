/*
 * Exposes one shared String setting keyed by the TENANT_ID_URL device entry, whose default value
 * is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class TenantIdUrlSetting extends ConfigValue<String> {

    public static final TenantIdUrlSetting INSTANCE = new TenantIdUrlSetting();

    private TenantIdUrlSetting() {
        super(DeviceConfigServiceType.TENANT_ID_URL.getTypeName(),
                        DeviceConfigServiceType.TENANT_ID_URL.getDefaultValue().toString(), String.class, null);
    }

}
