package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An encapsulation of a hit. That includes the hit category, hit action, any parameters, and
 * metadata.
 *
 */
public final class Hit {

  private final long sequence;
  private final String category;
  private final String action;
  private final boolean dispatched;
  /**
   * The only mutable field; setTime can change it after construction.
   */
  private long time;
  private final Map<String, String> params;

  /**
   * Creates a Hit instance.
   *
   * @param hitId Ignored; the sequence is always 0.
   * @param category The hit category.
   * @param action The hit action.
   * @param dispatched The dispatched state of this hit.
   * @param time The timestamp of the hit.
   * @param map The parameters of the hit; copied, or empty when null.
   */
  public Hit(long hitId, String category, String action, boolean dispatched, long time,
      Map<String, String> map) {
    // Category and action must be non-null and non-empty, or construction throws.
    Preconditions.checkNotEmpty(category);
    Preconditions.checkNotEmpty(action);
    this.sequence = 0L;
    this.category = category;
    this.action = action;
    this.dispatched = dispatched;
    this.time = time;
    // Copying means later changes to the caller's map do not reach the hit; the map used for null
    // is immutable.
    this.params = map != null ? new HashMap<String, String>(map) : Collections.<String, String>emptyMap();
  }

  /**
   * A setter for the hit timestamp.
   *
   * @param timeInMillis the new timestamp.
   */
  public void setTime(long timeInMillis) {
    this.time = timeInMillis;
  }

  /**
   * The hit sequence.
   *
   * @return always 0.
   */
  public long getSequence() {
    return sequence;
  }

  /**
   * The hit category.
   *
   * @return the name of the category for this hit.
   */
  public String getCategory() {
    return category;
  }

  /**
   * The hit action.
   *
   * @return the name of the action for this hit.
   */
  public String getAction() {
    return action;
  }

  /**
   * The dispatched state of this hit.
   *
   * @return true if dispatched.
   */
  public boolean isDispatched() {
    return dispatched;
  }

  /**
   * The timestamp of this hit.
   *
   * @return the timestamp of this hit.
   */
  public long getTime() {
    return time;
  }

  /**
   * A collection of properties for the current hit.
   *
   * @return a map of the properties.
   */
  public Map<String, String> getParams() {
    // Returns the stored map itself: modifiable when built from a map, and put throws on the empty
    // one.
    return params;
  }

}
