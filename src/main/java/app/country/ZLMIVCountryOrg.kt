/*
 * Holds one country entry for a TI_INGRED_SEQ record as Gson maps it from JSON, each upper-case
 * key bound to a nullable property through @SerializedName. The country code and qualifier come in
 * De, En, Fr and It variants.
 */
package app.country

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON leaves its property null.
 * COUNTRY_CODE_SEQNO is read as an Int, whereas COUNTRY_QUAL_SEQNO and ZZ_SEQ_ADD are kept as
 * strings.
 */
data class ZLMIVCountryOrg(
    @SerializedName("TI_INGRED_SEQ") val tiINGREDSEQ: Int? = null,
    @SerializedName("COUNTRY_CODE_SEQNO") val countryCODESEQNO: Int? = null,
    @SerializedName("COUNTRY_CODEIt") val countryCODEIt: String? = null,
    @SerializedName("COUNTRY_QUALFr") val countryQUALFr: String? = null,
    @SerializedName("COUNTRY_QUALIt") val countryQUALIt: String? = null,
    @SerializedName("COUNTRY_CODEDe") val countryCODEDe: String? = null,
    @SerializedName("COUNTRY_CODEEn") val countryCODEEn: String? = null,
    @SerializedName("COUNTRY_QUAL_QUALIFIER") val countryQUALQUALIFIER: String? = null,
    @SerializedName("COUNTRY_QUALDe") val countryQUALDe: String? = null,
    @SerializedName("COUNTRY_QUALEn") val countryQUALEn: String? = null,
    @SerializedName("COUNTRY_CODE_QUALIFIER") val countryCODEQUALIFIER: String? = null,
    @SerializedName("COUNTRY_CODEFr") val countryCODEFr: String? = null,
    @SerializedName("COUNTRY_REGION") val countryREGION: String? = null,
    @SerializedName("COUNTRY_QUAL_SEQNO") val countryQUALSEQNO: String? = null,
    @SerializedName("ZZ_SEQ_ADD") val zzSEQADD: String? = null
)
