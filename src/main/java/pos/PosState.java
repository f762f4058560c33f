/*
 * Immutable value set once in the constructor; nothing reads its fields except toString.
 */
package pos;

/** A POS state (process and step names) in which a barcode rule applies. */
public class PosState {
    private final String state;
    private final String range;
    private final String description;

    public PosState(String state, String range, String description) {
        this.state = state;
        this.range = range;
        this.description = description;
    }

    @Override
    public String toString() {
        return "PosState [state=" + state + ", range=" + range + ", description=" + description + "]";
    }
}
