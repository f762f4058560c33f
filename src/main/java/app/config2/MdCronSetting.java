/*
 * Exposes one shared String setting keyed by the MD_CRON device entry, whose default value is
 * turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class MdCronSetting extends ConfigValue<String> {

    public static final MdCronSetting INSTANCE = new MdCronSetting();

    private MdCronSetting() {
        super(DeviceConfigServiceType.MD_CRON.getTypeName(),
                        DeviceConfigServiceType.MD_CRON.getDefaultValue().toString(), String.class, null);
    }

}
