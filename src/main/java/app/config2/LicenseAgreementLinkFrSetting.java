/*
 * Provides the sole String ConfigValue for LINK_LICENSE_AGREEMENT_FR, whose default is taken from
 * the global type enum and turned into text by toString.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LicenseAgreementLinkFrSetting extends ConfigValue<String> {

    public static final LicenseAgreementLinkFrSetting INSTANCE = new LicenseAgreementLinkFrSetting();

    private LicenseAgreementLinkFrSetting() {
        super(GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_FR.getTypeName(), GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_FR.getDefaultValue().toString(), String.class);
    }

}
