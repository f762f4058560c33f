/*
 * Declares the single Boolean ConfigValue for the CACHE_DETAIL_JSON global type, converting its
 * default through toBoolean and registering boolean.class as the value type.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class CacheDetailJsonSetting extends ConfigValue<Boolean> {

    public static final CacheDetailJsonSetting INSTANCE = new CacheDetailJsonSetting();

    private CacheDetailJsonSetting() {
        super(GlobalConfigServiceType.CACHE_DETAIL_JSON.getTypeName(), ConfigValueConverter.toBoolean(GlobalConfigServiceType.CACHE_DETAIL_JSON.getDefaultValue()), boolean.class);
    }

}
