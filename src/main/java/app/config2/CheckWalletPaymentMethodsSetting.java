/*
 * Provides the one Boolean ConfigValue keyed by CHECK_WALLET_PAYMENT_METHODS from the global
 * types; a String default counts as true whenever it contains "true" in any letter case.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class CheckWalletPaymentMethodsSetting extends ConfigValue<Boolean> {

    public static final CheckWalletPaymentMethodsSetting INSTANCE = new CheckWalletPaymentMethodsSetting();

    private CheckWalletPaymentMethodsSetting() {
        super(GlobalConfigServiceType.CHECK_WALLET_PAYMENT_METHODS.getTypeName(), ConfigValueConverter.toBoolean(GlobalConfigServiceType.CHECK_WALLET_PAYMENT_METHODS.getDefaultValue()), boolean.class);
    }

}
