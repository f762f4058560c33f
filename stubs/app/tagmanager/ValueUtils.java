// Stand-in for the tag manager runtime (Google's tag manager v4, not served): helpers on values.
package app.tagmanager;

public final class ValueUtils {
    private ValueUtils() {}

    /** A value as it stands in the context; the stand-in has no expression values, so each value stands for itself. */
    public static Value resolve(EvaluationContext ctx, Value value) { return value; }

    /** Reserved values (control flow) are never operands; the stand-in has none. */
    public static boolean isReserved(Value value) { return false; }

    public static boolean isPrimitive(Value value) {
        return value instanceof StringValue || value instanceof NumberValue || value instanceof BooleanValue || value instanceof UndefinedValue;
    }
}
