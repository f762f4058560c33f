/*
 * Holds the two untyped product lists parsed by Gson from the keys subProducts and partOfProducts;
 * both start null.
 */
package app.country

import com.google.gson.annotations.SerializedName

internal class Bommat {
    @SerializedName("subProducts")
    private var subProducts: List<Any>? = null

    @SerializedName("partOfProducts")
    private var partOfProducts: List<Any>? = null

    /**
     * Equal when both lists match element by element, or both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bommat) return false

        if (subProducts != other.subProducts) return false
        if (partOfProducts != other.partOfProducts) return false

        return true
    }

    /**
     * A null list counts as 0, so two null lists hash to 0.
     */
    override fun hashCode(): Int {
        var result = subProducts?.hashCode() ?: 0
        result = 31 * result + (partOfProducts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Bommat(subProducts=$subProducts, partOfProducts=$partOfProducts)"
    }
}
