/*
 * Builds a new list holding the elements of a list value for which a callback returns true,
 * keeping their order. The callback is a function reference called with the element, its index as
 * a number and the whole list. Its result is converted to a boolean.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * The ArrayFilter function returns a list which only contains the values that meet certain
 * criteria.
 *
 */
public final class ArrayFilter extends Function {
  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkNotNull(args);
    Preconditions.checkArgument(args.length == 2);

    Preconditions.checkArgument(args[0] instanceof ListValue);
    Preconditions.checkArgument(args[1] instanceof FunctionRef);
    ListValue listValue = (ListValue) args[0];
    FunctionRef functionRef = (FunctionRef) args[1];
    List<Value> elements = (List<Value>) listValue.getValue();

    int count = elements.size();
    List<Value> filtered = new ArrayList<Value>();
    // The bound is the starting size and also the size read again on each pass. Elements the
    // callback appends are never visited, and a list the callback shortens ends the loop early.
    for (int i = 0; i < count && i < ((List<Value>) listValue.getValue()).size(); i++) {
      // Holes in the list are skipped, so the callback never sees them.
      if (listValue.hasElement(i)) {
        boolean satisfied = Conversions.asBoolean(functionRef.getValue().evaluate(ctx, elements.get(i),
            new NumberValue(i), listValue));
        if (satisfied) {
          filtered.add(elements.get(i));
        }
      }
    }
    return new ListValue(filtered);
  }
}
