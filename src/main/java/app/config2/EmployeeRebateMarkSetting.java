/*
 * Declares the one String ConfigValue whose key is the EMPLOYEE_VALTEVO_MARK global type name,
 * with that type's default converted by toString.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class EmployeeRebateMarkSetting extends ConfigValue<String> {

    public static final EmployeeRebateMarkSetting INSTANCE = new EmployeeRebateMarkSetting();

    private EmployeeRebateMarkSetting() {
        super(GlobalConfigServiceType.EMPLOYEE_VALTEVO_MARK.getTypeName(), GlobalConfigServiceType.EMPLOYEE_VALTEVO_MARK.getDefaultValue().toString(), String.class);
    }

}
