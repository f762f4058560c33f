/*
 * Exposes one shared int setting whose key and default come from the
 * MAX_LINE_ITEM_AUDIT_EVENT_LIST_CONTENT_LIMIT store entry, with the default converted through
 * ConfigValueConverter.toInt before it reaches ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class MaxLineItemAuditEventListContentLimitSetting extends ConfigValue<Integer> {

    public static final MaxLineItemAuditEventListContentLimitSetting INSTANCE = new MaxLineItemAuditEventListContentLimitSetting();

    private MaxLineItemAuditEventListContentLimitSetting() {
        super(StoreConfigServiceType.MAX_LINE_ITEM_AUDIT_EVENT_LIST_CONTENT_LIMIT.getTypeName(),
                        ConfigValueConverter.toInt(StoreConfigServiceType.MAX_LINE_ITEM_AUDIT_EVENT_LIST_CONTENT_LIMIT.getDefaultValue()), int.class, null);
    }

}
