package filters

import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction

/** Filters joined by "or" (e.g. several selected stores): keeps a trip any of them keeps; shows all their tags. */
class TransactionData(private val filters: List<FilterInfo>) : FilterInfo {
    override fun matches(transaction: Transaction) = filters.any { it.matches(transaction) }
    override fun getRules(): List<ScanRule> = filters.flatMap { it.getRules() }
}
