package app.country

import codec.ApiField

/**
 * A text entry with a qualifier, plus a name and a value in each of German, English, French and
 * Italian. Every field may be null.
 */
data class ZShopText(
    @field:ApiField("qualifier")
    val qualifier: String?,
    // Name in German
    @field:ApiField("nameDe")
    val nameDe: String?,
    // Name in English
    @field:ApiField("nameEn")
    val nameEn: String?,
    // Name in French
    @field:ApiField("nameFr")
    val nameFr: String?,
    // Name in Italian
    @field:ApiField("nameIt")
    val nameIt: String?,
    // Value in German
    @field:ApiField("valueDe")
    val valueDe: String?,
    // Value in English
    @field:ApiField("valueEn")
    val valueEn: String?,
    // Value in French
    @field:ApiField("valueFr")
    val valueFr: String?,
    // Value in Italian
    @field:ApiField("valueIt")
    val valueIt: String?,
)
