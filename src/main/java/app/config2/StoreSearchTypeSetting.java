/*
 * Single String setting keyed and defaulted from STORE_SEARCH_TYPE; its default must be non-null,
 * or creating INSTANCE throws when the class loads.
 */
package app.config2;

import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType;

public final class StoreSearchTypeSetting extends ConfigValue<String> {

    public static final StoreSearchTypeSetting INSTANCE = new StoreSearchTypeSetting();

    private StoreSearchTypeSetting() {
        super(GlobalConfigServiceType.STORE_SEARCH_TYPE.getTypeName(), GlobalConfigServiceType.STORE_SEARCH_TYPE.getDefaultValue().toString(), String.class, null);
    }

}
