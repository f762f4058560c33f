package app.tagmanager;

import model.HitData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom dimension values of a hit, keyed by index.
 *
 */
public final class DimensionMap extends HitData {
  private Map<Integer, String> dimensions;

  @Override
  public final void copyTo(HitData target) {
    // Throws ClassCastException when the target is not a DimensionMap; target entries with the
    // same index are overwritten.
    DimensionMap customVariableMap = (DimensionMap) target;
    customVariableMap.dimensions.putAll(dimensions);
  }

  /**
   * Getter for dimensions. This map should not be modified by the caller.
   */
  public Map<Integer, String> getDimensions() {
    return Collections.unmodifiableMap(dimensions);
  }

  @Override
  public String toString() {
    Map<String, Object> dimensionsMap = new HashMap<String, Object>();

    for (Map.Entry<Integer, String> entry : dimensions.entrySet()) {
      // Index 3 becomes key "dimension3" in the formatted output.
      dimensionsMap.put("dimension" + entry.getKey(), entry.getValue());
    }
    return HitData.formatMap(dimensionsMap);
  }

  public DimensionMap() {
    this.dimensions = new HashMap<Integer, String>(4);
  }
}
