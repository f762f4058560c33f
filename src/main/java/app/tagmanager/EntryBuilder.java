/*
 * Collects a key, a value, a list of indices and a flag through chained calls, then creates a Rule
 * from them.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * An API for constructing {@code Rule}s in a fluent style.
 *
 */
public final class EntryBuilder {
  private final Integer key;
  private final Object value;
  private final List<Integer> indices;
  private boolean flagged;

  public EntryBuilder(int key, Object value) {
    indices = new ArrayList<Integer>();
    flagged = false;
    this.key = key;
    this.value = value;
  }

  /**
   * Indices keep insertion order, and duplicates are kept.
   */
  public EntryBuilder addIndex(int index) {
    indices.add(index);
    return this;
  }

  public EntryBuilder setFlagged(boolean flagged) {
    this.flagged = flagged;
    return this;
  }

  /**
   * A null value makes this throw. Each Rule is handed the builder's own indices list, together
   * with the current key, value and flag.
   */
  public Rule build() {
    Preconditions.checkNotNull(key);
    Preconditions.checkNotNull(value);
    return new Rule(key, value, indices, flagged);
  }
}
