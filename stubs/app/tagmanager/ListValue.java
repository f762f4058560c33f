// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a list; a null element is a hole.
package app.tagmanager;

import java.util.List;

public final class ListValue extends Value {
    private final List<Value> values;

    public ListValue(List<Value> values) { this.values = values; }

    @Override
    public Object getValue() { return values; }

    public boolean hasElement(int index) { return index >= 0 && index < values.size() && values.get(index) != null; }

    /** The element at index, or undefined for a hole or outside the list. */
    public Value get(int index) { return hasElement(index) ? values.get(index) : UndefinedValue.UNDEFINED; }

    /** Sets the element, growing the list with holes up to index. */
    public void set(int index, Value value) {
        if (index >= values.size()) {
            setLength(index + 1);
        }
        values.set(index, value);
    }

    /** Cuts the list, or grows it with holes. */
    public void setLength(int length) {
        while (values.size() > length) {
            values.remove(values.size() - 1);
        }
        while (values.size() < length) {
            values.add(null);
        }
    }
}
