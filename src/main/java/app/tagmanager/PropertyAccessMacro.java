/*
 * Reads a property of a value, the way a dot or bracket access would. Lists and strings answer
 * "length" and integer indices themselves, and other non-primitive values are asked through
 * getProperty. Both parameters must be non-reserved, and the target must be a string or a
 * non-primitive value.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

/**
 * Implementation of the getter proxy function.
 */
public final class PropertyAccessMacro extends Function {
  @Override
  protected final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(rawParameters.length == 2);

    Value raw = rawParameters[0];
    Value rawName = rawParameters[1];
    Preconditions.checkArgument((raw instanceof StringValue) || !ValueUtils.isPrimitive(raw));
    Preconditions.checkArgument(!ValueUtils.isReserved(raw));
    Preconditions.checkArgument(!ValueUtils.isReserved(rawName));

    String name = Conversions.asString(rawName);
    if (raw instanceof ListValue) {
      ListValue array = (ListValue) raw;
      if ("length".equals(name)) {
        return new NumberValue(((List) array.getValue()).size());
      }
      double doubleValue = Conversions.asNumber(rawName);
      // The index path needs an integral number whose int form prints back as the same name. For
      // example, name "2" gives 2.0, then index 2, then "2", which matches. A name that converts
      // to 2 but is spelled differently fails the comparison. A NaN result never equals its floor,
      // so it skips the index path.
      if (doubleValue == Math.floor(doubleValue)) {
        int index = (int) doubleValue;
        if (name.equals(Integer.toString(index))) {
          Value result = array.get(index);
          // A failed index check or an undefined element falls through to raw.getProperty.
          if (result != UndefinedValue.UNDEFINED) {
            return result;
          }
        }
      }
    } else if (raw instanceof StringValue) {
      StringValue string = (StringValue) raw;
      if ("length".equals(name)) {
        return new NumberValue(((String) string.getValue()).length());
      }
      // A NaN result also returns UndefinedValue.UNDEFINED, because NaN fails the floor test
      // below.
      double doubleValue = Conversions.asNumber(rawName);
      // Strings never fall through to raw.getProperty. A non-index name yields UndefinedValue.UNDEFINED directly.
      if (doubleValue != Math.floor(doubleValue)) {
        return UndefinedValue.UNDEFINED;
      }
      int index = (int) doubleValue;
      if (!name.equals(Integer.toString(index))) {
        return UndefinedValue.UNDEFINED;
      }
      return string.get(index);
    }
    // Lists reach this line for non-index names or undefined elements, and every other
    // non-primitive value always does.
    return raw.getProperty(name);
  }
}
