/*
 * Declares the only instance of a Boolean ConfigValue keyed by the
 * ALWAYS_ACTIVE_SUBTOTAL_PROMOTION store type; its default goes through
 * ConfigValueConverter.toBoolean, so an unreadable default becomes false.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType;

public final class AlwaysActiveSubtotalPromotionSetting extends ConfigValue<Boolean> {

    public static final AlwaysActiveSubtotalPromotionSetting INSTANCE = new AlwaysActiveSubtotalPromotionSetting();

    private AlwaysActiveSubtotalPromotionSetting() {
        super(StoreConfigServiceType.ALWAYS_ACTIVE_SUBTOTAL_PROMOTION.getTypeName(), ConfigValueConverter.toBoolean(StoreConfigServiceType.ALWAYS_ACTIVE_SUBTOTAL_PROMOTION.getDefaultValue()), boolean.class);
    }

}
