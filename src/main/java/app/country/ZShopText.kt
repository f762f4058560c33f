package app.country

import com.google.gson.annotations.SerializedName

/**
 * A text entry with a qualifier, plus a name and a value in each of German, English, French and
 * Italian. Every field may be null.
 */
data class ZShopText(
    @field:SerializedName("qualifier")
    val qualifier: String?,
    // Name in German
    @field:SerializedName("nameDe")
    val nameDe: String?,
    // Name in English
    @field:SerializedName("nameEn")
    val nameEn: String?,
    // Name in French
    @field:SerializedName("nameFr")
    val nameFr: String?,
    // Name in Italian
    @field:SerializedName("nameIt")
    val nameIt: String?,
    // Value in German
    @field:SerializedName("valueDe")
    val valueDe: String?,
    // Value in English
    @field:SerializedName("valueEn")
    val valueEn: String?,
    // Value in French
    @field:SerializedName("valueFr")
    val valueFr: String?,
    // Value in Italian
    @field:SerializedName("valueIt")
    val valueIt: String?,
)
