/*
 * Exposes one shared String setting keyed by the LINK_CONTACT_DE global entry, whose default value
 * is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkContactDeSetting extends ConfigValue<String> {

    public static final LinkContactDeSetting INSTANCE = new LinkContactDeSetting();

    private LinkContactDeSetting() {
        super(GlobalConfigServiceType.LINK_CONTACT_DE.getTypeName(),
                        GlobalConfigServiceType.LINK_CONTACT_DE.getDefaultValue().toString(), String.class, null);
    }

}
