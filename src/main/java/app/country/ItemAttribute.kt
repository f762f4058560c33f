/*
 * Holds one attribute record for Gson: a qualifier plus a name and a value, each in It, De, En and
 * Fr variants. Only the qualifier and the four values have public getters. The four names are
 * private, so they matter only to equals, hashCode and toString. equals and hashCode both cover
 * all nine fields, so two records with the same field values compare equal and collapse to one
 * entry in a set or map.
 */
package app.country

import com.google.gson.annotations.SerializedName

class ItemAttribute {
    @SerializedName("qualifier") var qualifier: String? = null
        /**
         * The private setter stops callers from assigning the property. Gson decoding writes the
         * backing field by reflection, so it can still fill the value.
         */
        private set
    @SerializedName("nameDe") private var nameDe: String? = null
    @SerializedName("nameEn") private var nameEn: String? = null
    @SerializedName("nameFr") private var nameFr: String? = null
    @SerializedName("nameIt") private var nameIt: String? = null
    @SerializedName("valueDe") var valueDe: String? = null
        private set
    @SerializedName("valueEn") var valueEn: String? = null
        private set
    @SerializedName("valueFr") var valueFr: String? = null
        private set
    @SerializedName("valueIt") var valueIt: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemAttribute) return false

        if (qualifier != other.qualifier) return false
        if (nameDe != other.nameDe) return false
        if (nameEn != other.nameEn) return false
        if (nameFr != other.nameFr) return false
        if (nameIt != other.nameIt) return false
        if (valueDe != other.valueDe) return false
        if (valueEn != other.valueEn) return false
        if (valueFr != other.valueFr) return false
        return valueIt == other.valueIt
    }

    /**
     * Walks the same nine fields as equals, multiplying by 31 at each step and counting a null as
     * 0. If only valueIt is "a", every earlier step gives 0 and the result is 97.
     */
    override fun hashCode(): Int {
        var result = qualifier?.hashCode() ?: 0
        result = 31 * result + (nameDe?.hashCode() ?: 0)
        result = 31 * result + (nameEn?.hashCode() ?: 0)
        result = 31 * result + (nameFr?.hashCode() ?: 0)
        result = 31 * result + (nameIt?.hashCode() ?: 0)
        result = 31 * result + (valueDe?.hashCode() ?: 0)
        result = 31 * result + (valueEn?.hashCode() ?: 0)
        result = 31 * result + (valueFr?.hashCode() ?: 0)
        result = 31 * result + (valueIt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label ZShopArtikelMerkmal differs from the class name, so logs show that spelling.
        return "ZShopArtikelMerkmal(" +
                "qualifier=$qualifier, " +
                "nameDe=$nameDe, " +
                "nameEn=$nameEn, " +
                "nameFr=$nameFr, " +
                "nameIt=$nameIt, " +
                "valueDe=$valueDe, " +
                "valueEn=$valueEn, " +
                "valueFr=$valueFr, " +
                "valueIt=$valueIt)"
    }
}
