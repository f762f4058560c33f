/*
 * Holds the one Long ConfigValue keyed by the LOGGER_MINIMUM_LOG_ENTRIES global type, registering
 * long.class and a default converted by toLong with its -1 fallback.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LoggerMinimumLogEntriesSetting extends ConfigValue<Long> {

    public static final LoggerMinimumLogEntriesSetting INSTANCE = new LoggerMinimumLogEntriesSetting();

    private LoggerMinimumLogEntriesSetting() {
        super(GlobalConfigServiceType.LOGGER_MINIMUM_LOG_ENTRIES.getTypeName(), ConfigValueConverter.toLong(GlobalConfigServiceType.LOGGER_MINIMUM_LOG_ENTRIES.getDefaultValue()), long.class);
    }

}
