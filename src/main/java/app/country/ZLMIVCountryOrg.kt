package app.country

import codec.ApiField

data class ZLMIVCountryOrg(
    @ApiField("TI_INGRED_SEQ") val tiINGREDSEQ: Int? = null,
    @ApiField("COUNTRY_CODE_SEQNO") val countryCODESEQNO: Int? = null,
    @ApiField("COUNTRY_CODEIt") val countryCODEIt: String? = null,
    @ApiField("COUNTRY_QUALFr") val countryQUALFr: String? = null,
    @ApiField("COUNTRY_QUALIt") val countryQUALIt: String? = null,
    @ApiField("COUNTRY_CODEDe") val countryCODEDe: String? = null,
    @ApiField("COUNTRY_CODEEn") val countryCODEEn: String? = null,
    @ApiField("COUNTRY_QUAL_QUALIFIER") val countryQUALQUALIFIER: String? = null,
    @ApiField("COUNTRY_QUALDe") val countryQUALDe: String? = null,
    @ApiField("COUNTRY_QUALEn") val countryQUALEn: String? = null,
    @ApiField("COUNTRY_CODE_QUALIFIER") val countryCODEQUALIFIER: String? = null,
    @ApiField("COUNTRY_CODEFr") val countryCODEFr: String? = null,
    @ApiField("COUNTRY_REGION") val countryREGION: String? = null,
    @ApiField("COUNTRY_QUAL_SEQNO") val countryQUALSEQNO: String? = null,
    @ApiField("ZZ_SEQ_ADD") val zzSEQADD: String? = null
)
