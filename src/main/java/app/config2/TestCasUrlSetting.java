/*
 * Declares the single String ConfigValue for the TEST_CAS_URL global type, using the default
 * value's toString text directly.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class TestCasUrlSetting extends ConfigValue<String> {

    public static final TestCasUrlSetting INSTANCE = new TestCasUrlSetting();

    private TestCasUrlSetting() {
        super(GlobalConfigServiceType.TEST_CAS_URL.getTypeName(), GlobalConfigServiceType.TEST_CAS_URL.getDefaultValue().toString(), String.class);
    }

}
