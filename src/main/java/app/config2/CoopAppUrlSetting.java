/*
 * Declares the single String ConfigValue for the COOP_APP_URL global type; its default is taken
 * with toString rather than a converter.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class CoopAppUrlSetting extends ConfigValue<String> {

    public static final CoopAppUrlSetting INSTANCE = new CoopAppUrlSetting();

    private CoopAppUrlSetting() {
        super(GlobalConfigServiceType.COOP_APP_URL.getTypeName(), GlobalConfigServiceType.COOP_APP_URL.getDefaultValue().toString(), String.class);
    }

}
