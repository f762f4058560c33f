/*
 * Gson data holder for per-100 nutrient data, with each JSON key bound to a nullable list so that
 * an absent key deserializes as null.
 */
package app.country

import com.google.gson.annotations.SerializedName

/**
 * The eight lists are read independently, and nothing here checks that their lengths or orders
 * match.
 */
data class NutrientsPer100(
   @SerializedName("nutrCode") val nutrCode: List<String>?,
   @SerializedName("nutrNameDe") val nutrNameDe: List<String>?,
   @SerializedName("nutrNameFr") val nutrNameFr: List<String>?,
   @SerializedName("nutrNameIt") val nutrNameIt: List<String>?,
   @SerializedName("nutrNameEn") val nutrNameEn: List<String>?,
   @SerializedName("nutrValue") val nutrValue: List<Double>?,
   @SerializedName("nutrUOM") val nutrUOM: List<String>?,
   @SerializedName("nutrServSizeUOM") val nutrServSizeUOM: List<String>?
)
