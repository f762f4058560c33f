/*
 * Gson data holder for one attribute value with its language variants and qualifiers, each read
 * from its own JSON key.
 */
package app.country

import com.google.gson.annotations.SerializedName

/**
 * ATTR_VALUE and ATTR_QUALIFIER sit beside their per-language forms; the class stores every one as
 * read and derives none from another.
 */
data class ZLMIVAttribut(

    @SerializedName("ATTR_VALUEIt") val attrVALUEIt: String?,
    @SerializedName("ATTR_VALUEFr") val attrVALUEFr: String?,
    @SerializedName("ATTR_VALUEDe") val attrVALUEDe: String?,
    @SerializedName("ATTR_VALUEEn") val attrVALUEEn: String?,
    @SerializedName("ATTR_QUALIFIER") val attrQUALIFIER: String?,
    @SerializedName("ATTR_QUALIFIERIt") val attrQUALIFIERIt: String?,
    @SerializedName("ATTR_QUALIFIERFr") val attrQUALIFIERFr: String?,
    @SerializedName("ATTR_QUALIFIERDe") val attrQUALIFIERDe: String?,
    @SerializedName("ATTR_QUALIFIEREn") val attrQUALIFIEREn: String?,
    @SerializedName("ATTR_VALUE") val attrVALUE: String?
)
