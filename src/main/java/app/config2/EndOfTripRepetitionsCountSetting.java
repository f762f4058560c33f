/*
 * Provides the only Integer ConfigValue keyed by the END_OF_TRIP_AUTOMATICALLY_REPETITIONS_COUNT
 * store type; the private constructor and INSTANCE field make it a singleton, and toInt parses its
 * default.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class EndOfTripRepetitionsCountSetting extends ConfigValue<Integer> {

    public static final EndOfTripRepetitionsCountSetting INSTANCE = new EndOfTripRepetitionsCountSetting();

    private EndOfTripRepetitionsCountSetting() {
        super(StoreConfigServiceType.END_OF_TRIP_AUTOMATICALLY_REPETITIONS_COUNT.getTypeName(), ConfigValueConverter.toInt(StoreConfigServiceType.END_OF_TRIP_AUTOMATICALLY_REPETITIONS_COUNT.getDefaultValue()), int.class);
    }

}
