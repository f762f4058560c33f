/*
 * Exposes one shared String setting keyed by the LINK_FAQ_DE global entry, whose default value is
 * turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkFaqDeSetting extends ConfigValue<String> {

    public static final LinkFaqDeSetting INSTANCE = new LinkFaqDeSetting();

    private LinkFaqDeSetting() {
        super(GlobalConfigServiceType.LINK_FAQ_DE.getTypeName(),
                        GlobalConfigServiceType.LINK_FAQ_DE.getDefaultValue().toString(), String.class, null);
    }

}
