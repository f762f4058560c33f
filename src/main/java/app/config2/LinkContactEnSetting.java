/*
 * Exposes one shared String setting keyed by the LINK_CONTACT_EN global entry, whose default value
 * is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkContactEnSetting extends ConfigValue<String> {

    public static final LinkContactEnSetting INSTANCE = new LinkContactEnSetting();

    private LinkContactEnSetting() {
        super(GlobalConfigServiceType.LINK_CONTACT_EN.getTypeName(),
                        GlobalConfigServiceType.LINK_CONTACT_EN.getDefaultValue().toString(), String.class, null);
    }

}
