package app.tagmanager;

import android.os.Build;

import com.google.android.gms.common.internal.Preconditions;

/** Implementation of the device name getter. */
public final class DeviceNameMacro implements MacroFunction {
  // The difference between the manufacturer and model is that the manufacturer is the
  // organization that made the phone, while the model is the phone's specific code or the
  // "full" name of the phone.
  //
  // For instance, the phone: "Google Pixel 3"
  //     manufacturer     =  Google
  //     model            =  Pixel 3
  //
  // For some phones, model already contains the manufacturer's name at the beginning.
  private final String manufacturer = Build.MANUFACTURER;

  /**
   * Both fields are read once per instance.
   */
  private final String model = Build.MODEL;

  @Override
  public final Value evaluate(EvaluationContext evaluationContext, Value... rawParameters) {
    Preconditions.checkArgument(rawParameters != null);
    Preconditions.checkArgument(rawParameters.length == 0);

    // For example, "Google" with "Pixel 3" gives "Google Pixel 3". A model that already starts
    // with the manufacturer, or an "unknown" manufacturer, leaves only the model. The startsWith
    // check is case-sensitive.
    String name =
        model.startsWith(manufacturer) || manufacturer.equals("unknown")
            ? model
            : manufacturer + " " + model;

    return new StringValue(name);
  }
}
