/*
 * Exposes one shared String setting keyed by the LINK_DATA_PRIVACY_FR global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkDataPrivacyFrSetting extends ConfigValue<String> {

    public static final LinkDataPrivacyFrSetting INSTANCE = new LinkDataPrivacyFrSetting();

    private LinkDataPrivacyFrSetting() {
        super(GlobalConfigServiceType.LINK_DATA_PRIVACY_FR.getTypeName(),
                        GlobalConfigServiceType.LINK_DATA_PRIVACY_FR.getDefaultValue().toString(), String.class, null);
    }

}
