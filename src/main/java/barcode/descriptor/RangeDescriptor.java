package barcode.descriptor;

/**
 * Utility class to be used for Ranges parsing and storing (decimal values)
 */
public class RangeDescriptor implements Comparable<RangeDescriptor> {

    private int min; //starting value for range
    private int max; //ending value for range

    /**
     * This constructor does not catch exceptions thrown from parseInt(String) method
     * To be handled explicitly.
     * @param range the range in format 'a'-'b' (param to be parsed)
     * @throws NumberFormatException if the range cannot be parsed or min is not less than max
     */
    public RangeDescriptor(String range) throws NumberFormatException {
        // Split on "-", so negative bounds cannot be written: "-5-3" has an empty first part and
        // fails to parse. Parts after the second are ignored, so "1-5-9" gives 1..5.
        String[] rangeFrame = range.split("-"); //$NON-NLS-1$

        int paramNumber = 0;

        if (rangeFrame != null) {

            if (rangeFrame.length > 0) {
                min = Integer.parseInt(rangeFrame[0].trim());
                paramNumber++;
            }

            if (rangeFrame.length > 1) {
                max = Integer.parseInt(rangeFrame[1].trim());
                paramNumber++;
            }
        }

        // test: is the argument valid at all?
        if (paramNumber != 2 || !(min < max)) {
            throw new NumberFormatException("RangeDescriptor format mishmas, support: 'int - int'"); //$NON-NLS-1$
        }
    }

    /**
     * @param that compared object
     *
     * @return comparison result:
     * <ul>
     * <li><0 - current object less than compared</li>
     * <li>>0 - current object greater than compared</li>
     * <li>0 - current object equal to compared</li>
     * </ul>
     */
    @Override
    public int compareTo(RangeDescriptor that) {
        // Orders by min first, then by max.
        int nMinThat = that.getMin();
        int nMaxThat = that.getMax();

        if (min < nMinThat) {
            return -1;
        }
        if (min > nMinThat) {
            return 1;
        }

        if (max < nMaxThat) {
            return -1;
        }
        if (max > nMaxThat) {
            return 1;
        }

        return 0;
    }

    /**
     * Get the minimum value of range
     *
     * @return int value of min
     */
    public int getMin() {
        return min;
    }

    /**
     * Get the maximum number of digits
     *
     * @return int maximum number of digits for max value
     */
    public int getMaxDigits() {
        // Digit count of max, e.g. 999 gives 3 and 1000 gives 4.
        return ("" + max).length(); //$NON-NLS-1$ 
    }

    /**
     * Get the highest value of range
     *
     * @return int value of max
     */
    public int getMax() {
        return max;
    }

    /**
     * Checks if RangeDescriptor includes the value
     *
     * @param value the value to check
     * @return <code>true</code> if value between the two values (incl.), <code>false</code> otherwise
     */
    public boolean contains(int value) {
        // Both bounds are inclusive, so "1-5" contains 1 and 5.
        return value >= min && value <= max;
    }

    @Override
    public String toString() {
        return "" + min + " - " + max;
    }

}
