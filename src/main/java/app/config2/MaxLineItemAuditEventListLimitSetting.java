/*
 * Exposes one shared int setting whose key and default come from the
 * MAX_LINE_ITEM_AUDIT_EVENT_LIST_LIMIT store entry, with the default converted through
 * ConfigValueConverter.toInt before it reaches ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class MaxLineItemAuditEventListLimitSetting extends ConfigValue<Integer> {

    public static final MaxLineItemAuditEventListLimitSetting INSTANCE = new MaxLineItemAuditEventListLimitSetting();

    private MaxLineItemAuditEventListLimitSetting() {
        super(StoreConfigServiceType.MAX_LINE_ITEM_AUDIT_EVENT_LIST_LIMIT.getTypeName(),
                        ConfigValueConverter.toInt(StoreConfigServiceType.MAX_LINE_ITEM_AUDIT_EVENT_LIST_LIMIT.getDefaultValue()), int.class, null);
    }

}
