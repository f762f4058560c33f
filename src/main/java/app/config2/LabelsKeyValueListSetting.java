/*
 * Exposes one shared String setting keyed by the LABELS_KEY_VALUE_LIST global entry, whose default
 * value is turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LabelsKeyValueListSetting extends ConfigValue<String> {

    public static final LabelsKeyValueListSetting INSTANCE = new LabelsKeyValueListSetting();

    private LabelsKeyValueListSetting() {
        super(GlobalConfigServiceType.LABELS_KEY_VALUE_LIST.getTypeName(),
                        GlobalConfigServiceType.LABELS_KEY_VALUE_LIST.getDefaultValue().toString(), String.class, null);
    }

}
