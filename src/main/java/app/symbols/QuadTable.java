package app.symbols;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Symbol table of quad-encoded names; its fill statistics are reported by
 * {@link #toString()}.
 */
public final class QuadTable {

    private int[] table;
    private int hashSize;
    private int primaryEnd;
    private int secondaryEnd;
    private int size;
    private int spillEnd;

    /**
     * Constructor; the hash size is rounded up to a power of two, at least 16.
     */
    private QuadTable(int hashSize, boolean mutation, int target, boolean intern) {

        // The hash size is never below 16, so capacity starts there.
        int capacity = 16;
        if (hashSize >= 16) {
            if ((hashSize & (hashSize - 1)) != 0) {
                // Doubles until it reaches the requested size. For example, 100 becomes 128. A
                // power of two of 16 or more is kept as given.
                for (; capacity < hashSize; capacity += capacity) {
                }
                hashSize = capacity;
            }
        } else {
            // Any request below 16, including zero or a negative value, becomes 16.
            hashSize = capacity;
        }

        new AtomicReference<TableState>(TableState.create(hashSize));
        this.hashSize = hashSize;
        table = new int[hashSize << 3];
        primaryEnd = hashSize << 2;
        secondaryEnd = primaryEnd + (primaryEnd >> 1);
        spillEnd = hashSlots();
    }

    /**
     * Compute bucket shift.
     */
    static int bucketShift(int hashSize) {
        // The shift steps up with a quarter of the hash size. 64 gives a quarter of 16, so 4. 1024
        // gives 256, so 5. 4096 gives 1024, so 6. Anything larger gives 7.
        return ((hashSize >> 2) < 64) ? 4 : ((hashSize >> 2) <= 256 ? 5 : ((hashSize >> 2) <= 1024 ? 6 : 7));
    }

    /**
     * Compute slot count.
     */
    private final int hashSlots() {
        // This is seven times the hash size. For 64 that is 448, the point in the eight-times
        // array where spill quads begin.
        return (hashSize << 3) - hashSize;
    }

    /**
     * Create a symbol table with a seed based on the current time.
     */
    public static QuadTable createDefault() {
        long now = System.currentTimeMillis();
        // Adds the high and low halves of the clock. Because `|` binds looser than `+`, the OR
        // applies to the sum, which makes the seed odd and never zero.
        return createWithSeed((int) now + (int) (now >>> 32) | 1);
    }

    /**
     * Create a symbol table with a specific seed value.
     */
    protected static QuadTable createWithSeed(int target) {
        // Seeded tables always start at hash size 64, whatever the seed.
        return new QuadTable(64, true, target, true);
    }

    /**
     * Get the current primary number of entries (quads) without external synchronization.
     */
    public int primaryCount() {
        int count = 0, end = primaryEnd;
        // Each quad is four ints. Its int at offset 3 marks it occupied when that int is nonzero.
        for (int v = 3; v < end; v += 4) {
            if (table[v] != 0)
                ++count;
        }
        return count;
    }

    /**
     * Same as {@link #primaryCount()}, but for secondary entries (quads).
     */
    public int secondaryCount() {
        // The secondary area starts at primaryEnd. The +3 picks the same field of each quad.
        int main = primaryEnd + 3;
        int count = 0, end = secondaryEnd;
        for (int v = main; v < end; v += 4) {
            if (table[v] != 0)
                ++count;
        }
        return count;
    }

    /**
     * Linear count of number of spilled entries (quads).
     */
    public int spillCount() {
        // Spill quads sit after hashSlots(), four ints each, hence the shift by 2. With hashSize
        // 64 and spillEnd 456, (456 - 448) >> 2 = 2.
        return (spillEnd - hashSlots()) >> 2;
    }

    /**
     * Get the current tertiary number of entries without external synchronization.
     */
    public int tertiaryCount() {
        int start = secondaryEnd + 3;
        // Scans hashSize ints past secondaryEnd, which is hashSize / 4 quads.
        int count = 0, end = start + hashSize;
        for (int v = start; v < end; v += 4) {
            if (table[v] != 0)
                ++count;
        }
        return count;
    }

    /**
     * Get the current number of entries this table holds without external synchronization.
     * 
     * @return total slot count
     */
    public int totalCount() {
        // Scans the whole array of hashSize * 8 ints, spill area included.
        int count = 0, end = hashSize << 3;
        for (int v = 3; v < end; v += 4) {
            if (table[v] != 0)
                ++count;
        }
        return count;
    }

    /**
     * Return stats about this particular version of the table.
     */
    @Override
    public String toString() {
        int c1 = primaryCount();
        int c2 = secondaryCount();
        int c3 = tertiaryCount();
        int spill = spillCount();
        int total = totalCount();
        // The parenthesised figure is the sum of the four area counts, shown beside the full scan
        // for comparison.
        return String.format("[%s: size=%d, hashSize=%d, %d/%d/%d/%d pri/sec/ter/spill (=%s), total:%d]", QuadTable.class.getName(), Integer.valueOf(size),
        		Integer.valueOf(hashSize), Integer.valueOf(c1), Integer.valueOf(c2), Integer.valueOf(c3), Integer.valueOf(spill), Integer.valueOf(c1 + c2 + c3 + spill), Integer.valueOf(total));
    }
    
    /*====================================================================i */
    // table state struct
    
    private static final class TableState {
        public TableState(int size, int last, int bit, int[] q, String[] str, int end, int capacity) {
        }
        
        public static TableState create(int sz) {
            // The int array is eight times the hash size and the String array twice it. Slots from
            // 7 * sz onward form the spill area.
            final int slots = (sz << 3); 
            final int end = slots - sz;
            final int shift = bucketShift(sz);
            return new TableState(sz, 0, shift, new int[slots], new String[sz << 1], end, slots);
        }
        
    }   
}
