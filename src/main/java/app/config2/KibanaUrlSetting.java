/*
 * Exposes one shared String ConfigValue keyed by its global config type name, using the type's
 * default value as plain toString text.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class KibanaUrlSetting extends ConfigValue<String> {

    public static final KibanaUrlSetting INSTANCE = new KibanaUrlSetting();

    private KibanaUrlSetting() {
        super(GlobalConfigServiceType.KIBANA_URL.getTypeName(), GlobalConfigServiceType.KIBANA_URL.getDefaultValue().toString(), String.class);
    }

}
