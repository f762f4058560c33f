package app.country

import codec.ApiField

/**
 * Each localized name is nullable on its own, so one language can be present while another is
 * missing.
 */
data class WmatGrp(

    @ApiField("matlGroup") val matlGroup: String?,
    @ApiField("nameDe") val nameDe: String?,
    @ApiField("nameFr") val nameFr: String?,
    @ApiField("nameIt") val nameIt: String?,
    @ApiField("nameEn") val nameEn: String?

)
