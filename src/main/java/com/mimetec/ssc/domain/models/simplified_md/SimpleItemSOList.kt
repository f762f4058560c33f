/*
 * Serializable holder for a count and an optional list of SimplifiedMasterDataItem, with
 * value-based equality, hashing and text output.
 */
package com.mimetec.ssc.domain.models.simplified_md

import java.io.Serializable

class SimpleItemSOList : Serializable {
    var count: Int = 0
    var entityList: List<SimplifiedMasterDataItem>? = null

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SimpleItemSOList -> false
            else -> {
                if (this.count != other.count) return false
                // List equality compares element by element, so it relies on
                // SimplifiedMasterDataItem's own equals.
                if (this.entityList != other.entityList) return false
                true
            }
        }
    }

    /**
     * A null list contributes 0. Both fields are mutable, so changing them after the object sits
     * in a hash set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + (entityList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SimpleItemSOList(count=$count, entityList=$entityList)"
    }
}
