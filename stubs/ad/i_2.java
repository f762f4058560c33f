/*
 * Reads payment data as the JSON a result intent carries.
 */
package ad;

import android.content.Intent;

/** Stand-in for Google Pay's payment data (the wallet API is not served): the JSON a result intent carries. */
public class i_2 {
    static final String EXTRA = "ad.payment_data";
    private final String json;

    private i_2(String json) {
        this.json = json;
    }

    /** The payment data of a result intent, or null. */
    public static i_2 s(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA);
        return json == null ? null : new i_2(json);
    }

    /** The payment data as JSON. */
    public String x() {
        return json;
    }
}
