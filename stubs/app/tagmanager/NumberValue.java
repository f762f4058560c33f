// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a number.
package app.tagmanager;

public final class NumberValue extends Value {
    private final Double value;

    public NumberValue(double value) { this.value = value; }

    @Override
    public Object getValue() { return value; }
}
