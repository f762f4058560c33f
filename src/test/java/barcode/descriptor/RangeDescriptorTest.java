/*
 * Checks that a range string is trimmed and split into min and max, that ranges with the same min
 * order by max, and that a single number, an equal pair and a leading minus each throw
 * NumberFormatException.
 */
package barcode.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Barcode template ranges ("min-max") as the barcode rules read them. */
@RunWith(RobolectricTestRunner.class)
public class RangeDescriptorTest {

    @Test
    public void parsesAndOrdersRanges() {
        RangeDescriptor low = new RangeDescriptor(" 20 - 29 ");
        RangeDescriptor high = new RangeDescriptor("20-50");
        assertEquals(20, low.getMin());
        assertEquals(29, low.getMax());
        // Both start at 20, so the smaller max of 29 sorts first.
        assertTrue(low.compareTo(high) < 0);
        assertTrue(high.compareTo(low) > 0);
    }

    @Test
    public void rejectsEmptyReversedAndNegativeRanges() {
        assertThrows(NumberFormatException.class, () -> new RangeDescriptor("7"));
        assertThrows(NumberFormatException.class, () -> new RangeDescriptor("9-9"));
        assertThrows(NumberFormatException.class, () -> new RangeDescriptor("-5-3"));
    }
}
