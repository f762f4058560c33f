/*
 * Exposes one shared Integer ConfigValue under the APP_REMINDER_SUCCESSFUL_SHOPPING_COUNT global
 * type name; the private constructor prevents other instances, and toInt turns an unparsable
 * default into -1.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class AppReminderSuccessfulShoppingCountSetting extends ConfigValue<Integer> {

    public static final AppReminderSuccessfulShoppingCountSetting INSTANCE = new AppReminderSuccessfulShoppingCountSetting();

    private AppReminderSuccessfulShoppingCountSetting() {
        super(GlobalConfigServiceType.APP_REMINDER_SUCCESSFUL_SHOPPING_COUNT.getTypeName(), ConfigValueConverter.toInt(GlobalConfigServiceType.APP_REMINDER_SUCCESSFUL_SHOPPING_COUNT.getDefaultValue()), int.class);
    }

}
