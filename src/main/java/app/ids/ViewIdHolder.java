/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package app.ids;

public final class ViewIdHolder {
    public static final int resId = 2131362761;
}
