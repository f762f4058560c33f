/*
 * Builds the config-service URL for a store and writes it to both the config-service base URL and
 * the app config URL preferences. The URL's base comes from the stored base URL in debug builds
 * and from a config setting otherwise. Tenant setups read a different setting and add a tenant
 * path segment. The store id is the one passed in or, if that is null, the selected store. Both
 * preferences end up holding the same string.
 */
package app.config

import app.build.AppBuildUtils
import app.config2.ConfigServiceOposUrlSetting
import app.config2.ConfigServiceV12UrlSetting
import app.config2.ConfigValue
import com.mimetec.ssc.presentation.util.AppPrefsUtil

object ServiceConfigHelper {

    private fun getDefaultStoreId(appPrefsUtil: AppPrefsUtil): String {
        return appPrefsUtil.selectedStoreId
    }

    @JvmStatic
    fun updateConfigUrls(appPrefsUtil: AppPrefsUtil, storeId: String?) {
        // Only null falls back to the selected store id; an empty string is kept and gives an
        // empty store path segment.
        val id = storeId ?: getDefaultStoreId(appPrefsUtil)

        appPrefsUtil.setConfigServiceBaseUrl(
            if (appPrefsUtil.isNonDefaultTenant) {
                // The base URL is joined to "config-service" with no separator, so it has to end
                // with a slash.
                val baseUrl = if (AppBuildUtils.isDebug()) {
                    appPrefsUtil.baseUrl
                } else {
                    // The cast throws ClassCastException if the setting does not hold a String.
                    ConfigValue.get(ConfigServiceOposUrlSetting.INSTANCE) as String
                }
                "${baseUrl}config-service/services/rest/v1/configurations/configuration/tenants/${appPrefsUtil.urlTenantId}/stores/${id}/apps/COO-ssc-byod/versions/4.29.7/"
            } else {
                val baseUrl = if (AppBuildUtils.isDebug()) {
                    appPrefsUtil.baseUrl
                } else {
                    ConfigValue.get(ConfigServiceV12UrlSetting.INSTANCE) as String
                }
                "${baseUrl}config-service/services/rest/v1/configurations/configuration/stores/${id}/apps/COO-ssc-byod/versions/4.29.7/"
            }
        )

        // This repeats the computation above, so any change to the URL format has to be made in
        // both blocks to keep the two preferences equal.
        appPrefsUtil.setAppConfigUrl(
            if (appPrefsUtil.isNonDefaultTenant) {
                val baseUrl = if (AppBuildUtils.isDebug()) {
                    appPrefsUtil.baseUrl
                } else {
                    ConfigValue.get(ConfigServiceOposUrlSetting.INSTANCE) as String
                }
                "${baseUrl}config-service/services/rest/v1/configurations/configuration/tenants/${appPrefsUtil.urlTenantId}/stores/${id}/apps/COO-ssc-byod/versions/4.29.7/"
            } else {
                val baseUrl = if (AppBuildUtils.isDebug()) {
                    appPrefsUtil.baseUrl
                } else {
                    ConfigValue.get(ConfigServiceV12UrlSetting.INSTANCE) as String
                }
                "${baseUrl}config-service/services/rest/v1/configurations/configuration/stores/${id}/apps/COO-ssc-byod/versions/4.29.7/"
            }
        )
    }
}
