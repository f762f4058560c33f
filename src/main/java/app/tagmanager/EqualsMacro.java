package app.tagmanager;

import com.google.android.gms.common.internal.i_2;

/** Implementation of the equality proxy function. */
public final class EqualsMacro extends Function {
  @Override
  protected final Value b(EvaluationContext evaluationContext, Value... rawParameters) {
    i_2.a(true);
    i_2.a(rawParameters.length == 2);
    // Both parameters are compared as given, without ValueUtils.b evaluation.
    return new BooleanValue(Conversions.f(rawParameters[0], rawParameters[1]));
  }
}
