package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class MaxTextSizeSetting extends ConfigValue<Double> {

    public static final MaxTextSizeSetting INSTANCE = new MaxTextSizeSetting();

    private MaxTextSizeSetting() {
        super(GlobalConfigServiceType.MAX_TEXT_SIZE.getTypeName(), ConfigValueConverter.toDouble(GlobalConfigServiceType.MAX_TEXT_SIZE.getDefaultValue()), double.class);
    }

}
