package app.country

import codec.ApiField

data class ZLMIVAdditive(

    @ApiField("ATTR_LINE_NO") val attrLINENO: Int?,
    @ApiField("ADDITIVEINFOIt") val additiveinfoit: String?,
    @ApiField("ADDITIVEINFO_SEQNO") val additiveinfoSEQNO: Int?,
    @ApiField("ADDITIVEINFODe") val additiveinfode: String?,
    @ApiField("ADDITIVEINFOFr") val additiveinfofr: String?,
    @ApiField("ADDITIVEINFOEn") val additiveinfoen: String?,
    @ApiField("ADDITIVE_FREITEXTDe") val additiveFREITEXTDe: String?,
    @ApiField("ADDITIVE_FREITEXTFr") val additiveFREITEXTFr: String?,
    @ApiField("ADDITIVEINFO_QUALIFIER") val additiveinfoQUALIFIER: String?,
    @ApiField("ADDITIVE_FREITEXTIt") val additiveFREITEXTIt: String?,
    @ApiField("ADDITIVE_FREITEXTEn") val additiveFREITEXTEn: String?,
    @ApiField("LEVEL_CONTAINFr") val levelCONTAINFr: String?,
    @ApiField("LEVEL_CONTAINIt") val levelCONTAINIt: String?,
    @ApiField("LEVEL_CONTAINEn") val levelCONTAINEn: String?,
    @ApiField("LEVEL_CONTAIN_QUALIFIER") val levelCONTAINQUALIFIER: String?,
    @ApiField("LEVEL_CONTAINDe") val levelCONTAINDe: String?,
    @ApiField("LEVEL_CONTAIN_SEQNO") val levelCONTAINSEQNO: String?

)
