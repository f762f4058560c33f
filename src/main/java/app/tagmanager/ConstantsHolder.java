/*
 * Holds a single public integer constant, VERSION, set to 2.
 */
package app.tagmanager;

public final class ConstantsHolder {
  public static final int VERSION = 2;
}
