package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Given a string, return that string with whitespace removed at beginning or end.
 *
 */
public final class Trim extends Function {

  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(args.length == 1);

    Preconditions.checkArgument(args[0] instanceof StringValue);
    // Only a StringValue is accepted; trim strips leading and trailing characters up to the space
    // code point.
    String text = (String) ((StringValue) args[0]).getValue();
    return new StringValue(text.trim());
  }
}
