/*
 * Holds the single String ConfigValue keyed by LINK_MORE_APPS_DE among the global types, with the
 * default value stored as toString text.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class MoreAppsLinkDeSetting extends ConfigValue<String> {

    public static final MoreAppsLinkDeSetting INSTANCE = new MoreAppsLinkDeSetting();

    private MoreAppsLinkDeSetting() {
        super(GlobalConfigServiceType.LINK_MORE_APPS_DE.getTypeName(), GlobalConfigServiceType.LINK_MORE_APPS_DE.getDefaultValue().toString(), String.class);
    }

}
