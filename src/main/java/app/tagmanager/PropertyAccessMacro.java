package app.tagmanager;

import com.google.android.gms.common.internal.i_2;

import java.util.List;

/**
 * Implementation of the getter proxy function.
 */
public final class PropertyAccessMacro extends Function {
  @Override
  protected final Value b(EvaluationContext evaluationContext, Value... rawParameters) {
    i_2.a(true);
    i_2.a(rawParameters.length == 2);

    Value raw = rawParameters[0];
    Value rawName = rawParameters[1];
    i_2.a((raw instanceof StringValue) || !ValueUtils.i(raw));
    i_2.a(!ValueUtils.j(raw));
    i_2.a(!ValueUtils.j(rawName));

    // If name is "length", the size is returned. Otherwise name must equal Integer.toString of its
    // integer value, so "02" and "2.5" are not indices.
    String name = Conversions.g(rawName);
    if (raw instanceof ListValue) {
      ListValue array = (ListValue) raw;
      if ("length".equals(name)) {
        return new NumberValue((double) ((List) array.a()).size());
      }
      double doubleValue = Conversions.c(rawName);
      if (doubleValue == Math.floor(doubleValue)) {
        int index = (int) doubleValue;
        if (name.equals(Integer.toString(index))) {
          Value result = array.l(index);
          // A failed index check or an undefined element falls through to raw.d.
          if (result != UndefinedValue.h) {
            return result;
          }
        }
      }
    } else if (raw instanceof StringValue) {
      StringValue string = (StringValue) raw;
      if ("length".equals(name)) {
        return new NumberValue((double) ((String) string.a()).length());
      }
      double doubleValue = Conversions.c(rawName);
      // Strings never fall through to raw.d. A non-index name yields UndefinedValue.h directly.
      if (doubleValue != Math.floor(doubleValue)) {
        return UndefinedValue.h;
      }
      int index = (int) doubleValue;
      if (!name.equals(Integer.toString(index))) {
        return UndefinedValue.h;
      }
      return string.j(index);
    }
    Value result = raw.d(name);
    return result;
  }
}
