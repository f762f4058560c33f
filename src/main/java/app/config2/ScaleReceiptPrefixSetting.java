/*
 * Exposes one shared String setting keyed by the SCALE_RECEIPT_PREFIX global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ScaleReceiptPrefixSetting extends ConfigValue<String> {

    public static final ScaleReceiptPrefixSetting INSTANCE = new ScaleReceiptPrefixSetting();

    private ScaleReceiptPrefixSetting() {
        super(GlobalConfigServiceType.SCALE_RECEIPT_PREFIX.getTypeName(),
                        GlobalConfigServiceType.SCALE_RECEIPT_PREFIX.getDefaultValue().toString(), String.class, null);
    }

}
