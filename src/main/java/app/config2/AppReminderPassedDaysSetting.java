/*
 * Holds the single Integer ConfigValue for the APP_REMINDER_PASSED_DAYS global type, with its
 * default parsed by ConfigValueConverter.toInt, which yields -1 when parsing fails.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class AppReminderPassedDaysSetting extends ConfigValue<Integer> {

    public static final AppReminderPassedDaysSetting INSTANCE = new AppReminderPassedDaysSetting();

    private AppReminderPassedDaysSetting() {
        super(GlobalConfigServiceType.APP_REMINDER_PASSED_DAYS.getTypeName(), ConfigValueConverter.toInt(GlobalConfigServiceType.APP_REMINDER_PASSED_DAYS.getDefaultValue()), int.class);
    }

}
