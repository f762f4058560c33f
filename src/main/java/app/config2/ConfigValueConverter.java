/*
 * Converts config values whose runtime type varies, such as numbers, strings or Gson JsonPrimitive
 * objects, into boolean, double, float, int or long. The public toX methods, used by the numeric
 * and boolean setting constructors in this package for their defaults, each delegate to a private
 * parseX method. The JsonPrimitive fallbacks recurse with a String, so recursion ends one level
 * down in the String branch. Failed casts are logged at debug level through AppLogger before the
 * fallback is returned.
 */
package app.config2;

import com.mimetec.ssc.presentation.util.AppLogger;
import com.google.gson.JsonPrimitive;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Turns raw config values of mixed runtime types into primitives. Each parser tries Number, then
 * String, then JsonPrimitive, then a direct cast. Failures fall back to 0 for decimals, -1 for whole numbers
 * and false for booleans.
 */
public final class ConfigValueConverter {

    public static final boolean toBoolean(@NotNull Object $this$toBoolean) {
        return parseBoolean($this$toBoolean);
    }

    public static final double toDouble(@NotNull Object $this$toDouble) {
        return parseDouble($this$toDouble);
    }

    public static final float toFloat(@NotNull Object $this$toFloat) {
        return parseFloat($this$toFloat);
    }

    public static final int toInt(@NotNull Object $this$toInt) {
        return parseInt($this$toInt);
    }

    public static final long toLong(@NotNull Object $this$toLong) {
        return parseLong($this$toLong);
    }

    /**
     * This parser has no Number branch: a Number such as 1 reaches the cast below, fails it and
     * yields false.
     */
    private static final boolean parseBoolean(@NotNull Object $this$parseBoolean) {
        boolean result;
        if ($this$parseBoolean instanceof String) {
            // Case-insensitive substring test, so "TRUE" and "True" give true, as does any longer
            // text containing those letters, while "yes" or "1" give false.
            result = (boolean) StringsKt.contains((CharSequence) $this$parseBoolean, "true", true);
        } else if (($this$parseBoolean instanceof JsonPrimitive)) {
            // Re-parses the primitive's JSON text as a String; a JSON string keeps its quotes,
            // which the substring test ignores.
            result = parseBoolean($this$parseBoolean.toString());
        } else {
            try {
                result = (Boolean) $this$parseBoolean;
            } catch (ClassCastException exception) {
                String message = exception.getMessage();
                AppLogger.debug("ConfigType: CastException this=" + $this$parseBoolean + " exception=" + message);
                result = false;
            }
        }
        return result;
    }

    private static final double parseDouble(@NotNull Object $this$parseDouble) {
        double result;
        if ($this$parseDouble instanceof Number) {
            // Any Number, including Integer or Long, is widened via doubleValue.
            result = ((Number) $this$parseDouble).doubleValue();
        } else if ($this$parseDouble instanceof String) {
            Double d = StringsKt.toDoubleOrNull((String) $this$parseDouble);
            // Text that cannot be parsed, such as "abc", gives 0.0.
            result = d == null ? 0.0D : d;
        } else if (($this$parseDouble instanceof JsonPrimitive)) {
            try {
                // For primitives that hold no number, such as a boolean, this throws and the catch
                // below takes over.
                result = ((JsonPrimitive) $this$parseDouble).getAsNumber().doubleValue();
            } catch (Exception e) {
                // Collapses doubled quotes in the JSON text and retries as a String, so text that
                // still cannot be parsed ends as 0.0.
                result = parseDouble(StringsKt.replace($this$parseDouble.toString(), "\"\"", "\"", false));
            }
        } else {
            try {
                // Only types other than Number, String and JsonPrimitive reach here, so the cast
                // to Double fails, is logged, and yields 0.0.
                result = (Double) $this$parseDouble;
            } catch (ClassCastException exception) {
                String message = exception.getMessage();
                AppLogger.debug("ConfigType: CastException this=" + $this$parseDouble + " exception=" + message);
                result = 0.0;
            }
        }
        return result;
    }

    private static final float parseFloat(@NotNull Object $this$parseFloat) {
        float result;
        if ($this$parseFloat instanceof Number) {
            result = ((Number) $this$parseFloat).floatValue();
        } else if ($this$parseFloat instanceof String) {
            Float f = StringsKt.toFloatOrNull((String) $this$parseFloat);
            result = f == null ? 0.0F : f;
        } else if (($this$parseFloat instanceof JsonPrimitive)) {
            try {
                result = ((JsonPrimitive) $this$parseFloat).getAsNumber().floatValue();
            } catch (Exception e) {
                // Same quote-collapsing String retry as parseDouble, falling back to 0.0F.
                result = parseFloat(StringsKt.replace($this$parseFloat.toString(), "\"\"", "\"", false));
            }
        } else {
            try {
                result = (Float) $this$parseFloat;
            } catch (ClassCastException exception) {
                String message = exception.getMessage();
                AppLogger.debug("ConfigType: CastException this=" + $this$parseFloat + " exception=" + message);
                result = 0.0F;
            }
        }
        return result;
    }

    private static final int parseInt(@NotNull Object $this$parseInt) {
        int result;
        if ($this$parseInt instanceof Number) {
            // intValue truncates and wraps: 3.9 gives 3, and a Long of 4294967297 gives 1.
            result = ((Number) $this$parseInt).intValue();
        } else if ($this$parseInt instanceof String) {
            Integer i = StringsKt.toIntOrNull((String) $this$parseInt);
            // Whole-number text only: "42" gives 42, but "4.5" or "abc" give -1, which cannot be
            // told apart from a stored -1.
            result = i == null ? -1 : i;
        } else if (($this$parseInt instanceof JsonPrimitive)) {
            try {
                result = ((JsonPrimitive) $this$parseInt).getAsNumber().intValue();
            } catch (Exception e) {
                // Retries the quote-collapsed JSON text as a String, so a primitive whose number
                // could not be read ends as -1.
                result = parseInt(StringsKt.replace($this$parseInt.toString(), "\"\"", "\"", false));
            }
        } else {
            try {
                // Only non-Number types reach here, so the Integer cast fails, is logged at debug
                // level, and gives -1.
                result = (Integer) $this$parseInt;
            } catch (ClassCastException exception) {
                String message = exception.getMessage();
                AppLogger.debug("ConfigType: CastException this=" + $this$parseInt + " exception=" + message);
                result = -1;
            }
        }
        return result;
    }

    private static final long parseLong(@NotNull Object $this$parseLong) {
        long result;
        if ($this$parseLong instanceof Number) {
            result = ((Number) $this$parseLong).longValue();
        } else if ($this$parseLong instanceof String) {
            Long l = StringsKt.toLongOrNull((String) $this$parseLong);
            // Text such as "9000000000" parses even beyond int range; unparsable text gives -1L.
            result = l == null ? -1L : l;
        } else if (($this$parseLong instanceof JsonPrimitive)) {
            try {
                result = ((JsonPrimitive) $this$parseLong).getAsNumber().longValue();
            } catch (Exception e) {
                // Same quote-collapsing String retry, ending at -1L when the text still cannot be
                // read.
                result = parseLong(StringsKt.replace($this$parseLong.toString(), "\"\"", "\"", false));
            }
        } else {
            try {
                result = (Long) $this$parseLong;
            } catch (ClassCastException exception) {
                String message = exception.getMessage();
                AppLogger.debug("ConfigType: CastException this=" + $this$parseLong + " exception=" + message);
                result = -1L;
            }
        }
        return result;
    }

}
