// Stand-in for the tag manager runtime (Google's tag manager v4, not served): the container's macro values by name.
package com.google.android.gms.internal.gtm;

import java.util.HashMap;
import java.util.Map;

import app.tagmanager.UndefinedValue;
import app.tagmanager.Value;

public class a2 {
    public final Map<String, Value> values = new HashMap<>();

    /** The container's value of that name, or undefined. */
    public Value h(String name) {
        Value value = values.get(name);
        return value != null ? value : UndefinedValue.UNDEFINED;
    }
}
