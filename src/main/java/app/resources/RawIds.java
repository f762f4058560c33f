/*
 * A single raw resource id, kept as a compile-time constant for lookups elsewhere.
 */
package app.resources;

public final class RawIds {
  public static final int RAW_1 = 2131689472;
}
