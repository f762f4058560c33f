/*
 * Supplies the sole Integer ConfigValue keyed by the global
 * STORE_CONFIG_DOWNLOAD_AUTOMATIC_REPETITIONS type; toInt converts the default, truncating a
 * fractional Number and giving -1 for unreadable text.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class DownloadAutomaticRepetitionsSetting extends ConfigValue<Integer> {

    public static final DownloadAutomaticRepetitionsSetting INSTANCE = new DownloadAutomaticRepetitionsSetting();

    private DownloadAutomaticRepetitionsSetting() {
        super(GlobalConfigServiceType.STORE_CONFIG_DOWNLOAD_AUTOMATIC_REPETITIONS.getTypeName(), ConfigValueConverter.toInt(GlobalConfigServiceType.STORE_CONFIG_DOWNLOAD_AUTOMATIC_REPETITIONS.getDefaultValue()), int.class);
    }

}
