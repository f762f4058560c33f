package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class MaxPieceLimitSetting extends ConfigValue<Double> {

    public static final MaxPieceLimitSetting INSTANCE = new MaxPieceLimitSetting();

    private MaxPieceLimitSetting() {
        super(StoreConfigServiceType.MAX_PIECE_LIMIT.getTypeName(),
                        ConfigValueConverter.toDouble(StoreConfigServiceType.MAX_PIECE_LIMIT.getDefaultValue()), double.class, null);
    }

}
