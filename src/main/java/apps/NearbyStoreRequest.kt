/*
 * A mutable query whose non-null fields become string parameters for a store search.
 */
package apps

/** Store-search query: where, how far, how many and which kind of stores, in which language. */
class NearbyStoreRequest {
    var radius: Double? = null
    var limit: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var type: String? = null
    var language: String? = null

    /**
     * Null fields are dropped and the rest are stringified in list order, e.g. latitude 47.0 and
     * limit 10 with nothing else set give {latitude=47.0, limit=10}.
     */
    fun getQueryMap(): Map<String, String> = listOf("latitude" to latitude, "longitude" to longitude, "radius" to radius,
        "limit" to limit, "type" to type, "language" to language).filter { it.second != null }.associate { it.first to it.second.toString() }
}
