/*
 * Gson-mapped payload holding an integer exp, a scope list, and two nested objects, IdToken and
 * CustomToken. The class is Serializable, so it can be passed whole; scope stays null when the
 * JSON has no scope key.
 */
package com.mimetec.ssc.domain.models.super_card_login;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DecodedJWT implements Serializable {

    @SerializedName("jti")
    public String jti;

    @SerializedName("exp")
    public int exp;

    @SerializedName("client_id")
    public String client_id;

    @SerializedName("id_token")
    public IdToken id_token;

    @SerializedName("ati")
    public String ati;

    @SerializedName("scope")
    public List<String> scope = null;

    @SerializedName("custom_token")
    public CustomToken custom_token;
}
