package app.tagmanager;

import com.google.android.gms.common.internal.i_2;

/** Implementation of the lowercase string operator. */
public final class LowerCaseMacro extends Function {
  @Override
  protected final Value b(EvaluationContext evaluationContext, Value... rawParameters) {
    i_2.a(true);
    i_2.a(rawParameters.length == 1);
    i_2.a(rawParameters[0] instanceof StringValue);
    String value = (String) ((StringValue) rawParameters[0]).a();
    // toLowerCase() uses the default locale, so in a Turkish locale "I" becomes a dotless ı.
    return new StringValue(value.toLowerCase());
  }
}
