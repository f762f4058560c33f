/*
 * Exposes one Long ConfigValue keyed by the MASTER_DATA_SYNC_TIMEOUT_MILLIS store type; its
 * default passes through toLong, which truncates fractional numbers and returns -1 for unreadable
 * text.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class MasterDataSyncTimeoutSetting extends ConfigValue<Long> {

    public static final MasterDataSyncTimeoutSetting INSTANCE = new MasterDataSyncTimeoutSetting();

    private MasterDataSyncTimeoutSetting() {
        super(StoreConfigServiceType.MASTER_DATA_SYNC_TIMEOUT_MILLIS.getTypeName(), ConfigValueConverter.toLong(StoreConfigServiceType.MASTER_DATA_SYNC_TIMEOUT_MILLIS.getDefaultValue()), long.class);
    }

}
