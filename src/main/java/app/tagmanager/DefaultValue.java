package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Wraps the optional first argument, or undefined when it is missing.
 *
 */
public final class DefaultValue extends Function {
  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(true);

    Preconditions.checkArgument(args.length <= 1);

    // With no argument the wrapped value is UNDEFINED; two or more arguments fail the check.
    Value v = args.length > 0 ? args[0] : UndefinedValue.UNDEFINED;
    return new UndefinedValue(v);
  }
}
