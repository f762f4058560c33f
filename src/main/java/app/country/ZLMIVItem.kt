/*
 * Describes the JSON shape of one item record so that Gson can turn a response body into a typed
 * object. Each JSON key is bound to a Kotlin property by its serialized name, and single values
 * keep their wire types. Repeated sections become lists: five are typed by nested classes and the
 * rest are left untyped. Nothing here validates or transforms the data, so callers read the
 * properties after parsing and must handle null for any key the payload omits.
 */
package app.country

import com.google.gson.annotations.SerializedName

data class ZLMIVItem(
    @field:SerializedName("ZLMIVFISHs")
    val zlmivfishs: List<Any>? = null,

    @field:SerializedName("ZZBLS")
    val zzbls: String? = null,

    @field:SerializedName("ZLMIVNUCLs")
    val zlmivnucls: List<Any>? = null,

    @field:SerializedName("ZLMIVAFTYPEs")
    val zlmivaftypes: List<Any>? = null,

    @field:SerializedName("ZZJAHRGANG")
    val zzjahrgang: String? = null,

    @field:SerializedName("TI_ID")
    val tiID: String? = null,

    @field:SerializedName("RECORD_TYPE")
    val recordTYPE: Boolean? = null,

    @field:SerializedName("BRAND_NAME")
    val brandNAME: String? = null,

    @field:SerializedName("TI_ID_TYPE")
    val tiIDTYPE: String? = null,

    @field:SerializedName("VALID_FROM")
    val validFROM: Long? = null,

    @field:SerializedName("VALID_TO")
    val validTO: Long? = null,

    @field:SerializedName("ZLMIVAFNUTRIs")
    val zlmivafnutris: List<Any>? = null,

    @field:SerializedName("NETCONTENTUOM")
    val netcontentuom: Unit? = null,

    @field:SerializedName("ZLMIVGROWMETs")
    val zlmivgrowmets: List<Any>? = null,

    @field:SerializedName("NETCONTENT")
    val netcontent: Double? = null,

    @field:SerializedName("ZLMIVDIETs")
    val zlmivdiets: List<Any>? = null,

    @field:SerializedName("ZLMIVPACMARKs")
    val zlmivpacmarks: List<Any>? = null,

    @field:SerializedName("ZLMIVCERTs")
    val zlmivcerts: List<Any>? = null,

    @field:SerializedName("ZLMIVPACTYPEs")
    val zlmivpactypes: List<Any>? = null,

    @field:SerializedName("ZLMIVQSs")
    val zlmivqss: List<Any>? = null,

    @field:SerializedName("ZLMIVTMPCONDs")
    val zlmivtmpconds: List<Any>? = null,

    @field:SerializedName("ZLMIVPESs")
    val zlmivpess: List<Any>? = null,

    @field:SerializedName("ZLMIVAFDESCs")
    val zlmivafdescs: List<Any>? = null,

    @field:SerializedName("ZLMIVGHSs")
    val zlmivghss: List<Any>? = null,

    @field:SerializedName("ZLMIVFISCHCATZONs")
    val zlmivfischcatzons: List<Any>? = null,

    @field:SerializedName("ZLMIVINGREDIEs")
    val zlmivingredies: List<Any>? = null,

    @field:SerializedName("ZLMIVFISCHCATMETs")
    val zlmivfischcatmets: List<Any>? = null,

    @field:SerializedName("WGDS_TM_SUBDIVIS")
    val wgdsTMSUBDIVIS: String? = null,

    @field:SerializedName("ZLMIVITEMDATAs")
    val zlmivitemdatas: List<ItemData>? = null,

    @field:SerializedName("ZLMIVEADDITIVs")
    val zlmiveadditivs: List<Any>? = null,

    @field:SerializedName("ZLMIVNUTRIENTs")
    val zlmivnutrients: List<ItemNutrient>? = null,

    @field:SerializedName("ZLMIVPREPARATs")
    val zlmivpreparats: List<Any>? = null,

    @field:SerializedName("ZLMIVREF_DATAs")
    val zlmivrefDATAs: List<Any>? = null,

    @field:SerializedName("ZLMIVINSRCANIMALs")
    val zlmivinsrcanimals: List<Any>? = null,

    @field:SerializedName("PRODUCTSERVINGSIZEUOM")
    val productservingsizeuom: Unit? = null,

    @field:SerializedName("ZLMIVCADDITIVs")
    val zlmivcadditivs: List<Any>? = null,

    @field:SerializedName("ZLMIVADDITIVEs")
    val zlmivadditives: List<ZLMIVAdditive>? = null,

    @field:SerializedName("DRAINED_WEIGHT_UOM")
    val drainedWEIGHTUOM: Unit? = null,

    @field:SerializedName("ZLMIVINPURPOSEs")
    val zlmivinpurposes: List<Any>? = null,

    @field:SerializedName("ZLMIVCOUNTRYORGs")
    val zlmivcountryorgs: List<ZLMIVCountryOrg>? = null,

    @field:SerializedName("ZLMIVCODEATTRs")
    val zlmivcodeattrs: List<Any>? = null,

    @field:SerializedName("PRODUCTSERVINGSIZE")
    val productservingsize: Int? = null,

    @field:SerializedName("ZLMIVALLERGENs")
    val zlmivallergens: List<Any>? = null,

    @field:SerializedName("SERVING_PER_PKG")
    val servingPERPKG: Int? = null,

    @field:SerializedName("DRAINED_WEIGHT")
    val drainedWEIGHT: Double? = null,

    @field:SerializedName("GLN_INFO_PROVIDER")
    val glnINFOPROVIDER: String? = null,

    @field:SerializedName("WGDS_TM_COUNTRY")
    val wgdsTMCOUNTRY: String? = null,

    @field:SerializedName("ZLMIVATTRIBUTs")
    val zlmivattributs: List<ZLMIVAttribut>? = null,

    @field:SerializedName("ZLMIVAFDETAILs")
    val zlmivafdetails: List<Any>? = null,

    @field:SerializedName("PERCENTAGEOFALCOHOLBYVOLUME")
    val percentageofalcoholbyvolume: String? = null,

    @field:SerializedName("BRANDOWNER_NAME")
    val brandownerNAME: String? = null
)
