/*
 * Exposes one shared String setting keyed by the LINK_DATA_PRIVACY_IT global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkDataPrivacyItSetting extends ConfigValue<String> {

    public static final LinkDataPrivacyItSetting INSTANCE = new LinkDataPrivacyItSetting();

    private LinkDataPrivacyItSetting() {
        super(GlobalConfigServiceType.LINK_DATA_PRIVACY_IT.getTypeName(),
                        GlobalConfigServiceType.LINK_DATA_PRIVACY_IT.getDefaultValue().toString(), String.class, null);
    }

}
