/*
 * Models an item record whose keys are upper case with It, De, En and Fr suffixes and whose values
 * mix text, integers, decimals and a boolean. equals and hashCode walk all 24 fields in
 * declaration order. Records that match field by field therefore share a hash and collapse to one
 * entry in a set or map. When Gson decodes input that lacks a key, that field keeps its null
 * default, and null equals only null.
 */
package app.country

import com.google.gson.annotations.SerializedName

/**
 * Holds one item record whose properties are bound to external keys through SerializedName. Nothing in
 * this class assigns a field after its null default. Only gdsAlcVol can be read from outside, so
 * every other value reaches callers only through equals, hashCode and toString.
 */
class ItemData {
    /**
     * The private setter keeps callers from assigning the value. Gson decoding writes the backing
     * field by reflection, so the setter does not block it.
     */
    @SerializedName("GDS_ALC_VOL") var gdsAlcVol: Double? = null
        private set
    /**
     * Gson matches keys case-sensitively, so input must spell the prefix in upper case and the
     * suffixes It, De, En and Fr exactly as written.
     */
    @SerializedName("SAMKAE_CODEIt") private var samkaeCodeIt: String? = null
    @SerializedName("ARTTYP_CODE") private var arttypCode: String? = null
    @SerializedName("SAMKAE_CODEDe") private var samkaeCodeDe: String? = null
    @SerializedName("SAMKAE_CODEEn") private var samkaeCodeEn: String? = null
    @SerializedName("GDS_FAT_DRY") private var gdsFatDry: Double? = null
    @SerializedName("SAMKAE_CODEFr") private var samkaeCodeFr: String? = null
    /**
     * BIO_CODE is an Int? while FAIRTRADE_CODE below is a Double?, so equals compares one as a
     * whole number and the other as a decimal.
     */
    @SerializedName("BIO_CODE") private var bioCode: Int? = null
    /**
     * A Boolean? has three states: true, false, and null when the key is absent. equals treats
     * null as different from false.
     */
    @SerializedName("GDS_GEN_MOD") private var gdsGenMod: Boolean? = null
    @SerializedName("FAIRTRADE_CODE") private var fairtradeCode: Double? = null
    @SerializedName("BIO_CODE_TEXTIt") private var bioCodeTextIt: String? = null
    @SerializedName("PRODASS_CODE_QUALIFIER") private var prodassCodeQualifier: String? = null
    @SerializedName("BRANDTYPE_CODE") private var brandtypeCode: Int? = null
    /**
     * Both SEQNO fields in this class are Int?, so equals compares them as numbers, not as text.
     */
    @SerializedName("PRODASS_CODE_SEQNO") private var prodassCodeSeqno: Int? = null
    @SerializedName("PRODASS_CODEIt") private var prodassCodeIt: String? = null
    @SerializedName("BIO_CODE_TEXTDe") private var bioCodeTextDe: String? = null
    @SerializedName("BIO_CODE_TEXTEn") private var bioCodeTextEn: String? = null
    @SerializedName("GDS_AGE_CONTROL") private var gdsAgeControl: String? = null
    @SerializedName("SAMKAE_CODE_QUALIFIER") private var samkaeCodeQualifier: String? = null
    @SerializedName("SAMKAE_CODE_SEQNO") private var samkaeCodeSeqno: Int? = null
    @SerializedName("PRODASS_CODEFr") private var prodassCodeFr: String? = null
    @SerializedName("PRODASS_CODEDe") private var prodassCodeDe: String? = null
    @SerializedName("PRODASS_CODEEn") private var prodassCodeEn: String? = null
    @SerializedName("BIO_CODE_TEXTFr") private var bioCodeTextFr: String? = null

    /**
     * Compares all 24 fields in declaration order and returns false at the first mismatch. Any
     * field added to hashCode must also be compared here, or two records that compare equal could
     * hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails this is check, so equals(null) returns false.
        if (other !is ItemData) return false

        // Kotlin == on these nullable fields treats two nulls as equal and a null against a value
        // as unequal.
        if (gdsAlcVol != other.gdsAlcVol) return false
        if (samkaeCodeIt != other.samkaeCodeIt) return false
        if (arttypCode != other.arttypCode) return false
        if (samkaeCodeDe != other.samkaeCodeDe) return false
        if (samkaeCodeEn != other.samkaeCodeEn) return false
        if (gdsFatDry != other.gdsFatDry) return false
        if (samkaeCodeFr != other.samkaeCodeFr) return false
        if (bioCode != other.bioCode) return false
        if (gdsGenMod != other.gdsGenMod) return false
        if (fairtradeCode != other.fairtradeCode) return false
        if (bioCodeTextIt != other.bioCodeTextIt) return false
        if (prodassCodeQualifier != other.prodassCodeQualifier) return false
        if (brandtypeCode != other.brandtypeCode) return false
        if (prodassCodeSeqno != other.prodassCodeSeqno) return false
        if (prodassCodeIt != other.prodassCodeIt) return false
        if (bioCodeTextDe != other.bioCodeTextDe) return false
        if (bioCodeTextEn != other.bioCodeTextEn) return false
        if (gdsAgeControl != other.gdsAgeControl) return false
        if (samkaeCodeQualifier != other.samkaeCodeQualifier) return false
        if (samkaeCodeSeqno != other.samkaeCodeSeqno) return false
        if (prodassCodeFr != other.prodassCodeFr) return false
        if (prodassCodeDe != other.prodassCodeDe) return false
        if (prodassCodeEn != other.prodassCodeEn) return false
        return bioCodeTextFr == other.bioCodeTextFr
    }

    /**
     * Starts from the first field's hash, then for each later field multiplies by 31 and adds that
     * field's hash, with null adding 0. Int overflow wraps silently. If only bioCodeTextFr is "a"
     * and all else is null, every earlier step yields 0 and the result is 97.
     */
    override fun hashCode(): Int {
        var result = gdsAlcVol?.hashCode() ?: 0
        result = 31 * result + (samkaeCodeIt?.hashCode() ?: 0)
        result = 31 * result + (arttypCode?.hashCode() ?: 0)
        result = 31 * result + (samkaeCodeDe?.hashCode() ?: 0)
        result = 31 * result + (samkaeCodeEn?.hashCode() ?: 0)
        result = 31 * result + (gdsFatDry?.hashCode() ?: 0)
        result = 31 * result + (samkaeCodeFr?.hashCode() ?: 0)
        result = 31 * result + (bioCode?.hashCode() ?: 0)
        result = 31 * result + (gdsGenMod?.hashCode() ?: 0)
        result = 31 * result + (fairtradeCode?.hashCode() ?: 0)
        result = 31 * result + (bioCodeTextIt?.hashCode() ?: 0)
        result = 31 * result + (prodassCodeQualifier?.hashCode() ?: 0)
        result = 31 * result + (brandtypeCode?.hashCode() ?: 0)
        result = 31 * result + (prodassCodeSeqno?.hashCode() ?: 0)
        result = 31 * result + (prodassCodeIt?.hashCode() ?: 0)
        result = 31 * result + (bioCodeTextDe?.hashCode() ?: 0)
        result = 31 * result + (bioCodeTextEn?.hashCode() ?: 0)
        result = 31 * result + (gdsAgeControl?.hashCode() ?: 0)
        result = 31 * result + (samkaeCodeQualifier?.hashCode() ?: 0)
        result = 31 * result + (samkaeCodeSeqno?.hashCode() ?: 0)
        result = 31 * result + (prodassCodeFr?.hashCode() ?: 0)
        result = 31 * result + (prodassCodeDe?.hashCode() ?: 0)
        result = 31 * result + (prodassCodeEn?.hashCode() ?: 0)
        result = 31 * result + (bioCodeTextFr?.hashCode() ?: 0)
        return result
    }

    /**
     * The label and the per-field names here differ from both the class name and the SerializedName
     * keys, so log searches must use the spelling shown. Every field is printed, private ones
     * included.
     */
    override fun toString(): String {
        // String templates print a null field as the text null, so a missing value and a text
        // value of "null" look the same here.
        return "ZLMIVItemData(" +
                "gdsALCVOL=$gdsAlcVol, " +
                "samkaeCODEIt=$samkaeCodeIt, " +
                "arttypCODE=$arttypCode, " +
                "samkaeCODEDe=$samkaeCodeDe, " +
                "samkaeCODEEn=$samkaeCodeEn, " +
                "gdsFATDRY=$gdsFatDry, " +
                "samkaeCODEFr=$samkaeCodeFr, " +
                "bioCODE=$bioCode, " +
                "gdsGENMOD=$gdsGenMod, " +
                "fairtradeCODE=$fairtradeCode, " +
                "bioCODETEXTIt=$bioCodeTextIt, " +
                "prodassCODEQUALIFIER=$prodassCodeQualifier, " +
                "brandtypeCODE=$brandtypeCode, " +
                "prodassCODESEQNO=$prodassCodeSeqno, " +
                "prodassCODEIt=$prodassCodeIt, " +
                "bioCODETEXTDe=$bioCodeTextDe, " +
                "bioCODETEXTEn=$bioCodeTextEn, " +
                "gdsAGECONTROL=$gdsAgeControl, " +
                "samkaeCODEQUALIFIER=$samkaeCodeQualifier, " +
                "samkaeCODESEQNO=$samkaeCodeSeqno, " +
                "prodassCODEFr=$prodassCodeFr, " +
                "prodassCODEDe=$prodassCodeDe, " +
                "prodassCODEEn=$prodassCodeEn, " +
                "bioCODETEXTFr=$bioCodeTextFr)"
    }
}
