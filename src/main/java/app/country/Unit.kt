/*
 * Gson data holder describing a unit by names in four languages plus codes, type and symbol.
 */
package app.country

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its property null.
 */
data class Unit(

    @SerializedName("nameDe") val nameDe: String?,
    @SerializedName("nameFr") val nameFr: String?,
    @SerializedName("nameIt") val nameIt: String?,
    @SerializedName("nameEn") val nameEn: String?,
    @SerializedName("sapCode") val sapCode: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("unitType") val unitType: String?,
    @SerializedName("symbol") val symbol: String?

)
