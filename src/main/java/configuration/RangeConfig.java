/*
 * Plain holder for one POS state entry of a rule; its fields start as null or 0 and take whatever
 * values are set, with no checks.
 */
package configuration;

/** A POS state of a barcode rule: the process (state) and its step names (range) in which the rule applies. */
public class RangeConfig {
    private int id;
    private String state;
    private String range;
    private String description;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getRange() { return range; }
    public void setRange(String range) { this.range = range; }
    public String getDescription() { return description; }
}
