/*
 * Single String setting whose key and default come from the KIBANA_USER entry of
 * GlobalConfigServiceType, built once through INSTANCE when the class loads.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class KibanaUserSetting extends ConfigValue<String> {

    public static final KibanaUserSetting INSTANCE = new KibanaUserSetting();

    private KibanaUserSetting() {
        // The default becomes text through toString(), so the enum must supply a non-null value.
        super(GlobalConfigServiceType.KIBANA_USER.getTypeName(), GlobalConfigServiceType.KIBANA_USER.getDefaultValue().toString(), String.class);
    }

}
