/*
 * Exposes one shared boolean setting whose key and default come from the PASSABENE_PAYMENT_STORE
 * store entry, with the default converted through ConfigValueConverter.toBoolean before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class PassabenePaymentStoreSetting extends ConfigValue<Boolean> {

    public static final PassabenePaymentStoreSetting INSTANCE = new PassabenePaymentStoreSetting();

    private PassabenePaymentStoreSetting() {
        super(StoreConfigServiceType.PASSABENE_PAYMENT_STORE.getTypeName(),
                        ConfigValueConverter.toBoolean(StoreConfigServiceType.PASSABENE_PAYMENT_STORE.getDefaultValue()), boolean.class, null);
    }

}
