/*
 * Exposes one shared String setting keyed by the LINK_CONTACT_IT global entry, whose default value
 * is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LinkContactItSetting extends ConfigValue<String> {

    public static final LinkContactItSetting INSTANCE = new LinkContactItSetting();

    private LinkContactItSetting() {
        super(GlobalConfigServiceType.LINK_CONTACT_IT.getTypeName(),
                        GlobalConfigServiceType.LINK_CONTACT_IT.getDefaultValue().toString(), String.class, null);
    }

}
