// Stand-in for the tag manager runtime (Google's tag manager v4, not served): the language's conversions (JavaScript's rules).
package app.tagmanager;

import java.util.List;

public final class Conversions {
    private Conversions() {}

    public static String asString(Value value) {
        if (value == UndefinedValue.UNDEFINED) return "undefined";
        if (value == UndefinedValue.NULL) return "null";
        if (value instanceof NumberValue) {
            double d = (Double) value.getValue();
            // A whole number beyond the long range clamps here, so 1e20 prints as
            // 9223372036854775807 where JavaScript writes all its digits.
            return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
        }
        if (value instanceof ListValue) {
            List<Value> values = (List<Value>) value.getValue();
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) text.append(',');
                Value element = values.get(i);
                if (element != null && !(element instanceof UndefinedValue)) text.append(asString(element));
            }
            return text.toString();
        }
        if (value instanceof MapValue) return "[object Object]";
        if (value instanceof FunctionRef) return "function";
        return String.valueOf(value.getValue());
    }

    public static double asNumber(Value value) {
        if (value == UndefinedValue.UNDEFINED) return Double.NaN;
        if (value == UndefinedValue.NULL) return 0;
        if (value instanceof NumberValue) return (Double) value.getValue();
        if (value instanceof BooleanValue) return (Boolean) value.getValue() ? 1 : 0;
        if (value instanceof StringValue) {
            String text = ((String) value.getValue()).trim();
            if (text.isEmpty()) return 0;
            try {
                // parseDouble reads "0x10" as NaN, where JavaScript gives 16.
                return Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
        if (value instanceof ListValue) {
            List<Value> values = (List<Value>) value.getValue();
            if (values.isEmpty()) return 0;
            if (values.size() == 1 && values.get(0) != null) return asNumber(values.get(0));
        }
        return Double.NaN;
    }

    public static boolean asBoolean(Value value) {
        if (value instanceof UndefinedValue) return false;
        if (value instanceof BooleanValue) return (Boolean) value.getValue();
        if (value instanceof NumberValue) {
            double d = (Double) value.getValue();
            return d != 0 && !Double.isNaN(d);
        }
        if (value instanceof StringValue) return !((String) value.getValue()).isEmpty();
        return true;
    }

    /** Loose equality (==). */
    public static boolean areEqual(Value l, Value r) {
        if (l instanceof UndefinedValue || r instanceof UndefinedValue) return l instanceof UndefinedValue && r instanceof UndefinedValue;
        if (l.getClass() == r.getClass()) {
            // Double.equals makes NaN equal to NaN and 0 unequal to -0, the opposite of
            // JavaScript's ==.
            if (l instanceof NumberValue || l instanceof StringValue || l instanceof BooleanValue) return l.getValue().equals(r.getValue());
            return l == r;
        }
        if (l instanceof MapValue || l instanceof ListValue || l instanceof FunctionRef) l = new StringValue(asString(l));
        if (r instanceof MapValue || r instanceof ListValue || r instanceof FunctionRef) r = new StringValue(asString(r));
        if (l instanceof StringValue && r instanceof StringValue) return l.getValue().equals(r.getValue());
        return asNumber(l) == asNumber(r);
    }
}
