// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a value of the tag language, with its properties.
package app.tagmanager;

import java.util.HashMap;
import java.util.Map;

public abstract class Value {
    private final Map<String, Value> properties = new HashMap<>();

    public abstract Object getValue();

    public void setProperty(String name, Value value) { properties.put(name, value); }

    /** The property of that name, or undefined. */
    public Value getProperty(String name) {
        Value value = properties.get(name);
        return value != null ? value : UndefinedValue.UNDEFINED;
    }
}
