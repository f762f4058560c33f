/*
 * Models one nutrient row with SerializedName keys in groups: nutrient type, quantity, serving
 * size, preparation state and measure precision, most with It, De, En and Fr variants. Ten
 * properties have public getters. Descriptive texts such as the nutrient type and preparation
 * state names stay private, while values such as quantity and daily intake are readable. equals
 * and hashCode cover the same fields in the same order, so rows that match field by field share a
 * hash and collapse to one entry in a set or map. When Gson decodes input that lacks a key, that
 * field keeps its null default.
 */
package app.country

import com.google.gson.annotations.SerializedName

/**
 * One nutrient entry, with each property bound to an external key through SerializedName. Nothing in the
 * class assigns a field after its null default. Only the properties with a public getter can be
 * read by callers; the rest show up only in equals, hashCode and toString.
 */
class ItemNutrient {
    /**
     * Gson matches keys case-sensitively, so the ZZ-prefixed keys must arrive in exactly this
     * form.
     */
    @SerializedName("ZZDESC_MAY_CONTAINFr") private var zzdescMayContainFr: String? = null
    @SerializedName("ZZDESC_MAY_CONTAINIt") private var zzdescMayContainIt: String? = null
    /**
     * ZZSERVING_SIZE is text and separate from the numeric SERV_SIZE_VALUE, and equals checks
     * both.
     */
    @SerializedName("ZZSERVING_SIZE") private var zzservingSize: String? = null
    @SerializedName("ZZDESC_MAY_CONTAINDe") private var zzdescMayContainDe: String? = null
    @SerializedName("ZZDESC_MAY_CONTAINEn") private var zzdescMayContainEn: String? = null
    @SerializedName("PREP_STATEDe") private var prepStateDe: String? = null
    @SerializedName("PREP_STATEEn") private var prepStateEn: String? = null
    @SerializedName("QUAN_UOM") var quanUom: Unit? = null
        private set
    @SerializedName("PREP_STATEFr") private var prepStateFr: String? = null
    /**
     * PREP_SEQNO and PREP_STATE_SEQNO are Int?, unlike the two String? SEQNO fields, so equals
     * compares these two as numbers.
     */
    @SerializedName("PREP_SEQNO") private var prepSeqno: Int? = null
    @SerializedName("PREP_STATEIt") private var prepStateIt: String? = null
    @SerializedName("SERV_SIZE_UOM") var servSizeUom: Unit? = null
        private set
    /**
     * QUAN_VALUE is a Double? while SERV_SIZE_VALUE further down is an Int?, so the two amounts
     * decode to different numeric types.
     */
    @SerializedName("QUAN_VALUE") var quanValue: Double? = null
        private set
    /**
     * The key starts with lower-case measure while the other MEASURE_PRECISION keys are upper
     * case, and Gson matches only this exact spelling. The value is text, so equals treats "1" and
     * "01" as different.
     */
    @SerializedName("measure_PRECISION_SEQNO") private var measurePrecisionSeqno: String? = null
    /**
     * The qualifier is readable by callers, but the four NUTR_TYPE_CODE language texts stay
     * private.
     */
    @SerializedName("NUTR_TYPE_CODE_QUALIFIER") var nutrTypeCodeQualifier: String? = null
        private set
    @SerializedName("NUTR_TYPE_CODEFr") private var nutrTypeCodeFr: String? = null
    @SerializedName("NUTR_TYPE_CODEIt") private var nutrTypeCodeIt: String? = null
    /**
     * Kept as text like measurePrecisionSeqno, so String equality in equals counts "1" and "01" as
     * different.
     */
    @SerializedName("NUTR_TYPE_CODE_SEQNO") private var nutrTypeCodeSeqno: String? = null
    @SerializedName("NUTR_TYPE_CODEDe") private var nutrTypeCodeDe: String? = null
    @SerializedName("NUTR_TYPE_CODEEn") private var nutrTypeCodeEn: String? = null
    @SerializedName("PERC_DAILY_INTAKE") var percDailyIntake: Double? = null
        private set
    /**
     * The four MEASURE_PRECISION language values are readable, while their qualifier and SEQNO
     * stay private.
     */
    @SerializedName("MEASURE_PRECISIONFr") var measurePrecisionFr: String? = null
        private set
    @SerializedName("PREP_STATE_QUALIFIER") private var prepStateQualifier: String? = null
    @SerializedName("PREP_STATE_SEQNO") private var prepStateSeqno: Int? = null
    @SerializedName("MEASURE_PRECISION_QUALIFIER") private var measurePrecisionQualifier: String? = null
    @SerializedName("SERV_SIZE_VALUE") var servSizeValue: Int? = null
        private set
    @SerializedName("MEASURE_PRECISIONIt") var measurePrecisionIt: String? = null
        private set
    @SerializedName("MEASURE_PRECISIONDe") var measurePrecisionDe: String? = null
        private set
    @SerializedName("MEASURE_PRECISIONEn") var measurePrecisionEn: String? = null
        private set


    /**
     * Checks all 29 fields in declaration order and stops at the first mismatch. Any field added
     * to hashCode must be compared here too, or rows that compare equal could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemNutrient) return false

        if (zzdescMayContainFr != other.zzdescMayContainFr) return false
        if (zzdescMayContainIt != other.zzdescMayContainIt) return false
        if (zzservingSize != other.zzservingSize) return false
        if (zzdescMayContainDe != other.zzdescMayContainDe) return false
        if (zzdescMayContainEn != other.zzdescMayContainEn) return false
        if (prepStateDe != other.prepStateDe) return false
        if (prepStateEn != other.prepStateEn) return false
        if (quanUom != other.quanUom) return false
        if (prepStateFr != other.prepStateFr) return false
        if (prepSeqno != other.prepSeqno) return false
        if (prepStateIt != other.prepStateIt) return false
        if (servSizeUom != other.servSizeUom) return false
        if (quanValue != other.quanValue) return false
        if (measurePrecisionSeqno != other.measurePrecisionSeqno) return false
        if (nutrTypeCodeQualifier != other.nutrTypeCodeQualifier) return false
        if (nutrTypeCodeFr != other.nutrTypeCodeFr) return false
        if (nutrTypeCodeIt != other.nutrTypeCodeIt) return false
        if (nutrTypeCodeSeqno != other.nutrTypeCodeSeqno) return false
        if (nutrTypeCodeDe != other.nutrTypeCodeDe) return false
        if (nutrTypeCodeEn != other.nutrTypeCodeEn) return false
        // Nullable Double equality treats two nulls as equal, so two rows that both lack
        // PERC_DAILY_INTAKE still match on this field.
        if (percDailyIntake != other.percDailyIntake) return false
        if (measurePrecisionFr != other.measurePrecisionFr) return false
        if (prepStateQualifier != other.prepStateQualifier) return false
        if (prepStateSeqno != other.prepStateSeqno) return false
        if (measurePrecisionQualifier != other.measurePrecisionQualifier) return false
        if (servSizeValue != other.servSizeValue) return false
        if (measurePrecisionIt != other.measurePrecisionIt) return false
        if (measurePrecisionDe != other.measurePrecisionDe) return false
        return measurePrecisionEn == other.measurePrecisionEn
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, with null
     * adding 0 and Int overflow wrapping. If only measurePrecisionEn is "a" and all else is null,
     * every earlier step yields 0 and the result is 97.
     */
    override fun hashCode(): Int {
        var result = zzdescMayContainFr?.hashCode() ?: 0
        result = 31 * result + (zzdescMayContainIt?.hashCode() ?: 0)
        result = 31 * result + (zzservingSize?.hashCode() ?: 0)
        result = 31 * result + (zzdescMayContainDe?.hashCode() ?: 0)
        result = 31 * result + (zzdescMayContainEn?.hashCode() ?: 0)
        result = 31 * result + (prepStateDe?.hashCode() ?: 0)
        result = 31 * result + (prepStateEn?.hashCode() ?: 0)
        result = 31 * result + (quanUom?.hashCode() ?: 0)
        result = 31 * result + (prepStateFr?.hashCode() ?: 0)
        result = 31 * result + (prepSeqno?.hashCode() ?: 0)
        result = 31 * result + (prepStateIt?.hashCode() ?: 0)
        result = 31 * result + (servSizeUom?.hashCode() ?: 0)
        result = 31 * result + (quanValue?.hashCode() ?: 0)
        result = 31 * result + (measurePrecisionSeqno?.hashCode() ?: 0)
        result = 31 * result + (nutrTypeCodeQualifier?.hashCode() ?: 0)
        result = 31 * result + (nutrTypeCodeFr?.hashCode() ?: 0)
        result = 31 * result + (nutrTypeCodeIt?.hashCode() ?: 0)
        result = 31 * result + (nutrTypeCodeSeqno?.hashCode() ?: 0)
        result = 31 * result + (nutrTypeCodeDe?.hashCode() ?: 0)
        result = 31 * result + (nutrTypeCodeEn?.hashCode() ?: 0)
        result = 31 * result + (percDailyIntake?.hashCode() ?: 0)
        result = 31 * result + (measurePrecisionFr?.hashCode() ?: 0)
        result = 31 * result + (prepStateQualifier?.hashCode() ?: 0)
        result = 31 * result + (prepStateSeqno?.hashCode() ?: 0)
        result = 31 * result + (measurePrecisionQualifier?.hashCode() ?: 0)
        result = 31 * result + (servSizeValue?.hashCode() ?: 0)
        result = 31 * result + (measurePrecisionIt?.hashCode() ?: 0)
        result = 31 * result + (measurePrecisionDe?.hashCode() ?: 0)
        result = 31 * result + (measurePrecisionEn?.hashCode() ?: 0)
        return result
    }

    /**
     * The label and field names in this text differ from the class name and the SerializedName keys.
     * Searching logs must use this spelling. All 29 fields are printed, private ones included.
     */
    override fun toString(): String {
        // A null field prints as the text null, so a missing value and a text field holding "null"
        // look the same here.
        return "ZLMIVNutrient(" +
                "zzdescMAYCONTAINFr=$zzdescMayContainFr, " +
                "zzdescMAYCONTAINIt=$zzdescMayContainIt, " +
                "zzservingSIZE=$zzservingSize, " +
                "zzdescMAYCONTAINDe=$zzdescMayContainDe, " +
                "zzdescMAYCONTAINEn=$zzdescMayContainEn, " +
                "prepSTATEDe=$prepStateDe, " +
                "prepSTATEEn=$prepStateEn, " +
                "quanUOM=$quanUom, " +
                "prepSTATEFr=$prepStateFr, " +
                "prepSEQNO=$prepSeqno, " +
                "prepSTATEIt=$prepStateIt, " +
                "servSIZEUOM=$servSizeUom, " +
                "quanVALUE=$quanValue, " +
                "measurePRECISIONSEQNO=$measurePrecisionSeqno, " +
                "nutrTYPECODEQUALIFIER=$nutrTypeCodeQualifier, " +
                "nutrTYPECODEFr=$nutrTypeCodeFr, " +
                "nutrTYPECODEIt=$nutrTypeCodeIt, " +
                "nutrTYPECODESEQNO=$nutrTypeCodeSeqno, " +
                "nutrTYPECODEDe=$nutrTypeCodeDe, " +
                "nutrTYPECODEEn=$nutrTypeCodeEn, " +
                "percDAILYINTAKE=$percDailyIntake, " +
                "measurePRECISIONFr=$measurePrecisionFr, " +
                "prepSTATEQUALIFIER=$prepStateQualifier, " +
                "prepSTATESEQNO=$prepStateSeqno, " +
                "measurePRECISIONQUALIFIER=$measurePrecisionQualifier, " +
                "servSIZEVALUE=$servSizeValue, " +
                "measurePRECISIONIt=$measurePrecisionIt, " +
                "measurePRECISIONDe=$measurePrecisionDe, " +
                "measurePRECISIONEn=$measurePrecisionEn)"
    }
}
