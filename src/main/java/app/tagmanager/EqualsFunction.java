/*
 * Returns whether its two arguments are equal under the conversion rules.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/**
 * {@code equals} function.
 *
 */
public final class EqualsFunction extends Function {
  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(true);

    // Any argument count other than two throws.
    Preconditions.checkArgument(args.length == 2);
    return new BooleanValue(Conversions.areEqual(args[0], args[1]));
  }
}
