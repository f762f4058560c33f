package app.tagmanager;

/** Implementation of the less-than built-in function. */
public final class LessThanMacro extends NumericComparisonMacro {
    /**
     * NaN operands never reach this method, because the base class returns false for them first.
     */
    @Override
    protected final boolean compare(double x1, double x2) {
        return x1 < x2;
    }
}
