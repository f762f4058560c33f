/*
 * Declares the single String ConfigValue for the LINK_LICENSE_AGREEMENT_DE global type; the
 * default is stored as toString text, as in the other three language variants.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LicenseAgreementLinkDeSetting extends ConfigValue<String> {

    public static final LicenseAgreementLinkDeSetting INSTANCE = new LicenseAgreementLinkDeSetting();

    private LicenseAgreementLinkDeSetting() {
        super(GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_DE.getTypeName(), GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_DE.getDefaultValue().toString(), String.class);
    }

}
