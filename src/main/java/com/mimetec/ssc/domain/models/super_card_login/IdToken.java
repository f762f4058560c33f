/*
 * Serializable holder nested in DecodedJWT under id_token. Its fields carry no SerializedName, so
 * their keys follow the field names.
 */
package com.mimetec.ssc.domain.models.super_card_login;

import java.io.Serializable;
import java.util.List;

public class IdToken implements Serializable {

    public Properties properties;
    public List<Object> authorities = null;
    public int iat;
    public String sub;
}
