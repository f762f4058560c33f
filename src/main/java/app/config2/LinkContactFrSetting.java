/*
 * Exposes one shared String setting keyed by the LINK_CONTACT_FR global entry, whose default value
 * is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkContactFrSetting extends ConfigValue<String> {

    public static final LinkContactFrSetting INSTANCE = new LinkContactFrSetting();

    private LinkContactFrSetting() {
        super(GlobalConfigServiceType.LINK_CONTACT_FR.getTypeName(),
                        GlobalConfigServiceType.LINK_CONTACT_FR.getDefaultValue().toString(), String.class, null);
    }

}
