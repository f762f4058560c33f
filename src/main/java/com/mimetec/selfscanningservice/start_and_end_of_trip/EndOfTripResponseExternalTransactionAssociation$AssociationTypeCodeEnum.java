/*
 * Defines two association type codes, each holding the same string as its constant name. The Gson
 * adapter registered through @JsonAdapter writes a constant as that string. Reading runs the JSON
 * string through fromValue, so an unknown code becomes null instead of failing the parse.
 */
package com.mimetec.selfscanningservice.start_and_end_of_trip;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum.Adapter.class)
public enum EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum {
    EMPT("EMPT"),
    SCAL("SCAL");

    private String value;

    EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString(){
        return String.valueOf(this.value);
    }

    /**
     * Scans the constants in order and returns the first whose string matches exactly. Matching is
     * case-sensitive, so "scal" returns null, and so does a null argument.
     */
    public static EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum fromValue(String str) {
        for (EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum b : EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum.values()) {
            // The stored value is never null, and equals is called on it. A null str therefore
            // just fails to match and does not throw.
            if (String.valueOf(b.value).equals(str)) {
                return b;
            }
        }
        return null;
    }

    public static class Adapter extends TypeAdapter<EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum> {
        @Override
        public void write(JsonWriter writer, EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum enumeration) throws IOException {
            writer.value(enumeration.getValue());
        }

        @Override
        public EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum read(JsonReader reader) throws IOException {
            // Any string the reader gives is handed to fromValue unchanged. For example, "EMPT"
            // maps to EMPT and "X" maps to null.
            String value =  String.valueOf(reader.nextString());
            return EndOfTripResponseExternalTransactionAssociation$AssociationTypeCodeEnum.fromValue(value);
        }
    }
}
