/*
 * Gson data holder for one additive entry, mapping upper-case JSON keys such as
 * ADDITIVE_FREITEXTDe onto camel-case Kotlin properties. Serializing through Gson writes the
 * annotated key names, not the Kotlin names.
 */
package app.country

import com.google.gson.annotations.SerializedName

/**
 * ATTR_LINE_NO and ADDITIVEINFO_SEQNO bind to Int, so a fractional or non-numeric value there
 * makes Gson throw a JsonSyntaxException. LEVEL_CONTAIN_SEQNO is read as a String instead.
 */
data class ZLMIVAdditive(

    @SerializedName("ATTR_LINE_NO") val attrLINENO: Int?,
    @SerializedName("ADDITIVEINFOIt") val additiveinfoit: String?,
    @SerializedName("ADDITIVEINFO_SEQNO") val additiveinfoSEQNO: Int?,
    @SerializedName("ADDITIVEINFODe") val additiveinfode: String?,
    @SerializedName("ADDITIVEINFOFr") val additiveinfofr: String?,
    @SerializedName("ADDITIVEINFOEn") val additiveinfoen: String?,
    @SerializedName("ADDITIVE_FREITEXTDe") val additiveFREITEXTDe: String?,
    @SerializedName("ADDITIVE_FREITEXTFr") val additiveFREITEXTFr: String?,
    @SerializedName("ADDITIVEINFO_QUALIFIER") val additiveinfoQUALIFIER: String?,
    @SerializedName("ADDITIVE_FREITEXTIt") val additiveFREITEXTIt: String?,
    @SerializedName("ADDITIVE_FREITEXTEn") val additiveFREITEXTEn: String?,
    @SerializedName("LEVEL_CONTAINFr") val levelCONTAINFr: String?,
    @SerializedName("LEVEL_CONTAINIt") val levelCONTAINIt: String?,
    @SerializedName("LEVEL_CONTAINEn") val levelCONTAINEn: String?,
    @SerializedName("LEVEL_CONTAIN_QUALIFIER") val levelCONTAINQUALIFIER: String?,
    @SerializedName("LEVEL_CONTAINDe") val levelCONTAINDe: String?,
    @SerializedName("LEVEL_CONTAIN_SEQNO") val levelCONTAINSEQNO: String?

)
