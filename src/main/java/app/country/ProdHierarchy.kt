package app.country

import codec.ApiField

data class ProdHierarchy(

    @ApiField("hierarchy") val hierarchy: String?,
    @ApiField("TEXTIt") val textit: String?,
    @ApiField("TEXTFr") val textfr: String?,
    @ApiField("TEXTDe") val textde: String?,
    @ApiField("TEXTEn") val texten: String?,
    @ApiField("HC") val hc: String?

)
