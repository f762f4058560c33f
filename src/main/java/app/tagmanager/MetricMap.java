/*
 * Holds custom metric values of a hit, keyed by integer index. It can merge them into another
 * instance and format them for display.
 */
package app.tagmanager;

import android.annotation.SuppressLint;

import model.HitData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom metric values of a hit, keyed by index.
 *
 */
public final class MetricMap extends HitData {
  private Map<Integer, Double> values;

  @Override
  public final void copyTo(HitData target) {
    // The target must be a MetricMap, or a ClassCastException is thrown. Entries at the same index
    // in the target are overwritten.
    MetricMap customVariableMap = (MetricMap) target;
    customVariableMap.values.putAll(values);
  }

  public Map<Integer, Double> getValues() {
    return Collections.unmodifiableMap(values);
  }

  @Override
  public String toString() {
    Map<String, Object> valuesMap = new HashMap<String, Object>();

    for (Map.Entry<Integer, Double> entry : values.entrySet()) {
      // Index 3 becomes the key "metric3".
      valuesMap.put("metric" + entry.getKey(), entry.getValue());
    }
    return HitData.formatMap(valuesMap);
  }

  /**
   * The annotation silences the Android lint hint that suggests a SparseArray for integer keys.
   */
  @SuppressLint("UseSparseArrays")
  public MetricMap() {
    this.values = new HashMap<Integer, Double>(4);
  }
}
