/*
 * Macro function that takes no parameters and returns the device's Build.MODEL string, which is
 * read once when the instance is created.
 */
package app.tagmanager;

import android.os.Build;

import com.google.android.gms.common.internal.Preconditions;

/** Implementation of the device model getter. */
public final class DeviceModelMacro implements MacroFunction {
  private final String model = Build.MODEL;

  @Override
  public final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    Preconditions.checkArgument(rawParameters != null);
    // Any parameter count other than zero fails with IllegalArgumentException.
    Preconditions.checkArgument(rawParameters.length == 0);

    return new StringValue(model);
  }
}
