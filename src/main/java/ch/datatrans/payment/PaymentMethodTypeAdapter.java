/*
 * Lets Gson read and write PaymentMethodType values as plain identifier strings.
 */
package ch.datatrans.payment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implementation used by the GSON library to convert between a payment method type and its JSON representation.
 */
class PaymentMethodTypeAdapter implements JsonSerializer<PaymentMethodType>, JsonDeserializer<PaymentMethodType> {

    @Override
    public PaymentMethodType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsString needs a string-like primitive; the identifier lookup decides the result, so
        // an unknown identifier yields whatever getPaymentMethodTypeByIdentifier returns for it.
        return PaymentMethodType.getPaymentMethodTypeByIdentifier(json.getAsString());
    }

    @Override
    public JsonElement serialize(PaymentMethodType src, Type typeOfSrc, JsonSerializationContext context) {
        // Serializing the identifier through the context produces a JSON string primitive.
        return context.serialize(src.getIdentifier());
    }
}
