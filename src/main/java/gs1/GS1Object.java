/*
 * Ordered field list built by add and searched linearly, by name or by name plus numeric AI.
 * Duplicates are kept, and every lookup returns the earliest match.
 */
package gs1;

import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1Field;

import java.util.ArrayList;

/** The fields parsed from one GS1 element string, in the order they were read. */
public class GS1Object {

    private final ArrayList<GS1Field> fields = new ArrayList<>();

    public void add(GS1Field field) {
        fields.add(field);
    }

    /** The first field with the AI name, e.g. "GTIN", or null. */
    public GS1Field getField(String aiName) {
        for (GS1Field field : fields) {
            if (field.getAiName().equals(aiName)) {
                return field;
            }
        }
        return null;
    }

    /** The first field with the AI name whose AI code has the number ai, e.g. ("BATCH_LOT", 10), or null. */
    public GS1Field getFieldByAi(String aiName, int ai) {
        for (GS1Field field : fields) {
            // The AI string is parsed only when the name already matches, since && short-circuits.
            // A code "01" parses to 1, so ai 1 matches it; a non-numeric code throws
            // NumberFormatException.
            if (field.getAiName().equals(aiName) && Integer.parseInt(field.getAi().getAi()) == ai) {
                return field;
            }
        }
        return null;
    }

    public boolean hasField(String aiName) {
        return getField(aiName) != null;
    }

    public String describe() {
        // Unlike toString, this shows each field by name with its own describe text, separated by
        // spaces.
        StringBuilder sb = new StringBuilder("GS1Object [");
        for (GS1Field field : fields) {
            sb.append(field.getAiName()).append('=').append(field.describe()).append(' ');
        }
        return sb.append(']').toString();
    }

    @Override
    public String toString() {
        return "GS1Object " + fields;
    }
}
