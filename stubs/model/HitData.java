// Stand-in for the tag manager runtime (Google's tag manager v4, not served): a hit's data that copies itself onto another and prints as a map.
package model;

import java.util.Map;
import java.util.TreeMap;

public abstract class HitData {
    public abstract void copyTo(HitData target);

    /** The entries in key order, as {key=value, ...}; null values are left out. */
    public static String formatMap(Map<String, Object> map) {
        Map<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted.toString();
    }
}
