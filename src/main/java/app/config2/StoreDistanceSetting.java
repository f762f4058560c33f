package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class StoreDistanceSetting extends ConfigValue<Double> {

    public static final StoreDistanceSetting INSTANCE = new StoreDistanceSetting();

    private StoreDistanceSetting() {
        super(GlobalConfigServiceType.STORE_DISTANCE_VALUE.getTypeName(), ConfigValueConverter.toDouble(GlobalConfigServiceType.STORE_DISTANCE_VALUE.getDefaultValue()), double.class);
    }

}
