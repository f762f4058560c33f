/*
 * Supplies the single Integer ConfigValue for the MAX_AUDIT_EVENT_LIST_CONTENT_LIMIT store type,
 * registering int.class and a default from toInt, where a Long beyond int range wraps around.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class MaxAuditEventListContentLimitSetting extends ConfigValue<Integer> {

    public static final MaxAuditEventListContentLimitSetting INSTANCE = new MaxAuditEventListContentLimitSetting();

    private MaxAuditEventListContentLimitSetting() {
        super(StoreConfigServiceType.MAX_AUDIT_EVENT_LIST_CONTENT_LIMIT.getTypeName(), ConfigValueConverter.toInt(StoreConfigServiceType.MAX_AUDIT_EVENT_LIST_CONTENT_LIMIT.getDefaultValue()), int.class);
    }

}
