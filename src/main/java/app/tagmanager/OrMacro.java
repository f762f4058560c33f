package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

// Proxy function for the '||' operator.
public final class OrMacro implements MacroFunction {
  @Override
  public final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    Preconditions.checkArgument(rawParameters != null);
    Preconditions.checkArgument(rawParameters.length == 2);

    // The first value is returned as is when Conversions.asBoolean gives true for it. Only otherwise is
    // the second parameter evaluated.
    Value rawThen = ValueUtils.resolve(evaluationContext, rawParameters[0]);
    if (Conversions.asBoolean(rawThen)) {
      return rawThen;
    } else {
      return ValueUtils.resolve(evaluationContext, rawParameters[1]);
    }
  }
}
