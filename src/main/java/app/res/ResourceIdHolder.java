/*
 * Exposes a single integer resource identifier as a compile-time constant.
 */
package app.res;

public final class ResourceIdHolder {
    public static final int resId = 2131886899;
}
