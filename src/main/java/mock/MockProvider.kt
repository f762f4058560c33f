/*
 * Implementations report whether mocking is on and build a canned result for success or failure.
 */
package mock

import result.EndOfTripResult

/** A host that can stand in canned end-of-trip answers (for demos); used only while [isMockEnabled]. */
interface MockProvider {
    val workstationCode: String
    fun isMockEnabled(): Boolean
    fun getMockEndOfTripResponse(success: Boolean): EndOfTripResult
}
