/*
 * Keeps a request as its JSON string.
 */
package ad;

/** Stand-in for Google Pay's payment data request (the wallet API is not served): the request as its JSON. */
public class j_2 {
    private final String json;

    private j_2(String json) {
        this.json = json;
    }

    /** The request of this JSON, or null without one. */
    public static j_2 s(String json) {
        return json == null ? null : new j_2(json);
    }

    public String toJson() {
        return json;
    }
}
