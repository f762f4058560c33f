/*
 * Exposes one shared String setting keyed by the LINK_DATA_PRIVACY_DE global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkDataPrivacyDeSetting extends ConfigValue<String> {

    public static final LinkDataPrivacyDeSetting INSTANCE = new LinkDataPrivacyDeSetting();

    private LinkDataPrivacyDeSetting() {
        super(GlobalConfigServiceType.LINK_DATA_PRIVACY_DE.getTypeName(),
                        GlobalConfigServiceType.LINK_DATA_PRIVACY_DE.getDefaultValue().toString(), String.class, null);
    }

}
