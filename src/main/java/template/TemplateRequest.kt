/*
 * Wraps a fixed parameter map and hands it back unchanged as the query.
 */
package template

/** Coupon-information query: the parameters sent with the request. */
class TemplateRequest(private val query: Map<String, String>) {
    fun getQueryMap(): Map<String, String> = query
}
