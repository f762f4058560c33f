/*
 * An immutable pair of a String key and an int value, fixed by the constructor.
 */
package barcode.mapping;

public class BarcodeTypeMapping {
    private final String key;
    private final int value;

    public BarcodeTypeMapping(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public int getValue() { return value; }
}
