/*
 * Function that takes exactly one string value and returns it lowercased as a new StringValue. A
 * different count or a non-string parameter fails the precondition checks.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/** Implementation of the lowercase string operator. */
public final class LowerCaseMacro extends Function {
  @Override
  protected final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(rawParameters.length == 1);
    Preconditions.checkArgument(rawParameters[0] instanceof StringValue);
    String value = (String) ((StringValue) rawParameters[0]).getValue();
    // Without a Locale argument, toLowerCase uses the device's default locale.
    return new StringValue(value.toLowerCase());
  }
}
