/*
 * Exposes one shared int setting whose key and default come from the MAX_DEPOSIT_ASSOCIATION_LIMIT
 * store entry, with the default converted through ConfigValueConverter.toInt before it reaches
 * ConfigValue.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class MaxDepositAssociationLimitSetting extends ConfigValue<Integer> {

    public static final MaxDepositAssociationLimitSetting INSTANCE = new MaxDepositAssociationLimitSetting();

    private MaxDepositAssociationLimitSetting() {
        super(StoreConfigServiceType.MAX_DEPOSIT_ASSOCIATION_LIMIT.getTypeName(),
                        ConfigValueConverter.toInt(StoreConfigServiceType.MAX_DEPOSIT_ASSOCIATION_LIMIT.getDefaultValue()), int.class, null);
    }

}
