package app.tagmanager;

import com.google.android.gms.common.internal.i_2;

// Proxy function for the '||' operator.
public final class OrMacro implements MacroFunction {
  @Override
  public final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    i_2.a(rawParameters != null);
    i_2.a(rawParameters.length == 2);

    // The first value is returned as is when Conversions.b gives false for it. Only otherwise is
    // the second parameter evaluated.
    Value rawThen = ValueUtils.b(evaluationContext, rawParameters[0]);
    if (!Conversions.b(rawThen)) {
      return rawThen;
    } else {
      return ValueUtils.b(evaluationContext, rawParameters[1]);
    }
  }
}
