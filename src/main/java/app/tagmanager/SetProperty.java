/*
 * Sets a named property on a target value and returns the value assigned. Map targets are written
 * unless immutable. List targets handle "length" and canonical integer indices specially. Other
 * objects use the generic setProperty.
 */
package app.tagmanager;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The SetProperty function sets a property of the first argument with the
 * name from the second argument's value and new value from the third argument.
 *
 */
public final class SetProperty extends Function {
  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Preconditions.checkArgument(true);

    Preconditions.checkArgument(args.length == 3);
    Value target = args[0];
    Value property = args[1];
    Value value = args[2];

    // Null and undefined targets are rejected, as are reserved targets, properties and values.
    Preconditions.checkArgument(target != UndefinedValue.NULL);

    Preconditions.checkArgument(target != UndefinedValue.UNDEFINED);

    Preconditions.checkArgument(!ValueUtils.isReserved(target));
    Preconditions.checkArgument(!ValueUtils.isReserved(property));
    Preconditions.checkArgument(!ValueUtils.isReserved(value));

    // Primitive targets store nothing, but the value is still returned.
    if (ValueUtils.isPrimitive(target)) {
      return value;
    }

    String propertyString = Conversions.asString(property);
    if (target instanceof MapValue) {
      MapValue mapTarget = (MapValue) target;
      // A write to an immutable map is silently skipped, and the value is still returned.
      if (!mapTarget.isImmutable()) {
        ((MapValue) target).setProperty(propertyString, value);
      }
      // Return the value that was set.
      return value;
    } else if (target instanceof ListValue) {
      ListValue listTarget = (ListValue) target;
      if ("length".equals(propertyString)) {
        double newLength = Conversions.asNumber(value);
        // The new length must be finite and whole. For example, 2.5 is rejected and 2.0 truncates
        // the list to two elements.
        Preconditions.checkArgument(!Double.isInfinite(newLength) && newLength == Math.floor(newLength));
        listTarget.setLength((int) newLength);
        return value;
      }

      // A negative, infinite or NaN index skips the element path.
      double index = Conversions.asNumber(property);
      if (!Double.isInfinite(index) && index >= 0) {
        int intIndex = (int) index;
        // Only the canonical spelling counts as an index. "2" sets element 2, while "02" or "2.0"
        // fall through to the generic property set.
        if (propertyString.equals(Integer.toString(intIndex))) {
          listTarget.set(intIndex, value);
          return value;
        }
      }
    }

    // Everything not handled above, including non-index properties on lists, goes through the
    // generic setter.
    target.setProperty(propertyString, value);

    return value;
  }
}
