package app.country

import codec.ApiField

/**
 * Each field is a separate nullable list, and nothing here checks that their lengths match or that
 * they line up by index.
 */
data class NutrientsPer100(
   @ApiField("nutrCode") val nutrCode: List<String>?,
   @ApiField("nutrNameDe") val nutrNameDe: List<String>?,
   @ApiField("nutrNameFr") val nutrNameFr: List<String>?,
   @ApiField("nutrNameIt") val nutrNameIt: List<String>?,
   @ApiField("nutrNameEn") val nutrNameEn: List<String>?,
   @ApiField("nutrValue") val nutrValue: List<Double>?,
   @ApiField("nutrUOM") val nutrUOM: List<String>?,
   @ApiField("nutrServSizeUOM") val nutrServSizeUOM: List<String>?
)
