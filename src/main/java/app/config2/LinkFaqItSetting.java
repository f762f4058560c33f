/*
 * Exposes one shared String setting keyed by the LINK_FAQ_IT global entry, whose default value is
 * turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkFaqItSetting extends ConfigValue<String> {

    public static final LinkFaqItSetting INSTANCE = new LinkFaqItSetting();

    private LinkFaqItSetting() {
        super(GlobalConfigServiceType.LINK_FAQ_IT.getTypeName(),
                        GlobalConfigServiceType.LINK_FAQ_IT.getDefaultValue().toString(), String.class, null);
    }

}
