// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a map; its entries are its properties, unless it is immutable.
package app.tagmanager;

import java.util.Map;

public final class MapValue extends Value {
    private final Map<String, Value> values;
    private final boolean immutable;

    public MapValue(Map<String, Value> values, boolean immutable) {
        this.values = values;
        this.immutable = immutable;
    }

    @Override
    public Object getValue() { return values; }

    public boolean isImmutable() { return immutable; }

    @Override
    public void setProperty(String name, Value value) { values.put(name, value); }

    @Override
    public Value getProperty(String name) {
        Value value = values.get(name);
        return value != null ? value : UndefinedValue.UNDEFINED;
    }
}
