/*
 * Gson data holder pairing a material number with a name; either may be null when its key is
 * missing.
 */
package app.country

import com.google.gson.annotations.SerializedName

data class ParentDto(
    @SerializedName("matNr") val matNr: String?,
    @SerializedName("name") val name: String?
)
