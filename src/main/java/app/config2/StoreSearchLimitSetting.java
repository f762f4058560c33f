/*
 * Single Integer setting for STORE_SEARCH_LIMIT; its default is turned into a number by
 * ConfigValueConverter.toInt, and its value class is primitive int.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class StoreSearchLimitSetting extends ConfigValue<Integer> {

    public static final StoreSearchLimitSetting INSTANCE = new StoreSearchLimitSetting();

    private StoreSearchLimitSetting() {
        super(GlobalConfigServiceType.STORE_SEARCH_LIMIT.getTypeName(), ConfigValueConverter.toInt(GlobalConfigServiceType.STORE_SEARCH_LIMIT.getDefaultValue()), int.class);
    }

}
