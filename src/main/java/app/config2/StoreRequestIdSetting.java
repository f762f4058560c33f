/*
 * Holds the only Integer ConfigValue for the STORE_REQUEST_ID global type, registering int.class
 * and a default parsed by toInt, which gives -1 on failure.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class StoreRequestIdSetting extends ConfigValue<Integer> {

    public static final StoreRequestIdSetting INSTANCE = new StoreRequestIdSetting();

    private StoreRequestIdSetting() {
        super(GlobalConfigServiceType.STORE_REQUEST_ID.getTypeName(), ConfigValueConverter.toInt(GlobalConfigServiceType.STORE_REQUEST_ID.getDefaultValue()), int.class);
    }

}
