/*
 * Only path goes into the query, with type fixed to file-resource; applicationType and version are
 * left out of the map.
 */
package params

/** Which configuration file of which app version to ask the configuration service for. */
data class CoopServicesParams(val applicationType: String, val version: String, val path: String) {
    fun getQueryMap(): Map<String, String> = mapOf("path" to path, "type" to "file-resource")
}
