/*
 * Exposes the shared String ConfigValue for GLOBAL_DEFAULT_BUSINESS_UNIT; the default is
 * stringified directly, so whatever object the enum holds is stored as its toString text.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class DefaultBusinessUnitSetting extends ConfigValue<String> {

    public static final DefaultBusinessUnitSetting INSTANCE = new DefaultBusinessUnitSetting();

    private DefaultBusinessUnitSetting() {
        super(GlobalConfigServiceType.GLOBAL_DEFAULT_BUSINESS_UNIT.getTypeName(), GlobalConfigServiceType.GLOBAL_DEFAULT_BUSINESS_UNIT.getDefaultValue().toString(), String.class);
    }

}
