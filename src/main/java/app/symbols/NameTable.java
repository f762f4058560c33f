package app.symbols;

import com.fasterxml.jackson.core.JsonFactory;

/**
 * Hash table of canonicalized String symbols.
 */
public final class NameTable {

    /**
     * This is the shared root that every seeded instance copies. It starts with 64 symbol slots.
     */
    final static NameTable instance = new NameTable();

    // Primary symbol array
    private String[] names;

    // Secondary buckets
    private Marker[] buckets;

    private int spillCount;

    /**
     * Total number of String symbols canonicalized
     */
    private int size;

    /**
     * Main constructor meant for the shared root instance.
     */
    private NameTable() {

        size = 0;
        initialize(64);
    }

    /**
     * Calculate expanding threshold.
     */
    private static int thresholdFor(int capacity) {
        // Three quarters of the capacity. For example, 64 gives 48.
        return capacity - (capacity >> 2);
    }

    /**
     * Constructor used when creating actual instance.
     */
    private NameTable(NameTable source, int flags, String[] hp, Marker[] buckets, int _spillCount, int _seed,
            int _size) {

        JsonFactory.Feature.CANONICALIZE_FIELD_NAMES.enabledIn(flags);

        // The arrays are assigned by reference, so this instance and its source share them.
        names = hp;

        this.buckets = buckets;
        spillCount = _spillCount;

        thresholdFor(hp.length);

        size = _size;
    }

    /**
     * Create an instance seeded from the current time.
     */
    public static NameTable createDefault() {
        long now = System.currentTimeMillis();
        // Same clock mix as the quad table. The OR on the sum keeps the seed odd.
        return createSeeded((int) now + (int) (now >>> 32) | 1);
    }

    /**
     * Create specific instance of this name table
     */
    protected static NameTable createSeeded(int v) {
        return instance.copyWithSeed(v);
    }

    /**
     * Allocate empty symbol and bucket arrays.
     */
    private void initialize(int initialSize) {

        names = new String[initialSize];
        // The bucket array is half the symbol array: 64 names get 32 buckets.
        buckets = new Marker[initialSize >> 1];
        spillCount = 0;
        size = 0;

        thresholdFor(initialSize);
    }

    /**
     * Copies elements into new {@link app.symbols.NameTable} table with a new seed
     */
    private NameTable copyWithSeed(int stringSeed) {

        // Passes null as the source and -1 as the flags, which has every bit set.
        return new NameTable(null, -1, names, buckets, spillCount, stringSeed, size);
    }

    /**
     * Element type of the secondary bucket array.
     */
    final static class Marker {
    }
}
