/*
 * Applies store and tenant settings to AppPrefsUtil and the shared config store. The egg and
 * yoghurt group lists come from comma-separated config values. The two applyTenant methods differ
 * only in where the store id comes from before applyStoreConfig writes the tenant, the download
 * URL and the config URLs. saveConfigServices copies known service entries from a JSON object, and
 * updateBusinessUnit moves the persisted unit, the selected store and any saved transaction to a
 * new store number.
 */
package storeconfig

import app.config.ServiceConfigHelper
import app.config2.ConfigValue
import app.config2.MerchandiseGroupsEggSetting
import app.config2.MerchandiseGroupsYoghurtSetting
import com.mimetec.ssc.domain.models.configservice.StoreConfigServiceType
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.google.gson.JsonObject
import trip.SelfScanningTransaction

class StoreConfigHelper {
    companion object {
        fun eggGroupIds(): List<String> = this.parseCommaSeparated(
            MerchandiseGroupsEggSetting.INSTANCE)

        fun cupGroupIds(): List<String> = this.parseCommaSeparated(
            MerchandiseGroupsYoghurtSetting.INSTANCE
        )

        /**
         * "12,34" gives ["12", "34"]; parts are not trimmed, so "12, 34" keeps the leading space,
         * and an empty value gives an empty list.
         */
        private fun parseCommaSeparated(configValue: ConfigValue<String>): List<String> {
            val value = ConfigValue.get(configValue)
            if (value.isNotEmpty()) {
                value.split(",").also {
                    if (it.isNotEmpty()) return it
                }
            }
            return emptyList()
        }

        private fun applyStoreConfig(
            appPrefsUtil: AppPrefsUtil,
            tenantId: String,
            storeId: String
        ) {
            // The tenant must be stored first because the URL below reads it back through
            // urlTenantId.
            appPrefsUtil.setUrlTenantId(tenantId)
            // With store "123" the URL ends in
            // "/stores/123/services/rest/device-adapter/uni/download/123/"; no slash is inserted
            // after baseUrl.
            val urlValue =
                appPrefsUtil.baseUrl +
                        "self-scanning-service/tenants/" + appPrefsUtil.urlTenantId +
                        "/stores/" + storeId +
                        "/services/rest/device-adapter/uni/download/" + storeId + "/"
            appPrefsUtil.setSmdBaseUrl(urlValue)
            ServiceConfigHelper.updateConfigUrls(appPrefsUtil, storeId)
        }

        fun applyTenantWithStoredStore(appPrefsUtil: AppPrefsUtil, tenantId: String) {
            val currentStoreId: String = appPrefsUtil.persistedBusinessUnit.getStoreNumber()
            this.applyStoreConfig(appPrefsUtil, tenantId, currentStoreId)
        }

        fun applyTenantWithCurrentStore(appPrefsUtil: AppPrefsUtil, tenantId: String) {
            this.applyStoreConfig(appPrefsUtil, tenantId, appPrefsUtil.selectedStoreId)
        }

        /**
         * Only types whose typeName appears as a key are written; values for absent keys are left
         * as they were.
         */
        fun saveConfigServices(configService: JsonObject) {
            StoreConfigServiceType.values().forEach {
                if (configService.has(it.typeName)) {
                    ConfigValue.setStoreValue(
                        it, configService[it.typeName]
                    )
                }
            }
        }

        fun updateBusinessUnit(appPrefsUtil: AppPrefsUtil, storeNumber: String) {
            val businessUnit = appPrefsUtil.persistedBusinessUnit
            businessUnit.setStoreNumber(storeNumber)
            businessUnit.setBusinessUnitId(storeNumber)
            appPrefsUtil.persistBusinessUnit(businessUnit)
            appPrefsUtil.setSelectedStoreId(storeNumber)
            // An empty stored transaction string becomes null, so nothing is parsed or rewritten
            // when no transaction is saved.
            val selfScanningTransaction = appPrefsUtil.getSelfScanningTransaction().ifEmpty { null }
                ?.let { appPrefsUtil.gson.fromJson(it, SelfScanningTransaction::class.java) }
            if (selfScanningTransaction != null) {
                selfScanningTransaction.setBusinessUnitId(storeNumber)
                appPrefsUtil.setSelfScanningTransaction(appPrefsUtil.gson.toJson(selfScanningTransaction))
            }
            ServiceConfigHelper.updateConfigUrls(appPrefsUtil, storeNumber)
        }
    }
}
