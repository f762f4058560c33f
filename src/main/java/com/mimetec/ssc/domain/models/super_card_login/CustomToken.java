/*
 * Gson-mapped data holder for the object that DecodedJWT keeps under custom_token. Each public
 * field is filled from the JSON key in its SerializedName annotation. Keys missing from the JSON
 * leave the boolean fields false and the String fields null.
 */
package com.mimetec.ssc.domain.models.super_card_login;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CustomToken implements Serializable {

    @SerializedName("PaymentStatus")
    public boolean paymentStatus;

    @SerializedName("Successful")
    public boolean successful;

    @SerializedName("HeaderGUID")
    public String headerGUID;

    @SerializedName("Salutation")
    public String salutation;

    @SerializedName("LastName")
    public String lastName;

    @SerializedName("AGBValue")
    public boolean agbValue;

    @SerializedName("RalnorioNumber")
    public String ralnorioNumber;

    @SerializedName("RalnorioID")
    public String ralnorioID;
}
