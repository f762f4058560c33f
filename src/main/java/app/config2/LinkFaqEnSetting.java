/*
 * Exposes one shared String setting keyed by the LINK_FAQ_EN global entry, whose default value is
 * turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkFaqEnSetting extends ConfigValue<String> {

    public static final LinkFaqEnSetting INSTANCE = new LinkFaqEnSetting();

    private LinkFaqEnSetting() {
        super(GlobalConfigServiceType.LINK_FAQ_EN.getTypeName(),
                        GlobalConfigServiceType.LINK_FAQ_EN.getDefaultValue().toString(), String.class, null);
    }

}
