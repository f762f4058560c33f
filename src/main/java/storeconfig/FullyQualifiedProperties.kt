/*
 * Builds and fills ${name} placeholders in strings. toExpression makes a placeholder,
 * mapPropertyKeys pairs four placeholders with values from a Properties object, and
 * substituteValues or composeWithTenantId replace them in text.
 */
package storeconfig

import com.mimetec.ssc.presentation.util.AppLogger
import java.util.Properties

class FullyQualifiedProperties {
    companion object {
        private var sharedProperties: Properties? = null

        fun composeWithTenantId(str: String, tenantId: String): String {
            // Every case-sensitive occurrence is replaced, so "x/${TenantID}/y" with tenant "t1"
            // becomes "x/t1/y".
            val composed = str.replace(toExpression("TenantID"), tenantId, false)
            AppLogger.verbose(
                "FullyQualifiedPropertiesUtil.composeStringWithTenantID: " +
                        "string for compose = $str, tenantID = $tenantId,\n" +
                        "result = $composed")
            return composed
        }

        fun mapPropertyKeys(properties: Properties): Map<String, String> {
            val result = HashMap<String, String>()
            result[toExpression("StoreID")] = properties.getProperty("StoreID")
            result[toExpression("VSTname")] = properties.getProperty("VSTname")
            result[toExpression("Hostname")] = properties.getProperty("Hostname")
            result[toExpression("FQN")] = properties.getProperty("FQN")
            return result
        }

        fun toExpression(parameter: String): String = "\${$parameter}"

        fun getSharedProperties(): Properties? = sharedProperties

        /**
         * Entries with a null value are skipped and a null input is returned as null; replacements
         * run in map iteration order.
         */
        fun substituteValues(
            str: String?,
            expressionsValues: Map<String, String?>
        ): String? {
            var string = str
            expressionsValues.forEach {
                if (it.value != null && string != null) {
                    string = string?.replace(it.key, it.value!!, false)
                }
            }
            return string
        }
    }
}
