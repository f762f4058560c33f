// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a boolean.
package app.tagmanager;

public final class BooleanValue extends Value {
    private final Boolean value;

    public BooleanValue(Boolean value) { this.value = value; }

    @Override
    public Object getValue() { return value; }
}
