package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Returns true if the provided value is a list
 *
 */
public final class IsArray extends Function {
  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(true);

    Preconditions.checkArgument(args.length == 1);
    // Only a ListValue yields true; maps and strings yield false.
    return new BooleanValue(args[0] instanceof ListValue);
  }
}
