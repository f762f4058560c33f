package filters

import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction

/** A trip filter: which transactions it keeps, and the tags (chips) that show and remove it. */
interface FilterInfo {
    fun matches(transaction: Transaction): Boolean
    fun getRules(): List<ScanRule>

    companion object {
        private val EMPTY: FilterInfo = object : FilterInfo {
            override fun matches(transaction: Transaction) = true
            override fun getRules(): List<ScanRule> = emptyList()
        }

        /** The filter that keeps everything; one instance, so callers compare against it. */
        @JvmStatic fun empty(): FilterInfo = EMPTY
    }
}
