package com.mimetec.ssc.domain.models.super_card_login;

import java.io.Serializable;
import java.util.List;

import codec.ApiField;

/**
 * scope starts as null, not as an empty list, so callers must check for null before iterating it.
 */
public class DecodedJWT implements Serializable {

    @ApiField("jti")
    public String jti;

    @ApiField("exp")
    public int exp;

    @ApiField("client_id")
    public String client_id;

    @ApiField("id_token")
    public IdToken id_token;

    @ApiField("ati")
    public String ati;

    @ApiField("scope")
    public List<String> scope = null;

    @ApiField("custom_token")
    public CustomToken custom_token;
}
