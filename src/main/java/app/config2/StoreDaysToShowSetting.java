/*
 * Exposes the single Integer ConfigValue for STORE_DAYS_TO_SHOW_VALUE from the global types, its
 * default converted by toInt with -1 as the failure value.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class StoreDaysToShowSetting extends ConfigValue<Integer> {

    public static final StoreDaysToShowSetting INSTANCE = new StoreDaysToShowSetting();

    private StoreDaysToShowSetting() {
        super(GlobalConfigServiceType.STORE_DAYS_TO_SHOW_VALUE.getTypeName(), ConfigValueConverter.toInt(GlobalConfigServiceType.STORE_DAYS_TO_SHOW_VALUE.getDefaultValue()), int.class);
    }

}
