package ch.datatrans.payment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the payment SDK's request encoding (not in the tree). The SDK's wire format is hidden, so requests
 * and answers are plain JSON objects with the fields' own names.
 */
final class CardEncoder {
    private CardEncoder() {}

    static String encodeExpiryMonth(int month) {
        return String.format(Locale.ROOT, "%02d", month);
    }

    static String encodeExpiryYear(int year) {
        return String.format(Locale.ROOT, "%02d", year % 100);
    }

    static String encodeRequest(Map<String, String> customFields, PaymentRequest2 request, PaymentMethodType type,
            PaymentConfig config) {
        JSONObject json = base(customFields, request);
        put(json, "paymentMethod", type.getIdentifier());
        put(json, "extras", new JSONObject(config.getExtras()));
        return json.toString();
    }

    static String encodeParameters(Map<String, String> customFields, PaymentRequest2 request, String transactionId,
            Map<String, String> extras) {
        JSONObject json = base(customFields, request);
        put(json, "transactionId", transactionId);
        put(json, "extras", new JSONObject(extras));
        return json.toString();
    }

    static String encodeAliasRequest(Map<String, String> customFields, String merchantId, PaymentMethodCreditCard card,
            Map<String, String> extras) {
        JSONObject json = new JSONObject(customFields);
        put(json, "merchantId", merchantId);
        put(json, "paymentMethod", card.getType().getIdentifier());
        put(json, "cardNumber", card.getCardNumber());
        put(json, "expm", encodeExpiryMonth(card.getExpiryMonth()));
        put(json, "expy", encodeExpiryYear(card.getExpiryYear()));
        put(json, "extras", new JSONObject(extras));
        return json.toString();
    }

    static String encodeTokenRequest(Map<String, String> customFields, String token, PaymentRequest2 request,
            PaymentMethodType type) {
        JSONObject json = base(customFields, request);
        put(json, "token", token);
        put(json, "paymentMethod", type.getIdentifier());
        return json.toString();
    }

    static StringPair parseStatusResponse(String text) throws BusinessException {
        JSONObject json = parse(text);
        return new StringPair(json.optString("transactionId", null), json.optString("appToken", null));
    }

    static AliasResponse parseAliasResponse(String text) throws BusinessException {
        JSONObject json = parse(text);
        return new AliasResponse(json.optString("alias", null), json.optString("maskedCC", null));
    }

    static Token parseTokenResponse(String text) throws BusinessException {
        return new Token(parse(text).optString("token", null));
    }

    private static JSONObject base(Map<String, String> customFields, PaymentRequest2 request) {
        JSONObject json = new JSONObject(customFields);
        put(json, "merchantId", request.getMerchantId());
        put(json, "refno", request.getRefno());
        put(json, "currency", request.getCurrency());
        put(json, "amount", request.getAmount());
        return json;
    }

    /** An answer with an error code is a business error. */
    static JSONObject parse(String text) throws BusinessException {
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("errorCode")) {
                throw new BusinessException(json.optString("message"), json.optInt("errorCode", -1), null);
            }
            return json;
        } catch (JSONException e) {
            throw new TechnicalException("unreadable answer", e);
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new TechnicalException(key, e);
        }
    }
}
