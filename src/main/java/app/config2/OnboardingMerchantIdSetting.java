/*
 * Exposes one shared String setting keyed by the ONBOARDING_MERCHANT_ID global entry, whose
 * default value is turned into text with toString() when the singleton is built.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class OnboardingMerchantIdSetting extends ConfigValue<String> {

    public static final OnboardingMerchantIdSetting INSTANCE = new OnboardingMerchantIdSetting();

    private OnboardingMerchantIdSetting() {
        super(GlobalConfigServiceType.ONBOARDING_MERCHANT_ID.getTypeName(),
                        GlobalConfigServiceType.ONBOARDING_MERCHANT_ID.getDefaultValue().toString(), String.class, null);
    }

}
