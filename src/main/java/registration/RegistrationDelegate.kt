/*
 * Callback for a registered quantity; addCrate is false when a caller leaves it out.
 */
package registration

/** Told how many items of a multipack were registered, and whether the crate goes with them. */
interface RegistrationDelegate {
    fun onRegistered(quantity: Int, addCrate: Boolean = false)
}
