/*
 * Runs a payment request through a client created by PaymentDataBuilder. onCreate reads the
 * request, payment data and a show-progress flag from the intent and builds the request JSON. It
 * then passes the task and this activity to b_2.c with request code 0x6F. onActivityResult maps
 * the result to PaymentResultHandler success, cancel or error and finishes the activity. A
 * launched flag kept in saved state stops a recreated activity from sending the request twice.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import ad.b_2;
import ad.i_2;
import ad.j_2;
import ad.m_2;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayActivity extends Activity {

    /**
     * Intent extra keys for the PaymentResponse2 request, the PaymentRequest2 payment data and the
     * boolean show-progress flag.
     */
    static final String EXTRA_REQUEST;
    static final String EXTRA_PAYMENT_DATA;
    static final String EXTRA_SHOW_PROGRESS;

    /**
     * Bundle key for the launched flag.
     */
    private static final String KEY_STATE;

    /**
     * Key names and surrounding text that parseToken uses to pull out and wrap the token.
     */
    private static final String[] TOKEN_PARTS;

    private boolean launched = false;
    /**
     * Client returned by PaymentDataBuilder.createClient, whose u method produces the task handed
     * to b_2.c.
     */
    private m_2 pendingTask;

    static {
        String[] parts = new String[5];
        KEY_STATE = decode("");
        EXTRA_PAYMENT_DATA = decode("");
        EXTRA_SHOW_PROGRESS = decode("");
        EXTRA_REQUEST = decode("");
        parts[0] = decode("");
        parts[1] = decode("");
        parts[2] = decode("");
        parts[3] = decode("");
        parts[4] = decode("");
        TOKEN_PARTS = parts;
    }

    // Decodes a string constant stored in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    /**
     * Parses input as JSON, descends into the object under TOKEN_PARTS[2] and then TOKEN_PARTS[1],
     * and returns the string under TOKEN_PARTS[4] between TOKEN_PARTS[3] and TOKEN_PARTS[0]. A
     * missing key or malformed JSON returns null.
     */
    private String parseToken(String input) {
        try {
            JSONObject obj = new JSONObject(input);
            obj = obj.getJSONObject(TOKEN_PARTS[2]).getJSONObject(TOKEN_PARTS[1]);
            return TOKEN_PARTS[3] + obj.getString(TOKEN_PARTS[4]) + TOKEN_PARTS[0];
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void startPayment(PaymentRequest2 data, PaymentResponse2 request, boolean showProgress) {
        try {
            PaymentDataBuilder builder = new PaymentDataBuilder(request);
            JSONObject json = builder.buildRequestJson(data);

            j_2 req = j_2.s(json.toString());

            pendingTask = builder.createClient(this, showProgress);
            // Set once the client exists, so saved state records the attempt and onCreate does not
            // repeat it.
            launched = true;

            if (req != null) {
                // 0x6F must match the request code that onActivityResult switches on.
                b_2.c(pendingTask.u(req), this, 0x6F);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            PaymentResultHandler.onError(-1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0x6F is handled; any other code just finishes.
        switch (requestCode) {
            case 0x6F:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The payment data is read from the result intent; if none can be read,
                        // error code -1 is reported.
                        i_2 paymentData = i_2.s(data);

                        if (paymentData != null) {
                            PaymentResultHandler.onSuccess(parseToken(paymentData.x()));
                        } else {
                            PaymentResultHandler.onError(-1);
                        }

                        finish();
                        break;
                    case Activity.RESULT_CANCELED:
                        PaymentResultHandler.onCancel();
                        finish();
                        break;
                    case 1:
                        // error result of the resolved payment task
                        final Status status = b_2.a(data);
                        PaymentResultHandler.onError(status != null ? status.getStatusCode() : -1);
                        finish();
                        break;
                    // Any other result code finishes without notifying PaymentResultHandler.
                    default:
                        finish();
                        break;
                }
                break;

            default:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            launched = savedInstanceState.getBoolean(KEY_STATE, false);
        }

        PaymentResponse2 paymentMethodSelection = getIntent().getParcelableExtra(EXTRA_REQUEST);

        // Sends the request only when not already launched and a request extra is present;
        // show-progress defaults to true.
        if (!launched && (paymentMethodSelection != null)) {
            startPayment(getIntent().getParcelableExtra(EXTRA_PAYMENT_DATA), paymentMethodSelection, getIntent().getBooleanExtra(EXTRA_SHOW_PROGRESS, true));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_STATE, launched);
    }
}
