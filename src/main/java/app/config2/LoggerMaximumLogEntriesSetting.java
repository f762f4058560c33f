/*
 * Declares the single Long ConfigValue for LOGGER_MAXIMUM_LOG_ENTRIES, a global type; toLong
 * parses the default, so a Number is truncated and unreadable text becomes -1.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LoggerMaximumLogEntriesSetting extends ConfigValue<Long> {

    public static final LoggerMaximumLogEntriesSetting INSTANCE = new LoggerMaximumLogEntriesSetting();

    private LoggerMaximumLogEntriesSetting() {
        super(GlobalConfigServiceType.LOGGER_MAXIMUM_LOG_ENTRIES.getTypeName(), ConfigValueConverter.toLong(GlobalConfigServiceType.LOGGER_MAXIMUM_LOG_ENTRIES.getDefaultValue()), long.class);
    }

}
