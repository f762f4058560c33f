package http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/** Stand-in for the payment SDK's form encoder (not in the tree): application/x-www-form-urlencoded, a key once per value. */
public final class FormEncoder {
    private FormEncoder() {}

    public static String encode(Map<String, List<String>> parameters, String charset) throws UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : parameters.entrySet()) {
            for (String value : entry.getValue()) {
                if (out.length() > 0) out.append('&');
                out.append(URLEncoder.encode(entry.getKey(), charset)).append('=');
                if (value != null) out.append(URLEncoder.encode(value, charset));
            }
        }
        return out.toString();
    }
}
