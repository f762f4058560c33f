/*
 * Parses one AI value spec once, at construction, into a type, fixed or variable length and a
 * size, and keeps the date format passed with it.
 */
package gs1data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One value of a GS1 AI as the AI table writes it: "n6" (6 digits), "X..20" (up to 20 characters), "d6" (a date).
 * format is the date pattern (e.g. "yyMMdd") for dates.
 */
public class ValueMeta {

    private static final Pattern SPEC = Pattern.compile("([ndX])(\\.\\.)?(\\d+)");

    private final String dataType;
    private final boolean variableLength;
    private final int length;
    private final String format;

    public ValueMeta(String spec, String format) {
        Matcher m = SPEC.matcher(spec);
        // matches() needs the whole spec to fit the pattern, so "an6" or "x6" throw; the letter n
        // gives number, d gives date and X gives string.
        if (!m.matches()) {
            throw new IllegalArgumentException("Wrong GS1 value format: " + spec);
        }
        switch (m.group(1)) {
            case "n": dataType = "number"; break;
            case "d": dataType = "date"; break;
            default: dataType = "string";
        }
        // Group 2 is the optional two dots, so its presence alone decides variable length; group 3
        // is never empty, because \d+ needs at least one digit.
        variableLength = m.group(2) != null;
        length = Integer.parseInt(m.group(3));
        this.format = format;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isVariableLength() {
        return variableLength;
    }

    /** The length, or the maximal length of a variable-length value. */
    public int getLength() {
        return length;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return "ValueMeta [dataType=" + dataType + ", variableLength=" + variableLength + ", length=" + length + ", format=" + format + "]";
    }
}
