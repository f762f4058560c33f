// Stand-in for the tag manager runtime (Google's tag manager v4, not served): undefined and null, and a default that wraps a value.
package app.tagmanager;

public final class UndefinedValue extends Value {
    public static final UndefinedValue UNDEFINED = new UndefinedValue(null);
    public static final UndefinedValue NULL = new UndefinedValue(null);

    private final Value value;

    public UndefinedValue(Value value) { this.value = value; }

    @Override
    public Object getValue() { return value; }
}
