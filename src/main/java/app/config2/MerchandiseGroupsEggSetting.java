/*
 * Exposes one shared String setting keyed by the MERCHANDISE_GROUPS_EGG global entry, whose
 * default value is turned into text with toString() when the singleton is built.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class MerchandiseGroupsEggSetting extends ConfigValue<String> {

    public static final MerchandiseGroupsEggSetting INSTANCE = new MerchandiseGroupsEggSetting();

    private MerchandiseGroupsEggSetting() {
        super(GlobalConfigServiceType.MERCHANDISE_GROUPS_EGG.getTypeName(),
                        GlobalConfigServiceType.MERCHANDISE_GROUPS_EGG.getDefaultValue().toString(), String.class, null);
    }

}
