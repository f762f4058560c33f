/*
 * Single String setting keyed and defaulted from RECEIPTS_APP_ID; it uses the four-argument
 * ConfigValue constructor with null as the last argument.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ReceiptsAppIdSetting extends ConfigValue<String> {

    public static final ReceiptsAppIdSetting INSTANCE = new ReceiptsAppIdSetting();

    private ReceiptsAppIdSetting() {
        super(GlobalConfigServiceType.RECEIPTS_APP_ID.getTypeName(), GlobalConfigServiceType.RECEIPTS_APP_ID.getDefaultValue().toString(), String.class, null);
    }

}
