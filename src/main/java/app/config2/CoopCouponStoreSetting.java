/*
 * Provides one String ConfigValue under the COOP_COUP_STORE global type name, using the default
 * value's toString output unchanged as the fallback.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class CoopCouponStoreSetting extends ConfigValue<String> {

    public static final CoopCouponStoreSetting INSTANCE = new CoopCouponStoreSetting();

    private CoopCouponStoreSetting() {
        super(GlobalConfigServiceType.COOP_COUP_STORE.getTypeName(), GlobalConfigServiceType.COOP_COUP_STORE.getDefaultValue().toString(), String.class);
    }

}
