/*
 * Exposes one shared String setting keyed by the MERCHANDISE_GROUPS_YOGHURT global entry, whose
 * default value is turned into text with toString() when the singleton is built.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class MerchandiseGroupsYoghurtSetting extends ConfigValue<String> {

    public static final MerchandiseGroupsYoghurtSetting INSTANCE = new MerchandiseGroupsYoghurtSetting();

    private MerchandiseGroupsYoghurtSetting() {
        super(GlobalConfigServiceType.MERCHANDISE_GROUPS_YOGHURT.getTypeName(),
                        GlobalConfigServiceType.MERCHANDISE_GROUPS_YOGHURT.getDefaultValue().toString(), String.class, null);
    }

}
