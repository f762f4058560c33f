/*
 * Integer layout resource ids, kept as compile-time constants for lookups elsewhere.
 */
package app.resources;

public final class LayoutIds {
  public static final int LAYOUT_1 = 2131427330;

  public static final int LAYOUT_2 = 2131427350;
}
