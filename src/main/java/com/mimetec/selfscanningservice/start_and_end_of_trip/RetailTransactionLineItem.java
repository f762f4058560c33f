/*
 * Gson model for one line of a retail transaction: ordering and timing data, void status, how the
 * item was entered, an optional sale/return item, an optional link to another transaction, and
 * collections of deposits, audit events and extra string properties. The lists and the map start
 * null and are created on the first add or put call. Those add and put methods return this, so
 * calls can be chained. equals, hashCode and toString each cover every field in the same order.
 * Four nested enums map constants to their JSON strings through their own Gson adapters, and each
 * returns null for unknown input.
 */
package com.mimetec.selfscanningservice.start_and_end_of_trip;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

import org.threeten.bp.OffsetDateTime;

import trip.AuditEvent;
import trip.DepositAssociation;

public class RetailTransactionLineItem {

    /* パラメータ */
    @SerializedName("sequenceNumber")
    private Integer sequenceNumber = null;

    @SerializedName("beginDateTimestamp")
    private OffsetDateTime beginDateTimestamp = null;

    @SerializedName("endDateTimestamp")
    private OffsetDateTime endDateTimestamp = null;

    /**
     * Defaults to false. The class has an implicit no-argument constructor, so Gson keeps this
     * default when the JSON omits the field. An explicit null, or setVoidFlag(null), still stores
     * null.
     */
    @SerializedName("voidFlag")
    private Boolean voidFlag = false;

    @SerializedName("voidTypeCode")
    private VoidTypeCodeEnum voidTypeCode = null;

    @SerializedName("saleReturnLineItem")
    private SaleReturnLineItem saleReturnLineItem = null;

    @SerializedName("externalTransactionAssociation")
    private ExternalTransactionAssociation externalTransactionAssociation = null;

    /**
     * Stays null until addDepositAssociationListItem creates an ArrayList on first use.
     */
    @SerializedName("depositAssociationList")
    private List<DepositAssociation> depositAssociationList = null;

    @SerializedName("auditEventList")
    private List<AuditEvent> auditEventList = null;

    /**
     * String-to-string map that stays null until putAdditionalPropertiesItem or
     * setAdditionalProperties supplies one.
     */
    @SerializedName("additionalProperties")
    private Map<String, String> additionalProperties = null;

    @SerializedName("entryMethodCode")
    private EntryMethodCodeEnum entryMethodCode = EntryMethodCodeEnum.SCANNED;

    @SerializedName("typeCode")
    private TypeCodeEnum typeCode = null;


    /**
     * Indents continuation lines by four spaces so nested toString output lines up under its
     * label. A null prints as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /* getter/setter */
    public void setTypeCode(TypeCodeEnum typeCode) {
        this.typeCode = typeCode;
    }

    public void setVoidFlag(Boolean voidFlag) { this.voidFlag = voidFlag; }

    public void setVoidTypeCode(VoidTypeCodeEnum voidTypeCode) {
        this.voidTypeCode = voidTypeCode;
    }

    /* method */
    public RetailTransactionLineItem addAuditEventListItem(AuditEvent auditEventListItem) {
        if (this.auditEventList == null) {
            this.auditEventList = new ArrayList<>();
        }
        this.auditEventList.add(auditEventListItem);
        return this;
    }

    /**
     * Same lazy creation as the audit event list, applied to deposit associations.
     */
    public RetailTransactionLineItem addDepositAssociationListItem(DepositAssociation depositAssociationListItem) {
        if (this.depositAssociationList == null) {
            this.depositAssociationList = new ArrayList<>();
        }
        this.depositAssociationList.add(depositAssociationListItem);
        return this;
    }

    /**
     * Returns the stored map itself, not a copy. Changes made through it alter this item's equals
     * and hashCode results.
     */
    public Map<String, String> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes this item's state just as
     * addAuditEventListItem would.
     */
    public List<AuditEvent> getAuditEventList() {
        return auditEventList;
    }

    /* override methods */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RetailTransactionLineItem retailTransactionLineItem = (RetailTransactionLineItem) o;
        // Compares every field. Enum fields use == because constants are singletons, and all
        // others are null-safe. The lists compare element by element in order, and the map
        // compares by entries.
        return (this.sequenceNumber != null ? this.sequenceNumber.equals(retailTransactionLineItem.sequenceNumber) : retailTransactionLineItem.sequenceNumber == null) &&
                (this.beginDateTimestamp != null ? this.beginDateTimestamp.equals(retailTransactionLineItem.beginDateTimestamp) : retailTransactionLineItem.beginDateTimestamp == null) &&
                (this.endDateTimestamp != null ? this.endDateTimestamp.equals(retailTransactionLineItem.endDateTimestamp) : retailTransactionLineItem.endDateTimestamp == null) &&
                (this.voidFlag != null ? this.voidFlag.equals(retailTransactionLineItem.voidFlag) : retailTransactionLineItem.voidFlag == null) &&
                this.entryMethodCode == retailTransactionLineItem.entryMethodCode &&
                this.typeCode == retailTransactionLineItem.typeCode &&
                this.voidTypeCode == retailTransactionLineItem.voidTypeCode &&
                (this.saleReturnLineItem != null ? this.saleReturnLineItem.equals(retailTransactionLineItem.saleReturnLineItem) : retailTransactionLineItem.saleReturnLineItem == null) &&
                (this.externalTransactionAssociation != null ? this.externalTransactionAssociation.equals(retailTransactionLineItem.externalTransactionAssociation) : retailTransactionLineItem.externalTransactionAssociation == null) &&
                (this.depositAssociationList != null ? this.depositAssociationList.equals(retailTransactionLineItem.depositAssociationList) : retailTransactionLineItem.depositAssociationList == null) &&
                (this.auditEventList != null ? this.auditEventList.equals(retailTransactionLineItem.auditEventList) : retailTransactionLineItem.auditEventList == null) &&
                (this.additionalProperties != null ? this.additionalProperties.equals(retailTransactionLineItem.additionalProperties) : retailTransactionLineItem.additionalProperties == null);
    }

    public OffsetDateTime getBeginDateTimestamp() {
        return beginDateTimestamp;
    }

    @Override
    public int hashCode() {
        // Folds in the fields in the same order as equals, using 0 for each null. Enum hashes are
        // identity-based, so the result changes between JVM runs. Because the lists and map are
        // mutable, changing them while the item sits in a hash-based collection leaves it filed
        // under its old hash.
        int result = 0;
        result = 31 * result + (sequenceNumber == null ? 0 : sequenceNumber.hashCode());
        result = 31 * result + (beginDateTimestamp == null ? 0 : beginDateTimestamp.hashCode());
        result = 31 * result + (endDateTimestamp == null ? 0 : endDateTimestamp.hashCode());
        result = 31 * result + (voidFlag == null ? 0 : voidFlag.hashCode());
        result = 31 * result + (entryMethodCode == null ? 0 : entryMethodCode.hashCode());
        result = 31 * result + (typeCode == null ? 0 : typeCode.hashCode());
        result = 31 * result + (voidTypeCode == null ? 0 : voidTypeCode.hashCode());
        result = 31 * result + (saleReturnLineItem == null ? 0 : saleReturnLineItem.hashCode());
        result = 31 * result + (externalTransactionAssociation == null ? 0 : externalTransactionAssociation.hashCode());
        result = 31 * result + (depositAssociationList == null ? 0 : depositAssociationList.hashCode());
        result = 31 * result + (auditEventList == null ? 0 : auditEventList.hashCode());
        result = 31 * result + (additionalProperties == null ? 0 : additionalProperties.hashCode());
        return result;
    }

    public OffsetDateTime getEndDateTimestamp() {
        return endDateTimestamp;
    }

    public ExternalTransactionAssociation getExternalTransactionAssociation() {
        return externalTransactionAssociation;
    }

    /**
     * Returns saleReturnLineItem under the name getSaleReturnLineItem2.
     */
    public SaleReturnLineItem getSaleReturnLineItem2() { return saleReturnLineItem; }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public VoidTypeCodeEnum getVoidTypeCode() {
        return voidTypeCode;
    }

    public Boolean getVoidFlag() { return voidFlag; }

    /**
     * Creates a HashMap on first use. Putting a key that already exists replaces its earlier
     * value, and the map does not keep insertion order.
     */
    public RetailTransactionLineItem putAdditionalPropertiesItem(String key, String additionalPropertiesItem) {
        if (this.additionalProperties == null) {
            this.additionalProperties = new HashMap<>();
        }
        this.additionalProperties.put(key, additionalPropertiesItem);
        return this;
    }

    /**
     * Same effect as setSaleReturnLineItem, but returns this for chaining.
     */
    public RetailTransactionLineItem withSaleReturnLineItem(SaleReturnLineItem saleReturnLineItem) {
        this.saleReturnLineItem = saleReturnLineItem;
        return this;
    }


    /**
     * Stores the caller's map itself. Later puts write into that map, so it must be mutable, and
     * passing null returns the field to its lazy state.
     */
    public void setAdditionalProperties(Map<String, String> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * Keeps the caller's list. Later addAuditEventListItem calls append to it, so that list must
     * be mutable.
     */
    public void setAuditEventList(List<AuditEvent> auditEventList) {
        this.auditEventList = auditEventList;
    }

    @Override
    public String toString() {
        // Prints fields in the same order as equals and hashCode. Enums print their JSON strings,
        // for example entryMethodCode: Scanned.
        StringBuilder sb = new StringBuilder();
        sb.append("class RetailTransactionLineItem {\n");
        sb.append("    sequenceNumber: ").append(toIndentedString(sequenceNumber)).append("\n");
        sb.append("    beginDateTimestamp: ").append(toIndentedString(beginDateTimestamp)).append("\n");
        sb.append("    endDateTimestamp: ").append(toIndentedString(endDateTimestamp)).append("\n");
        sb.append("    voidFlag: ").append(toIndentedString(voidFlag)).append("\n");
        sb.append("    entryMethodCode: ").append(toIndentedString(entryMethodCode)).append("\n");
        sb.append("    typeCode: ").append(toIndentedString(typeCode)).append("\n");
        sb.append("    voidTypeCode: ").append(toIndentedString(voidTypeCode)).append("\n");
        sb.append("    saleReturnLineItem: ").append(toIndentedString(saleReturnLineItem)).append("\n");
        sb.append("    externalTransactionAssociation: ").append(toIndentedString(externalTransactionAssociation)).append("\n");
        sb.append("    depositAssociationList: ").append(toIndentedString(depositAssociationList)).append("\n");
        sb.append("    auditEventList: ").append(toIndentedString(auditEventList)).append("\n");
        sb.append("    additionalProperties: ").append(toIndentedString(additionalProperties)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /* セッター */
    public void setBeginDateTimestamp(OffsetDateTime beginDateTimestamp) {
        this.beginDateTimestamp = beginDateTimestamp;
    }

    public void setEndDateTimestamp(OffsetDateTime endDateTimestamp) {
        this.endDateTimestamp = endDateTimestamp;
    }

    public void setExternalTransactionAssociation(ExternalTransactionAssociation externalTransactionAssociation) {
        this.externalTransactionAssociation = externalTransactionAssociation;
    }

    public void setSaleReturnLineItem(SaleReturnLineItem saleReturnLineItem) {
        this.saleReturnLineItem = saleReturnLineItem;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }


    /**
     * 入力方式を示すコード
     */
    @JsonAdapter(EntryMethodCodeEnum.Adapter.class)
    public enum EntryMethodCodeEnum {
        /**
         * The JSON strings use mixed case, so fromValue("Scanned") returns SCANNED but
         * fromValue("SCANNED") returns null.
         */
        SCANNED("Scanned"),
        KEYED("Keyed");

        private String value;

        EntryMethodCodeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        /**
         * Exact, case-sensitive scan. Null or unmatched input returns null.
         */
        public static EntryMethodCodeEnum fromValue(String str) {
            for (EntryMethodCodeEnum b : EntryMethodCodeEnum.values()) {
                if (String.valueOf(b.value).equals(str)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<EntryMethodCodeEnum> {
            @Override
            public void write(JsonWriter writer, EntryMethodCodeEnum enumeration) throws IOException {
                // Writes the mixed-case string form, for example "Keyed", not the constant name.
                writer.value(enumeration.getValue());
            }

            @Override
            public EntryMethodCodeEnum read(JsonReader reader) throws IOException {
                // An unknown entry method string reads as null instead of failing the parse.
                return EntryMethodCodeEnum.fromValue(String.valueOf(reader.nextString()));
            }
        }
    }

    /**
     * typecode
     */
    @JsonAdapter(TypeCodeEnum.Adapter.class)
    public enum TypeCodeEnum {
        SR("SR"),

        VL("VL");

        private String value;

        TypeCodeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        /**
         * Exact match against "SR" or "VL". Anything else, including null, returns null.
         */
        public static TypeCodeEnum fromValue(String str) {
            for (TypeCodeEnum b : TypeCodeEnum.values()) {
                if (String.valueOf(b.value).equals(str)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<TypeCodeEnum> {
            @Override
            public void write(JsonWriter writer, TypeCodeEnum enumeration) throws IOException {
                writer.value(enumeration.getValue());
            }

            @Override
            public TypeCodeEnum read(JsonReader reader) throws IOException {
                // An unknown type code reads as null rather than raising an error.
                return TypeCodeEnum.fromValue(String.valueOf(reader.nextString()));
            }
        }
    }

    /**
     * 取引取消区分のコード
     */
    @JsonAdapter(VoidTypeCodeEnum.Adapter.class)
    public enum VoidTypeCodeEnum {
        /**
         * Each constant maps to a two-digit string: _0 to "00" and _1 to "01". A single digit such
         * as "0" or "1" passed to fromValue returns null.
         */
        _0("00"),

        _1("01");

        private String value;

        VoidTypeCodeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        /**
         * Compares against the two-digit strings exactly, so leading zeros are required.
         */
        public static VoidTypeCodeEnum fromValue(String str) {
            for (VoidTypeCodeEnum b : VoidTypeCodeEnum.values()) {
                if (String.valueOf(b.value).equals(str)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<VoidTypeCodeEnum> {
            @Override
            public void write(JsonWriter writer, VoidTypeCodeEnum enumeration) throws IOException {
                writer.value(enumeration.getValue());
            }

            @Override
            public VoidTypeCodeEnum read(JsonReader reader) throws IOException {
                // The JSON string must be exactly "00" or "01"; otherwise the field is read as
                // null.
                return VoidTypeCodeEnum.fromValue(String.valueOf(reader.nextString()));
            }
        }
    }
}
