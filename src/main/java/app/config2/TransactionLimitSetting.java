package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class TransactionLimitSetting extends ConfigValue<Double> {

    public static final TransactionLimitSetting INSTANCE = new TransactionLimitSetting();

    private TransactionLimitSetting() {
        super(StoreConfigServiceType.TRANSACTION_LIMIT.getTypeName(), ConfigValueConverter.toDouble(StoreConfigServiceType.TRANSACTION_LIMIT.getDefaultValue()), double.class);
    }

}
