/*
 * A two-string bean with getters only; nothing in the class assigns its fields, so both stay null
 * unless written directly.
 */
package barcode.config;

/** Configuration of the KeyedBarcodeProcessor: the result field that receives the scanned data, and its pattern. */
public class KeyedBarcodeInputConfig {
    private String fieldName;
    private String pattern;

    public String getFieldName() { return fieldName; }
    public String getPattern() { return pattern; }
}
