package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/** Implementation of the equality proxy function. */
public final class EqualsMacro extends Function {
  @Override
  protected final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(rawParameters.length == 2);
    // Both parameters are compared as given, without ValueUtils.resolve evaluation.
    return new BooleanValue(Conversions.areEqual(rawParameters[0], rawParameters[1]));
  }
}
