// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a string.
package app.tagmanager;

public final class StringValue extends Value {
    private final String value;

    public StringValue(String value) { this.value = value; }

    @Override
    public Object getValue() { return value; }

    /** The character at index as a string, or undefined outside the string. */
    public Value get(int index) {
        return index >= 0 && index < value.length() ? new StringValue(String.valueOf(value.charAt(index))) : UndefinedValue.UNDEFINED;
    }
}
