/*
 * Combines filters with OR. An empty list matches nothing, unlike the shared empty filter, and the
 * chips keep the filters' order.
 */
package filters

import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction

/** Lets a transaction through when any of the given filters does; shows all their chips. */
class TransactionData(private val filters: List<ByjunoExtras>) : ByjunoExtras {
    override fun matches(transaction: Transaction) = filters.any { it.matches(transaction) }

    override fun getRules(): List<ScanRule> = filters.flatMap { it.getRules() }
}
