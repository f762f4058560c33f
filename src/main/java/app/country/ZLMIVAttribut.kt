package app.country

import codec.ApiField

/**
 * The unsuffixed ATTR_VALUE and ATTR_QUALIFIER are separate fields, and nothing here derives them
 * from the per-language variants.
 */
data class ZLMIVAttribut(

    @ApiField("ATTR_VALUEIt") val attrVALUEIt: String?,
    @ApiField("ATTR_VALUEFr") val attrVALUEFr: String?,
    @ApiField("ATTR_VALUEDe") val attrVALUEDe: String?,
    @ApiField("ATTR_VALUEEn") val attrVALUEEn: String?,
    @ApiField("ATTR_QUALIFIER") val attrQUALIFIER: String?,
    @ApiField("ATTR_QUALIFIERIt") val attrQUALIFIERIt: String?,
    @ApiField("ATTR_QUALIFIERFr") val attrQUALIFIERFr: String?,
    @ApiField("ATTR_QUALIFIERDe") val attrQUALIFIERDe: String?,
    @ApiField("ATTR_QUALIFIEREn") val attrQUALIFIEREn: String?,
    @ApiField("ATTR_VALUE") val attrVALUE: String?
)
