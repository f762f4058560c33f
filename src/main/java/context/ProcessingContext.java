/*
 * One instance carries attribute values between the processing steps of a single scan.
 */
package context;

import com.mimetec.barcodeprocessor.impl.preprocessor.model.AttributeKey;

import java.util.EnumMap;

/** Values shared by the preprocessors and descriptors while one scan is processed. */
public class ProcessingContext {

    /**
     * Keyed by enum, so a null key throws. put replaces any earlier value for its key, and get
     * returns null both for unset keys and for stored nulls.
     */
    private final EnumMap<AttributeKey, Object> attributes = new EnumMap<>(AttributeKey.class);

    public void put(AttributeKey key, Object value) {
        attributes.put(key, value);
    }

    public Object get(AttributeKey key) {
        return attributes.get(key);
    }
}
