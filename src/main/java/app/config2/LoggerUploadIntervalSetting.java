/*
 * Provides the sole Long ConfigValue for the LOGGER_UPLOAD_INTERVAL global type, its default
 * parsed by toLong so that "600" becomes 600 and "abc" becomes -1.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LoggerUploadIntervalSetting extends ConfigValue<Long> {

    public static final LoggerUploadIntervalSetting INSTANCE = new LoggerUploadIntervalSetting();

    private LoggerUploadIntervalSetting() {
        super(GlobalConfigServiceType.LOGGER_UPLOAD_INTERVAL.getTypeName(), ConfigValueConverter.toLong(GlobalConfigServiceType.LOGGER_UPLOAD_INTERVAL.getDefaultValue()), long.class);
    }

}
