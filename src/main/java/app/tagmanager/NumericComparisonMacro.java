package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Abstract class that implements numeric functions comparing two numbers.
 */
public abstract class NumericComparisonMacro extends Function {
    @Override
    protected final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
        Preconditions.checkArgument(true);
        Preconditions.checkArgument(rawParameters.length == 2);
        double x1, x2;
        // An IllegalArgumentException from Conversions.asNumber yields false instead of propagating.
        try {
            x1 = Conversions.asNumber(rawParameters[0]);
            x2 = Conversions.asNumber(rawParameters[1]);
        } catch (IllegalArgumentException e) {
            return new BooleanValue(Boolean.FALSE);
        }
        // With a NaN operand every comparison is false, so compare only ever sees real numbers.
        if (Double.isNaN(x1) || Double.isNaN(x2)) {
            return new BooleanValue(Boolean.FALSE);
        }
        boolean result = compare(x1, x2);
        return new BooleanValue(result);
    }

    /**
     * Returns the result of comparing x1 with x2.
     */
    protected abstract boolean compare(double x1, double x2);
}
