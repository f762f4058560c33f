/*
 * A mutable carrier of one scan's raw bytes and candidate int type codes, plus a key.
 */
package barcode.scan;

/** One scanned code handed to the barcode scanners: its data, the symbology type codes it may have, and an optional key. */
public class ScanInput {
    private byte[] data;
    private int[] types;
    private String key;

    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public int[] getTypes() { return types; }
    public void setTypes(int[] types) { this.types = types; }
    /**
     * key has no setter, so it stays null unless written directly.
     */
    public String getKey() { return key; }
}
