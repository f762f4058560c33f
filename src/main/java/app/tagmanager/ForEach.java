package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

/**
 * The ForEach function calls a function for each present element of a list, passing the
 * element, its index and the list, and returns undefined.
 *
 */
public final class ForEach extends Function {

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
    // count is fixed before the loop, so elements appended by the callback are not visited, and a
    // shrinking list stops early.
    for (int i = 0; i < count && i < ((List<Value>) listValue.getValue()).size(); i++) {
      // Holes are skipped, and the callback's return value is discarded.
      if (listValue.hasElement(i)) {
        functionRef.getValue().evaluate(ctx, elements.get(i), new NumberValue(i), listValue);
      }
    }
    return UndefinedValue.UNDEFINED;
  }
}
