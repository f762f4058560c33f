/*
 * Gson model that links an item to another transaction by ID, with a type code taken from the
 * nested enum. Gson fills both fields through their @SerializedName names, and the setters let
 * code build an instance by hand. equals and hashCode use the same two fields in the same order,
 * so equal objects hash equally. toString produces a multi-line dump in which toIndentedString
 * keeps nested values aligned. The nested enum has its own adapter, so the code is written and
 * read as its plain string.
 */
package com.mimetec.selfscanningservice.start_and_end_of_trip;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;

public class ExternalTransactionAssociation {
  @SerializedName("associationTypeCode")
  private AssociationTypeCodeEnum associationTypeCode = null;

  @SerializedName("toTransactionId")
  private String toTransactionId = null;


  /**
   * Adds four spaces after every newline, so a nested value's multi-line text stays aligned under
   * its label. A null prints as the word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * 関連付けのタイプを示すコードを取得
   *
   * @return associationTypeCode
   */
  public ExternalTransactionAssociation.AssociationTypeCodeEnum getAssociationTypeCode() {
    return associationTypeCode;
  }

  /**
   * 取引関連付け先のトランザクションIDを取得
   *
   * @return toTransactionId
   */
  public String getToTransactionId() {
    return toTransactionId;
  }

  /**
   * Accepts null, which equals, hashCode and toString all handle.
   */
  public void setAssociationTypeCode(
      ExternalTransactionAssociation.AssociationTypeCodeEnum associationTypeCode) {
    this.associationTypeCode = associationTypeCode;
  }

  public void setToTransactionId(String toTransactionId) {
    this.toTransactionId = toTransactionId;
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
    ExternalTransactionAssociation externalTransactionAssociation = (ExternalTransactionAssociation) o;
    // Enum constants are singletons, so == is enough for the type code. The ID check treats two
    // nulls as equal.
    return this.associationTypeCode == externalTransactionAssociation.associationTypeCode && (this.toTransactionId != null ? this.toTransactionId.equals(externalTransactionAssociation.toTransactionId) : externalTransactionAssociation.toTransactionId == null);
  }

  @Override
  public int hashCode() {
    // Starting from 0, an instance with both fields null hashes to 0. With only the code set, the
    // result is 31 times the enum's hash, which is identity-based and so differs between JVM runs.
    int result = 0;
    result = 31 * result + (associationTypeCode == null ? 0 : associationTypeCode.hashCode());
    result = 31 * result + (toTransactionId == null ? 0 : toTransactionId.hashCode());
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExternalTransactionAssociation {\n");
    sb.append("    associationTypeCode: ").append(toIndentedString(associationTypeCode)).append("\n");
    sb.append("    toTransactionId: ").append(toIndentedString(toTransactionId)).append("\n");
    sb.append("}");
    // Unlike the nested lines, the closing brace has no trailing newline.
    return sb.toString();
  }

  /**
   * 取引関連付けのタイプを示すコード
   */
  @JsonAdapter(AssociationTypeCodeEnum.Adapter.class)
  public enum AssociationTypeCodeEnum {
    EMPT("EMPT"),

    SCAL("SCAL");

    private String value;

    AssociationTypeCodeEnum(String value) {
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
     * Returns null when no constant matches, and also for null input, so callers must check the
     * result.
     */
    public static AssociationTypeCodeEnum fromValue(String str) {
      for (AssociationTypeCodeEnum b : AssociationTypeCodeEnum.values()) {
        if (String.valueOf(b.value).equals(str)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<AssociationTypeCodeEnum> {
      @Override
      public void write(JsonWriter writer, AssociationTypeCodeEnum enumeration) throws IOException {
        writer.value(enumeration.getValue());
      }

      @Override
      public AssociationTypeCodeEnum read(JsonReader reader) throws IOException {
        // An unknown code reads as null rather than raising a parse error.
        return AssociationTypeCodeEnum.fromValue(String.valueOf(reader.nextString()));
      }
    }
  }
}
