/*
 * Builds a pixel URL from a base URL and lists of parameter maps, sends it through the tracker and
 * logs it. An optional unique id routes the send to the tracker's unique-pixel path. It always
 * returns undefined.
 */
package app.tagmanager;

import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Map;

/**
 * The SendPixel function creates a URL with the passed-in parameters, and sends that URL.
 *
 */
public final class SendPixel extends Function {
  private final Tracker tracker;

  public SendPixel(Tracker tracker) {
    this.tracker = tracker;
  }

  @Override
  protected Value evaluate(EvaluationContext ctx, Value... args) {
    Value url;
    Value params;
    Value uniqueId;
    Preconditions.checkArgument(true);
    Preconditions.checkArgument(args.length > 0);
    url = args[0];
    // The URL argument is required, and an undefined URL is rejected.
    Preconditions.checkArgument(!(url instanceof UndefinedValue));
    if (args.length > 1) {
      params = args[1];
    } else {
      params = UndefinedValue.UNDEFINED;
    }
    // Parameters must either be absent or undefined, or be a list value.
    Preconditions.checkArgument(params == UndefinedValue.UNDEFINED || params instanceof ListValue);

    if (args.length > 2) {
      uniqueId = args[2];
    } else {
      uniqueId = UndefinedValue.UNDEFINED;
    }
    // A unique id may be absent or the UNDEFINED singleton. No other UndefinedValue instance is
    // accepted, such as one created by DefaultValue.
    Preconditions.checkArgument(!(uniqueId != UndefinedValue.UNDEFINED && uniqueId instanceof UndefinedValue));

    Uri.Builder builder = Uri.parse(Conversions.asString(url)).buildUpon();

    if (params != UndefinedValue.UNDEFINED) {
      // Every list element must be a map. Its entries are appended in iteration order, with each
      // value resolved against the context before conversion to a string.
      List<Value> componentParams = (List<Value>) ((ListValue) params).getValue();
      for (Value param : componentParams) {
        Preconditions.checkArgument(param instanceof MapValue);
        Map<String, Value> paramMap = (Map<String, Value>) ((MapValue) param).getValue();

        for (Map.Entry<String, Value> entry : paramMap.entrySet()) {
          String paramKey = entry.getKey().toString();

          Value currentValue = ValueUtils.resolve(ctx, entry.getValue());
          // appendQueryParameter adds a new pair rather than replacing one. A key that appears in
          // two maps therefore shows up twice in the query.
          builder.appendQueryParameter(paramKey, Conversions.asString(currentValue));
        }
      }
    }

    String pixelUrl = builder.build().toString();

    String unsafeOutputMessage;
    // With no unique id the pixel is sent through sendPixel. Otherwise the id is converted to a
    // string and passed to sendUniquePixel.
    if (uniqueId == UndefinedValue.UNDEFINED) {
      tracker.sendPixel(pixelUrl);
      unsafeOutputMessage =
          "SendPixel: url = " + pixelUrl;
    } else {
      String paramId = Conversions.asString(uniqueId);

      tracker.sendUniquePixel(pixelUrl, paramId);
      // The builder capacity is sized from the two strings' lengths plus 30 for the fixed text.
      unsafeOutputMessage = new StringBuilder(
          30 + String.valueOf(pixelUrl).length() + String.valueOf(paramId).length()).append(
              "SendPixel: url = ").append(pixelUrl).append(", uniqueId = ").append(
                  paramId).toString();
    }

    Logger2.log(unsafeOutputMessage);

    return UndefinedValue.UNDEFINED;
  }
}
