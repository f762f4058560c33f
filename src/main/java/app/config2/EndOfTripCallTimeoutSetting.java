/*
 * Holds the single Long ConfigValue for the END_OF_TRIP_CALL_TIMEOUT global type, its default
 * converted by toLong, so text such as "abc" becomes -1.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class EndOfTripCallTimeoutSetting extends ConfigValue<Long> {

    public static final EndOfTripCallTimeoutSetting INSTANCE = new EndOfTripCallTimeoutSetting();

    private EndOfTripCallTimeoutSetting() {
        super(GlobalConfigServiceType.END_OF_TRIP_CALL_TIMEOUT.getTypeName(), ConfigValueConverter.toLong(GlobalConfigServiceType.END_OF_TRIP_CALL_TIMEOUT.getDefaultValue()), long.class);
    }

}
