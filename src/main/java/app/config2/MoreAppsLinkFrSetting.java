/*
 * Declares one shared String ConfigValue under LINK_MORE_APPS_FR from the global types; toString
 * of the default serves as its fallback value.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class MoreAppsLinkFrSetting extends ConfigValue<String> {

    public static final MoreAppsLinkFrSetting INSTANCE = new MoreAppsLinkFrSetting();

    private MoreAppsLinkFrSetting() {
        super(GlobalConfigServiceType.LINK_MORE_APPS_FR.getTypeName(), GlobalConfigServiceType.LINK_MORE_APPS_FR.getDefaultValue().toString(), String.class);
    }

}
