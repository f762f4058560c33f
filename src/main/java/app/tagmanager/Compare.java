/*
 * Returns true only when both operands are comparable and not equal. Both operands are comparable
 * when both are strings, or when both have a number form that is not NaN.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Returns true if the two values are comparable and not equal.
 *
 */
public final class Compare extends Function {
  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(args.length == 2);

    Value l = args[0];
    Value r = args[1];

    // Maps, lists and function references are replaced by their string form, so two of them
    // compare as strings.
    if (l instanceof MapValue || l instanceof ListValue || l instanceof FunctionRef) {
      l = new StringValue(Conversions.asString(l));
    }

    if (r instanceof MapValue || r instanceof ListValue || r instanceof FunctionRef) {
      r = new StringValue(Conversions.asString(r));
    }

    boolean terms;
    if (l instanceof StringValue && r instanceof StringValue) {
      terms = true;
    } else if (!Double.isNaN(Conversions.asNumber(l)) && !Double.isNaN(Conversions.asNumber(r))) {
      terms = true;
    } else {
      terms = false;
    }

    // The operands are passed to areEqual in reverse order.
    boolean value = terms && !Conversions.areEqual(r, l);
    return new BooleanValue(value);
  }
}
