/*
 * Supplies the sole String ConfigValue for the LINK_MORE_APPS_IT global type, built by a private
 * constructor with a toString default.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class MoreAppsLinkItSetting extends ConfigValue<String> {

    public static final MoreAppsLinkItSetting INSTANCE = new MoreAppsLinkItSetting();

    private MoreAppsLinkItSetting() {
        super(GlobalConfigServiceType.LINK_MORE_APPS_IT.getTypeName(), GlobalConfigServiceType.LINK_MORE_APPS_IT.getDefaultValue().toString(), String.class);
    }

}
