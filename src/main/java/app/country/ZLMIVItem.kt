package app.country

import codec.ApiField

data class ZLMIVItem(
    @field:ApiField("ZLMIVFISHs")
    val zlmivfishs: List<Any>? = null,

    @field:ApiField("ZZBLS")
    val zzbls: String? = null,

    @field:ApiField("ZLMIVNUCLs")
    val zlmivnucls: List<Any>? = null,

    @field:ApiField("ZLMIVAFTYPEs")
    val zlmivaftypes: List<Any>? = null,

    @field:ApiField("ZZJAHRGANG")
    val zzjahrgang: String? = null,

    @field:ApiField("TI_ID")
    val tiID: String? = null,

    @field:ApiField("RECORD_TYPE")
    val recordTYPE: Boolean? = null,

    @field:ApiField("BRAND_NAME")
    val brandNAME: String? = null,

    @field:ApiField("TI_ID_TYPE")
    val tiIDTYPE: String? = null,

    @field:ApiField("VALID_FROM")
    val validFROM: Long? = null,

    @field:ApiField("VALID_TO")
    val validTO: Long? = null,

    @field:ApiField("ZLMIVAFNUTRIs")
    val zlmivafnutris: List<Any>? = null,

    @field:ApiField("NETCONTENTUOM")
    val netcontentuom: UnitOfMeasure? = null,

    @field:ApiField("ZLMIVGROWMETs")
    val zlmivgrowmets: List<Any>? = null,

    @field:ApiField("NETCONTENT")
    val netcontent: Double? = null,

    @field:ApiField("ZLMIVDIETs")
    val zlmivdiets: List<Any>? = null,

    @field:ApiField("ZLMIVPACMARKs")
    val zlmivpacmarks: List<Any>? = null,

    @field:ApiField("ZLMIVCERTs")
    val zlmivcerts: List<Any>? = null,

    @field:ApiField("ZLMIVPACTYPEs")
    val zlmivpactypes: List<Any>? = null,

    @field:ApiField("ZLMIVQSs")
    val zlmivqss: List<Any>? = null,

    @field:ApiField("ZLMIVTMPCONDs")
    val zlmivtmpconds: List<Any>? = null,

    @field:ApiField("ZLMIVPESs")
    val zlmivpess: List<Any>? = null,

    @field:ApiField("ZLMIVAFDESCs")
    val zlmivafdescs: List<Any>? = null,

    @field:ApiField("ZLMIVGHSs")
    val zlmivghss: List<Any>? = null,

    @field:ApiField("ZLMIVFISCHCATZONs")
    val zlmivfischcatzons: List<Any>? = null,

    @field:ApiField("ZLMIVINGREDIEs")
    val zlmivingredies: List<Any>? = null,

    @field:ApiField("ZLMIVFISCHCATMETs")
    val zlmivfischcatmets: List<Any>? = null,

    @field:ApiField("WGDS_TM_SUBDIVIS")
    val wgdsTMSUBDIVIS: String? = null,

    @field:ApiField("ZLMIVITEMDATAs")
    val zlmivitemdatas: List<ItemData>? = null,

    @field:ApiField("ZLMIVEADDITIVs")
    val zlmiveadditivs: List<Any>? = null,

    @field:ApiField("ZLMIVNUTRIENTs")
    val zlmivnutrients: List<ItemNutrient>? = null,

    @field:ApiField("ZLMIVPREPARATs")
    val zlmivpreparats: List<Any>? = null,

    @field:ApiField("ZLMIVREF_DATAs")
    val zlmivrefDATAs: List<Any>? = null,

    @field:ApiField("ZLMIVINSRCANIMALs")
    val zlmivinsrcanimals: List<Any>? = null,

    @field:ApiField("PRODUCTSERVINGSIZEUOM")
    val productservingsizeuom: UnitOfMeasure? = null,

    @field:ApiField("ZLMIVCADDITIVs")
    val zlmivcadditivs: List<Any>? = null,

    @field:ApiField("ZLMIVADDITIVEs")
    val zlmivadditives: List<ZLMIVAdditive>? = null,

    @field:ApiField("DRAINED_WEIGHT_UOM")
    val drainedWEIGHTUOM: UnitOfMeasure? = null,

    @field:ApiField("ZLMIVINPURPOSEs")
    val zlmivinpurposes: List<Any>? = null,

    @field:ApiField("ZLMIVCOUNTRYORGs")
    val zlmivcountryorgs: List<CountryOrg>? = null,

    @field:ApiField("ZLMIVCODEATTRs")
    val zlmivcodeattrs: List<Any>? = null,

    @field:ApiField("PRODUCTSERVINGSIZE")
    val productservingsize: Int? = null,

    @field:ApiField("ZLMIVALLERGENs")
    val zlmivallergens: List<Any>? = null,

    @field:ApiField("SERVING_PER_PKG")
    val servingPERPKG: Int? = null,

    @field:ApiField("DRAINED_WEIGHT")
    val drainedWEIGHT: Double? = null,

    @field:ApiField("GLN_INFO_PROVIDER")
    val glnINFOPROVIDER: String? = null,

    @field:ApiField("WGDS_TM_COUNTRY")
    val wgdsTMCOUNTRY: String? = null,

    @field:ApiField("ZLMIVATTRIBUTs")
    val zlmivattributs: List<ZLMIVAttribut>? = null,

    @field:ApiField("ZLMIVAFDETAILs")
    val zlmivafdetails: List<Any>? = null,

    @field:ApiField("PERCENTAGEOFALCOHOLBYVOLUME")
    val percentageofalcoholbyvolume: String? = null,

    @field:ApiField("BRANDOWNER_NAME")
    val brandownerNAME: String? = null
)
