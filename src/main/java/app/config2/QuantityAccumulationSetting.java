/*
 * Declares the single Boolean ConfigValue for the QUANTITY_ACCUMULATION store type; its default is
 * read by toBoolean, where a Number such as 1 becomes false.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class QuantityAccumulationSetting extends ConfigValue<Boolean> {

    public static final QuantityAccumulationSetting INSTANCE = new QuantityAccumulationSetting();

    private QuantityAccumulationSetting() {
        super(StoreConfigServiceType.QUANTITY_ACCUMULATION.getTypeName(), ConfigValueConverter.toBoolean(StoreConfigServiceType.QUANTITY_ACCUMULATION.getDefaultValue()), boolean.class);
    }

}
