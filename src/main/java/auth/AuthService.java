/*
 * A Gson-mapped token response read through getters; SerializedName binds each snake_case JSON key
 * to its field.
 */
package auth;

import com.google.gson.annotations.SerializedName;

/** The token service's answer: access token (a JWT), refresh token and their lifetimes in seconds. */
public class AuthService {

    @SerializedName("access_token")
    private String token;

    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * The lifetimes are primitive longs, so a key missing from the JSON reads as 0, not null.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("refresh_expires_in")
    private long refreshExpiresIn;

    public String getToken() { return token; }
    public String getRefreshToken() { return refreshToken; }
    public long getExpiresIn() { return expiresIn; }
    public long getRefreshExpiresIn() { return refreshExpiresIn; }

    @Override
    public String toString() {
        // Prints only the two lifetimes and never either token string.
        return "AuthService{expiresIn=" + expiresIn + ", refreshExpiresIn=" + refreshExpiresIn + "}";
    }
}
