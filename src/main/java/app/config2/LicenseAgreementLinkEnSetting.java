/*
 * Holds the one String ConfigValue keyed by LINK_LICENSE_AGREEMENT_EN from the global types, using
 * String.class and the type's default converted with toString.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LicenseAgreementLinkEnSetting extends ConfigValue<String> {

    public static final LicenseAgreementLinkEnSetting INSTANCE = new LicenseAgreementLinkEnSetting();

    private LicenseAgreementLinkEnSetting() {
        super(GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_EN.getTypeName(), GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_EN.getDefaultValue().toString(), String.class);
    }

}
