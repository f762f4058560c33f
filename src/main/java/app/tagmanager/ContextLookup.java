/*
 * Resolves a path against the Android context it was built with. It returns the result as a string
 * value, or undefined when nothing is found.
 */
package app.tagmanager;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Access information about the current Context.
 *
 */
public final class ContextLookup implements Evaluable {
  private Context context;

  public ContextLookup(Context context) {
    this.context = Preconditions.checkNotNull(context);
  }

  @Override
  public Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(args != null);

    // With no first argument, or an undefined one, the path is null. Otherwise the argument is
    // resolved against the evaluation context and converted to a string.
    String path =
        args.length > 0 && args[0] != UndefinedValue.UNDEFINED ? Conversions.asString(ValueUtils.resolve(ctx,
            args[0])) : null;

    String result = ContextResolver.resolve(context, path);
    return result != null ? new StringValue(result) : UndefinedValue.UNDEFINED;
  }
}
