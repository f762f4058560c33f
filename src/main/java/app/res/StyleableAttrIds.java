/*
 * Groups two resource-id arrays with named index constants that select their entries by position.
 */
package app.res;

public final class StyleableAttrIds {
    // Indices into pairResIds
    public static final int firstPairIndex = 0;
    public static final int secondPairIndex = 1;
    // Indices into attrResIds
    public static final int attrIndex0 = 0;
    public static final int attrIndex1 = 1;
    public static final int attrIndex2 = 2;
    public static final int attrIndex3 = 3;
    public static final int attrIndex4 = 4;
    public static final int attrIndex5 = 5;
    public static final int attrIndex6 = 6;
    /**
     * Order matters: firstPairIndex reads the first entry, secondPairIndex the second.
     */
    public static final int[] pairResIds = {2130969081, 2130969439};
    /**
     * Seven entries matching attrIndex0 through attrIndex6; attrIndex3 reads the fourth, so
     * reordering breaks lookups.
     */
    public static final int[] attrResIds = {
            16842931,
            2130969094,
            2130969095,
            2130969096,
            2130969141,
            2130969150,
            2130969151
    };
}
