/*
 * Holds the only Boolean ConfigValue keyed by the CONFIRM_REDUCE_QUANTITY store type, whose
 * default is read by toBoolean, so a Number default becomes false.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class ConfirmReduceQuantitySetting extends ConfigValue<Boolean> {

    public static final ConfirmReduceQuantitySetting INSTANCE = new ConfirmReduceQuantitySetting();

    private ConfirmReduceQuantitySetting() {
        super(StoreConfigServiceType.CONFIRM_REDUCE_QUANTITY.getTypeName(), ConfigValueConverter.toBoolean(StoreConfigServiceType.CONFIRM_REDUCE_QUANTITY.getDefaultValue()), boolean.class);
    }

}
