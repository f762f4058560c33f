/*
 * Provides the only String ConfigValue for the LINK_MORE_APPS_EN global type, passing String.class
 * and the type's default turned into text.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class MoreAppsLinkEnSetting extends ConfigValue<String> {

    public static final MoreAppsLinkEnSetting INSTANCE = new MoreAppsLinkEnSetting();

    private MoreAppsLinkEnSetting() {
        super(GlobalConfigServiceType.LINK_MORE_APPS_EN.getTypeName(), GlobalConfigServiceType.LINK_MORE_APPS_EN.getDefaultValue().toString(), String.class);
    }

}
