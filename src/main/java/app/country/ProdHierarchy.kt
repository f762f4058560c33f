/*
 * Gson data holder for a hierarchy code with per-language texts, binding JSON keys such as TEXTIt
 * to lower-case Kotlin names.
 */
package app.country

import com.google.gson.annotations.SerializedName

data class ProdHierarchy(

    @SerializedName("hierarchy") val hierarchy: String?,
    @SerializedName("TEXTIt") val textit: String?,
    @SerializedName("TEXTFr") val textfr: String?,
    @SerializedName("TEXTDe") val textde: String?,
    @SerializedName("TEXTEn") val texten: String?,
    @SerializedName("HC") val hc: String?

)
