/*
 * Wraps one JSON object returned by the server and turns its fields into payment model objects.
 * Field names are looked up by index in a fixed table of 44 strings built when the class loads.
 * fillRequest copies session flags, extras, transaction options and card options onto a
 * PaymentConfig. parseSummary, parseMethodGroup and parseMethods build standalone results, and
 * parseMethods picks an alias-specific method type only when the response lists exactly one method
 * and carries an alias. Required fields are read with getString, getInt or getJSONArray and throw
 * JSONException when absent, whereas optional ones are guarded by has.
 */
package ch.datatrans.payment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerResponse {

    /**
     * The parsed response that every parser reads from; no method here writes to it.
     */
    private final JSONObject json;

    /**
     * Each of the 44 entries is read by some parser at a fixed index.
     */
    private static final String[] keys;

    // Decodes the table of JSON keys
    static {
        String[] strArray = new String[44];
        for (int index = 0; index < strArray.length; index++) {
            char[] chars = "".toCharArray();
            int pos = 0;
            do {
                int keyIndex = pos % 5;
                chars[pos] = (char) (chars[pos] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 54 : 34 : 22 : 13 : 35));
                pos++;
            } while (pos < chars.length);
            strArray[index] = new String(chars).intern();
        }
        keys = strArray;
    }

    ServerResponse(JSONObject json) {
        this.json = json;
    }

    /**
     * keys[0] and keys[1] are required ints and throw JSONException when missing, while the label
     * at keys[2] is optional and becomes null. The trailing constructor argument is always null.
     */
    private AliasPaymentMethodCreditCard parseCreditCard(PaymentMethodType paymentMethodType, String alias) throws JSONException {
        String label = json.has(keys[2]) ? json.getString(keys[2]) : null;
        int expiryYear = json.getInt(keys[0]);
        int expiryMonth = json.getInt(keys[1]);
        return new AliasPaymentMethodCreditCard(paymentMethodType, alias, label, expiryYear, expiryMonth, null);
    }

    /**
     * Unlike the credit card and Reka parsers, every field here is optional, so a response
     * carrying only the alias still yields a PostFinance method with a null label, month and year.
     */
    private AliasPaymentMethodPostFinanceCard parsePostFinanceCard(String alias) throws JSONException {
        String label = json.has(keys[2]) ? json.getString(keys[2]) : null;
        Integer expiryYear = json.has(keys[0]) ? Integer.valueOf(json.getInt(keys[0])) : null;
        Integer expiryMonth = json.has(keys[1]) ? Integer.valueOf(json.getInt(keys[1])) : null;
        return new AliasPaymentMethodPostFinanceCard(alias, label, expiryMonth, expiryYear);
    }

    // Reads prefix1, prefix2, ... until a key is missing; null when not even the first one exists
    private String[] readIndexedStrings(String prefix, int count) throws JSONException {
        String[] result = new String[count];
        int index = 0;
        while (index < count) {
            int next = index + 1;
            String key = prefix + next;
            if (!json.has(key)) {
                // Numbering starts at 1, so slot 0 holds prefix1. With count 10, if prefix1 and
                // prefix2 exist but prefix3 does not, the result has 10 slots with two filled and
                // eight nulls. If prefix1 is absent, the result is null.
                return index == 0 ? null : result;
            }
            result[index] = json.getString(key);
            index = next;
        }
        return result;
    }

    /**
     * Needs the same required fields as the credit card parser, but this constructor receives the
     * month before the year.
     */
    private AliasPaymentMethodReka parseReka(String alias) throws JSONException {
        String label = json.has(keys[2]) ? json.getString(keys[2]) : null;
        int expiryYear = json.getInt(keys[0]);
        int expiryMonth = json.getInt(keys[1]);
        return new AliasPaymentMethodReka(alias, label, expiryMonth, expiryYear);
    }

    /**
     * Each of keys[28] to keys[34] is copied only when present, so absent fields keep the values a
     * new PaymentOptions starts with.
     */
    private PaymentOptions parseOptions() throws JSONException {
        PaymentOptions paymentOptions = new PaymentOptions();
        if (json.has(keys[32])) {
            paymentOptions.setName(json.getString(keys[32]));
        }
        if (json.has(keys[34])) {
            paymentOptions.setTitle(json.getString(keys[34]));
        }
        if (json.has(keys[29])) {
            paymentOptions.setLabel(json.getString(keys[29]));
        }
        if (json.has(keys[28])) {
            paymentOptions.setCode(json.getString(keys[28]));
        }
        if (json.has(keys[30])) {
            paymentOptions.setText(json.getString(keys[30]));
        }
        if (json.has(keys[31])) {
            paymentOptions.setValue(json.getString(keys[31]));
        }
        if (json.has(keys[33])) {
            paymentOptions.setInfo(json.getString(keys[33]));
        }
        return paymentOptions;
    }

    /**
     * Reads keys[13] to keys[27] in the same optional way, using boolean and int getters for the
     * enabled, required and limit fields. A present value of the wrong type still throws
     * JSONException.
     */
    private CardOptions parseCardOptions() throws JSONException {
        CardOptions cardOptions = new CardOptions();
        if (json.has(keys[26])) {
            cardOptions.setName(json.getString(keys[26]));
        }
        if (json.has(keys[14])) {
            cardOptions.setEnabled(json.getBoolean(keys[14]));
        }
        if (json.has(keys[16])) {
            cardOptions.setTitle(json.getString(keys[16]));
        }
        if (json.has(keys[24])) {
            cardOptions.setLabel(json.getString(keys[24]));
        }
        if (json.has(keys[13])) {
            cardOptions.setCode(json.getString(keys[13]));
        }
        if (json.has(keys[19])) {
            cardOptions.setText(json.getString(keys[19]));
        }
        if (json.has(keys[23])) {
            cardOptions.setRequired(json.getBoolean(keys[23]));
        }
        if (json.has(keys[25])) {
            cardOptions.setLimit(json.getInt(keys[25]));
        }
        if (json.has(keys[27])) {
            cardOptions.setValue(json.getString(keys[27]));
        }
        if (json.has(keys[22])) {
            cardOptions.setInfo(json.getString(keys[22]));
        }
        if (json.has(keys[21])) {
            cardOptions.setNote(json.getString(keys[21]));
        }
        if (json.has(keys[15])) {
            cardOptions.setTag(json.getString(keys[15]));
        }
        if (json.has(keys[20])) {
            cardOptions.setKey(json.getString(keys[20]));
        }
        // Unlike the other fields, this setter always runs, so values becomes null when the key
        // formed from keys[17] and 1 is absent. At most 10 indexed keys are read.
        cardOptions.setValues(readIndexedStrings(keys[17], 10));
        if (json.has(keys[18])) {
            cardOptions.setCount(json.getInt(keys[18]));
        }
        return cardOptions;
    }

    /**
     * Options from parseOptions go to setListener first. Then keys[35] to keys[43] are copied when
     * present, with the expiry string wrapped in a DateParser.
     */
    private PaymentRequest parseTransactionOptions() throws JSONException {
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setListener(this.parseOptions());
        if (json.has(keys[40])) {
            paymentRequest.setExpiry(new DateParser(json.getString(keys[40])));
        }
        if (json.has(keys[41])) {
            paymentRequest.setMerchant(json.getString(keys[41]));
        }
        if (json.has(keys[36])) {
            paymentRequest.setCurrency(json.getString(keys[36]));
        }
        if (json.has(keys[38])) {
            paymentRequest.setReference(json.getString(keys[38]));
        }
        if (json.has(keys[42])) {
            paymentRequest.setCardToken(json.getString(keys[42]));
        }
        if (json.has(keys[35])) {
            paymentRequest.setLanguage(json.getString(keys[35]));
        }
        if (json.has(keys[43])) {
            paymentRequest.setReturnUrl(json.getString(keys[43]));
        }
        if (json.has(keys[37])) {
            paymentRequest.setCancelUrl(json.getString(keys[37]));
        }
        if (json.has(keys[39])) {
            paymentRequest.setErrorUrl(json.getString(keys[39]));
        }
        return paymentRequest;
    }

    /**
     * Writes straight into the given PaymentConfig, so a JSONException from a later required read
     * leaves the fields set before it in place.
     */
    void fillRequest(PaymentConfig paymentConfig) throws JSONException {
        // keys[10] is required. The session counts as active only when its value equals keys[11]
        // exactly, with case significant.
        paymentConfig.setSessionActive(json.getString(keys[10]).equals(keys[11]));
        // Fails early when the method list is missing
        json.getJSONArray(keys[4]);
        if (json.has(keys[12])) {
            paymentConfig.setEnabled(json.getBoolean(keys[12]));
        }
        if (json.has(keys[9])) {
            paymentConfig.setSecure(json.getBoolean(keys[9]));
        }
        boolean positiveAmount = hasPositiveAmount();
        // keys[6] is copied into the extras only when the amount is zero or negative, the extras
        // have no entry for it yet, and the response has it, so an existing entry is never
        // overwritten. With amount 0 and no entry, the response value is stored; with amount 100,
        // nothing is copied.
        if (!positiveAmount && !paymentConfig.getExtras().containsKey(keys[6]) && json.has(keys[6])) {
            String value = json.getString(keys[6]);
            paymentConfig.getExtras().put(keys[6], value);
        }
        // Both the theme and the customer are built from the same top-level object.
        paymentConfig.setTheme(this.parseTransactionOptions());
        paymentConfig.setCustomer(this.parseCardOptions());
    }

    /**
     * keys[3] must be present, and both 0 and negative values count as not positive.
     */
    boolean hasPositiveAmount() throws JSONException {
        return json.getInt(keys[3]) > 0;
    }

    /**
     * keys[7] and keys[8] are required, and the methods come from parseMethods, so a missing
     * method array also throws.
     */
    MethodGroup parseMethodGroup() throws JSONException {
        String first = json.getString(keys[7]);
        String second = json.getString(keys[8]);
        List<PaymentMethod> methods = parseMethods();
        return new MethodGroup(first, second, methods);
    }

    /**
     * All four fields are required, and the last constructor argument is always null.
     */
    PaymentRequest2 parseSummary() throws JSONException {
        String first = json.getString(keys[7]);
        String second = json.getString(keys[6]);
        String third = json.getString(keys[8]);
        int amount = json.getInt(keys[3]);
        return new PaymentRequest2(first, second, third, amount, null);
    }

    /**
     * Each identifier in the keys[4] array becomes one method, kept in array order.
     */
    List<PaymentMethod> parseMethods() throws JSONException {
        List<PaymentMethod> methods = new ArrayList<>();
        JSONArray identifiers = json.getJSONArray(keys[4]);
        for (int i = 0; i < identifiers.length(); i++) {
            PaymentMethodType type = PaymentMethodType.getPaymentMethodTypeByIdentifier(identifiers.getString(i));
            PaymentMethod method;
            // The alias at keys[5] is used only when the array has exactly one entry. With two or
            // more entries, every method is a plain PaymentMethod even if an alias is present.
            if (identifiers.length() == 1 && json.has(keys[5])) {
                String alias = json.getString(keys[5]);
                // Credit card types get label and expiry details, PFCARD and REKA get their own
                // subtypes, and any other type gets a bare AliasPaymentMethod.
                if (type.isCreditCard()) {
                    method = parseCreditCard(type, alias);
                } else if (type == PaymentMethodType.PFCARD) {
                    method = parsePostFinanceCard(alias);
                } else if (type == PaymentMethodType.REKA) {
                    method = parseReka(alias);
                } else {
                    method = new AliasPaymentMethod(type, alias);
                }
            } else {
                method = new PaymentMethod(type);
            }
            methods.add(method);
        }
        return methods;
    }
}
