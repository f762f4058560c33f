/*
 * Exposes one shared String setting keyed by the LINK_DATA_PRIVACY_EN global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkDataPrivacyEnSetting extends ConfigValue<String> {

    public static final LinkDataPrivacyEnSetting INSTANCE = new LinkDataPrivacyEnSetting();

    private LinkDataPrivacyEnSetting() {
        super(GlobalConfigServiceType.LINK_DATA_PRIVACY_EN.getTypeName(),
                        GlobalConfigServiceType.LINK_DATA_PRIVACY_EN.getDefaultValue().toString(), String.class, null);
    }

}
