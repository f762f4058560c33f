/*
 * Exposes one shared String setting keyed by the LINK_FAQ_FR global entry, whose default value is
 * turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkFaqFrSetting extends ConfigValue<String> {

    public static final LinkFaqFrSetting INSTANCE = new LinkFaqFrSetting();

    private LinkFaqFrSetting() {
        super(GlobalConfigServiceType.LINK_FAQ_FR.getTypeName(),
                        GlobalConfigServiceType.LINK_FAQ_FR.getDefaultValue().toString(), String.class, null);
    }

}
