package app.tagmanager;

import android.os.Build;

import com.google.android.gms.common.internal.i_2;

/** Implementation of the device model getter. */
public final class DeviceModelMacro implements MacroFunction {
  /**
   * The value is read once per instance. The macro takes no parameters.
   */
  private final String model = Build.MODEL;

  @Override
  public final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    i_2.a(rawParameters != null);
    i_2.a(rawParameters.length == 0);

    return new StringValue(model);
  }
}
