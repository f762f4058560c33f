package app.country

import codec.ApiField

/**
 * Both fields are nullable, so a parent may come with neither number nor name.
 */
data class ParentDto(
    @ApiField("matNr") val matNr: String?,
    @ApiField("name") val name: String?
)
