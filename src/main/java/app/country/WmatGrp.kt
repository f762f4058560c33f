/*
 * Gson data holder for a material group code with names in four languages; every property is
 * nullable, so missing keys yield null.
 */
package app.country

import com.google.gson.annotations.SerializedName

data class WmatGrp(

    @SerializedName("matlGroup") val matlGroup: String?,
    @SerializedName("nameDe") val nameDe: String?,
    @SerializedName("nameFr") val nameFr: String?,
    @SerializedName("nameIt") val nameIt: String?,
    @SerializedName("nameEn") val nameEn: String?

)
