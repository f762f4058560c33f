/*
 * Exposes one shared int setting whose key and default come from the MAX_LINE_ITEM_LIST_LIMIT
 * store entry, with the default converted through ConfigValueConverter.toInt.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class MaxLineItemListLimitSetting extends ConfigValue<Integer> {

    public static final MaxLineItemListLimitSetting INSTANCE = new MaxLineItemListLimitSetting();

    private MaxLineItemListLimitSetting() {
        super(StoreConfigServiceType.MAX_LINE_ITEM_LIST_LIMIT.getTypeName(),
                        ConfigValueConverter.toInt(StoreConfigServiceType.MAX_LINE_ITEM_LIST_LIMIT.getDefaultValue()), int.class, null);
    }

}
