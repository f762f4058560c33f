/*
 * Declares the single String ConfigValue for its global config type, passing String.class and that
 * type's default value as toString text, with no converter involved.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class KibanaPasswordSetting extends ConfigValue<String> {

    public static final KibanaPasswordSetting INSTANCE = new KibanaPasswordSetting();

    private KibanaPasswordSetting() {
        super(GlobalConfigServiceType.KIBANA_PASSWORD.getTypeName(), GlobalConfigServiceType.KIBANA_PASSWORD.getDefaultValue().toString(), String.class);
    }

}
