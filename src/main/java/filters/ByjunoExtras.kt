/*
 * Filters combine through this interface: each implementation decides whether one transaction
 * matches and supplies its chips.
 */
package filters

import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction

/** A filter over past trips: which transactions it lets through, and the chips that show it. */
interface ByjunoExtras {
    fun matches(transaction: Transaction): Boolean

    fun getRules(): List<ScanRule>

    companion object {
        // One shared instance, so empty() always returns the same object.
        private val EMPTY: ByjunoExtras = object : ByjunoExtras {
            override fun matches(transaction: Transaction) = true
            override fun getRules(): List<ScanRule> = emptyList()
        }

        /** The filter that lets every transaction through and shows no chip. */
        @JvmStatic
        fun empty(): ByjunoExtras = EMPTY
    }
}
