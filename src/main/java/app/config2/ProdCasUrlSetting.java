/*
 * Exposes one shared String setting keyed by the PROD_CAS_URL global entry, whose default value is
 * turned into text with toString().
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class ProdCasUrlSetting extends ConfigValue<String> {

    public static final ProdCasUrlSetting INSTANCE = new ProdCasUrlSetting();

    private ProdCasUrlSetting() {
        super(GlobalConfigServiceType.PROD_CAS_URL.getTypeName(),
                        GlobalConfigServiceType.PROD_CAS_URL.getDefaultValue().toString(), String.class, null);
    }

}
