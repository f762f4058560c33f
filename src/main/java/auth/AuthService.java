package auth;

/** Token answer of the auth service: the access JWT the app decodes and sends. */
public class AuthService {

    private String token;

    public String getToken() {
        return token;
    }
}
