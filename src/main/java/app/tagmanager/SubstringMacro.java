/*
 * Returns part of a string between a start index and an optional end index. Both indices are
 * clamped into the string's range and swapped when the start exceeds the end.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

// Implementation of the substring function.
public final class SubstringMacro extends Function {
  @Override
  protected final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(rawParameters.length > 0 && rawParameters.length <= 3);
    Preconditions.checkArgument(rawParameters[0] instanceof StringValue);

    String input = (String) ((StringValue) rawParameters[0]).getValue();
    // With only one parameter, the start comes from converting UndefinedValue.UNDEFINED. The int
    // cast truncates toward zero and turns NaN into 0.
    int rawStart = (int) Conversions.asNumber(rawParameters.length < 2 ? UndefinedValue.UNDEFINED : rawParameters[1]);

    int length = input.length();
    int rawEnd;
    // Only the third parameter goes through ValueUtils.resolve. The second is converted as given.
    if (rawParameters.length == 3 && rawParameters[2] != UndefinedValue.UNDEFINED) {
      rawEnd = (int) Conversions.asNumber(ValueUtils.resolve(evaluationContext, rawParameters[2]));
    } else {
      rawEnd = length;
    }

    // Negative values become 0, and values past the end become the length. For example, start -3
    // on "abc" gives 0.
    int start = Math.min(Math.max(rawStart, 0), input.length());
    int end = Math.min(Math.max(rawEnd, 0), input.length());
    // Example: "hello" with start 4 and end 1 keeps 4 and 1, then calls substring(1, 4) and
    // returns "ell".
    return new StringValue(input.substring(Math.min(start, end), Math.max(start, end)));
  }
}
