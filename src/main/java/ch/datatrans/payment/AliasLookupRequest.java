/*
 * Fetches the stored details for one alias. It sends the alias, prefixed by a fixed table string,
 * together with the secret to the alias URL held in the client's session store. It reads the reply
 * as text through the client and returns a JSON object nested three levels inside it. The string
 * table, used for request keys, JSON keys, a log prefix and error messages, is built once in the
 * static initializer before any instance can run. JSON failures and a missing resource are turned
 * into the package's own exception types.
 */
package ch.datatrans.payment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class AliasLookupRequest implements ThrowingSupplier<JSONObject> {
    /**
     * Holds eleven strings built at class load; get() reads slots 1 to 9.
     */
    private static final String[] strings;

    /**
     * The client supplies both the session store that holds the alias URL and the reader that
     * turns the reply stream into text.
     */
    final PaymentApi client;
    final String alias;
    final String secret;

    static {
        String[] table = new String[11];
        String encoded = "";
        int state = -1;
        int index = 0;
        l1:
        while (true) {
            char[] chars = encoded.toCharArray();
            int len = chars.length;
            int pos = 0;
            int flag;
            if (len <= 1) {
                flag = 1;
            } else {
                flag = 0;
            }
            while (true) {
                if (flag != 0) {
                    int k = pos;
                    while (true) {
                        char ch = chars[pos];
                        int mod = k % 5;
                        // Each char is XORed with a key picked by its position modulo 5, so the
                        // key cycle repeats every five chars.
                        chars[pos] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 17 : 70 : 113 : 74 : 73));
                        k++;
                        if (len != 0) {
                            break;
                        }
                        pos = len;
                    }
                    pos = k;
                    flag = 0;
                    continue;
                }
                if (len <= pos) {
                    String value = new String(chars).intern();
                    // The state moves from default to 0, then 1 and on to 9. Each step stores the
                    // decoded value at the current index and moves to the next slot, so slots 0 to
                    // 10 fill in order. State 9 fills the last slot, publishes the table to
                    // strings and leaves both loops.
                    switch (state) {
                        case 0:
                            table[index] = value;
                            encoded = "";
                            index = 2;
                            state = 1;
                            break;
                        case 1:
                            table[index] = value;
                            encoded = "";
                            index = 3;
                            state = 2;
                            break;
                        case 2:
                            table[index] = value;
                            encoded = "";
                            index = 4;
                            state = 3;
                            break;
                        case 3:
                            table[index] = value;
                            encoded = "";
                            state = 4;
                            index = 5;
                            break;
                        case 4:
                            table[index] = value;
                            encoded = "";
                            index = 6;
                            state = 5;
                            break;
                        case 5:
                            table[index] = value;
                            encoded = "";
                            index = 7;
                            state = 6;
                            break;
                        case 6:
                            table[index] = value;
                            encoded = "";
                            state = 7;
                            index = 8;
                            break;
                        case 7:
                            table[index] = value;
                            encoded = "";
                            state = 8;
                            index = 9;
                            break;
                        case 8:
                            table[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            break;
                        case 9:
                            table[index] = value;
                            strings = table;
                            break l1;
                        default:
                            table[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                flag = 1;
            }
        }
    }

    AliasLookupRequest(PaymentApi paymentApi, String s, String s2) {
        this.client = paymentApi;
        this.alias = s;
        this.secret = s2;
    }

    @Override
    public JSONObject get() throws BusinessException, IOException {
        InputStream inputStream;
        try {
            // The URL is read on every call, so a change in the session store takes effect on the
            // next lookup.
            URL url = PaymentApi.getSessionStore(client).getAliasUrl();
            // This local copy shadows the static field only inside the try; the catch blocks read
            // the static field, which is the same array.
            String[] strings = AliasLookupRequest.strings;
            String query = strings[2] + alias;
            DebugLog.log(strings[6] + url.toString());
            HashMap<String, String> map = new HashMap<>();
            // The query and the secret reach openStream as map entries under fixed keys from the
            // table, not as part of the URL.
            map.put(strings[8], query);
            map.put(strings[7], secret);
            inputStream = HttpClient.openStream(url, map);
            String response = PaymentApi.readStream(this.client, inputStream);
            // getJSONObject throws JSONException when a key is missing or is not an object, so a
            // reply of the wrong shape ends in the TechnicalException below rather than a null
            // result.
            return new JSONObject(response).getJSONObject(strings[1]).getJSONObject(strings[9]).getJSONObject(strings[5]);
        } catch (JSONException e) {
            // The parser's message is appended to a fixed prefix so the cause stays visible to the
            // caller.
            throw new TechnicalException(strings[3] + e.getMessage());
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from opening or reading the stream becomes a business error
            // with code -1 and no detail; other IOExceptions pass out unchanged.
            throw new BusinessException(strings[4], -1, null);
        }
    }
}
