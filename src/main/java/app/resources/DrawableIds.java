/*
 * Integer drawable resource ids, kept as compile-time constants for lookups elsewhere.
 */
package app.resources;

public final class DrawableIds {
  public static final int DRAWABLE_1 = 2130837505;

  public static final int DRAWABLE_2 = 2130837506;

  public static final int DRAWABLE_3 = 2130837528;

  public static final int DRAWABLE_4 = 2130837529;
}
