/*
 * Provides the sole Long ConfigValue keyed by the RECALCULATION_CALL_TIMEOUT_MILLIS store type,
 * with a default parsed by toLong, so a Double like 1500.7 becomes 1500.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class RecalculationCallTimeoutSetting extends ConfigValue<Long> {

    public static final RecalculationCallTimeoutSetting INSTANCE = new RecalculationCallTimeoutSetting();

    private RecalculationCallTimeoutSetting() {
        super(StoreConfigServiceType.RECALCULATION_CALL_TIMEOUT_MILLIS.getTypeName(), ConfigValueConverter.toLong(StoreConfigServiceType.RECALCULATION_CALL_TIMEOUT_MILLIS.getDefaultValue()), long.class);
    }

}
