/*
 * Supplies the single String ConfigValue under the LINK_LICENSE_AGREEMENT_IT global type name; the
 * private constructor keeps INSTANCE as the only object, with a toString default.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class LicenseAgreementLinkItSetting extends ConfigValue<String> {

    public static final LicenseAgreementLinkItSetting INSTANCE = new LicenseAgreementLinkItSetting();

    private LicenseAgreementLinkItSetting() {
        super(GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_IT.getTypeName(), GlobalConfigServiceType.LINK_LICENSE_AGREEMENT_IT.getDefaultValue().toString(), String.class);
    }

}
