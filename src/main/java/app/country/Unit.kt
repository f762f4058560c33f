package app.country

import codec.ApiField

/**
 * Declarations in this package take priority over Kotlin's default imports, so plain Unit inside
 * app.country means this class, not kotlin.Unit.
 */
data class Unit(

    @ApiField("nameDe") val nameDe: String?,
    @ApiField("nameFr") val nameFr: String?,
    @ApiField("nameIt") val nameIt: String?,
    @ApiField("nameEn") val nameEn: String?,
    @ApiField("sapCode") val sapCode: String?,
    @ApiField("code") val code: String?,
    @ApiField("unitType") val unitType: String?,
    @ApiField("symbol") val symbol: String?

)
