/*
 * Exposes one shared boolean setting whose key and default come from the USE_LOCAL_BARCODES device
 * entry, with the default converted through ConfigValueConverter.toBoolean.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.DeviceConfigServiceType;

public final class UseLocalBarcodesSetting extends ConfigValue<Boolean> {

    public static final UseLocalBarcodesSetting INSTANCE = new UseLocalBarcodesSetting();

    private UseLocalBarcodesSetting() {
        super(DeviceConfigServiceType.USE_LOCAL_BARCODES.getTypeName(),
                        ConfigValueConverter.toBoolean(DeviceConfigServiceType.USE_LOCAL_BARCODES.getDefaultValue()), boolean.class, null);
    }

}
