/*
 * Holds one name and value pair, each with De, Fr, It and En variants, parsed by Gson from the
 * matching JSON keys; BasketItemDetails keeps a list of these. All eight properties are public and
 * start null, and equals, hashCode and toString each cover all eight.
 */
package app.country

import com.google.gson.annotations.SerializedName

internal class Chrmas {
    @SerializedName("nameDe")
    var nameDe: String? = null

    @SerializedName("nameFr")
    var nameFr: String? = null

    @SerializedName("nameIt")
    var nameIt: String? = null

    @SerializedName("nameEn")
    var nameEn: String? = null

    @SerializedName("valueDe")
    var valueDe: String? = null

    @SerializedName("valueFr")
    var valueFr: String? = null

    @SerializedName("valueIt")
    var valueIt: String? = null

    @SerializedName("valueEn")
    var valueEn: String? = null

    /**
     * Matches only when all eight strings are equal pairwise, names first, then values; a null
     * matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chrmas) return false

        if (nameDe != other.nameDe) return false
        if (nameFr != other.nameFr) return false
        if (nameIt != other.nameIt) return false
        if (nameEn != other.nameEn) return false
        if (valueDe != other.valueDe) return false
        if (valueFr != other.valueFr) return false
        if (valueIt != other.valueIt) return false
        if (valueEn != other.valueEn) return false

        return true
    }

    /**
     * Folds the eight strings with factor 31 in declaration order, null as 0; with only nameDe set
     * to hash h, the result is h times 31 to the 7th, wrapped to 32 bits.
     */
    override fun hashCode(): Int {
        var result = nameDe?.hashCode() ?: 0
        result = 31 * result + (nameFr?.hashCode() ?: 0)
        result = 31 * result + (nameIt?.hashCode() ?: 0)
        result = 31 * result + (nameEn?.hashCode() ?: 0)
        result = 31 * result + (valueDe?.hashCode() ?: 0)
        result = 31 * result + (valueFr?.hashCode() ?: 0)
        result = 31 * result + (valueIt?.hashCode() ?: 0)
        result = 31 * result + (valueEn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Chrmas(nameDe=$nameDe, nameFr=$nameFr, nameIt=$nameIt, nameEn=$nameEn, " +
                "valueDe=$valueDe, valueFr=$valueFr, valueIt=$valueIt, valueEn=$valueEn)"
    }
}
