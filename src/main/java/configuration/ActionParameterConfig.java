/*
 * Plain mutable holder for one configured parameter. Each field is filled through its setter or
 * keeps Java's default (null, 0 or false). No setter checks or converts its input, so readers get
 * back exactly what was stored.
 */
package configuration;

/** One parameter of an action as configured; "-1"/null/false mean not set. */
public class ActionParameterConfig {
    private String paramName;
    private String rawValue;
    /**
     * Start and end bounds kept as plain ints; nothing here relates them to each other or checks
     * their range.
     */
    private int patternStart;
    private int patternEnd;
    private boolean stripLeadingZeros;
    private boolean stripTrailingZeros;
    private int decimalPlaces;
    private String pattern;
    private String replaceStart;
    private String replaceEnd;
    private String replaceChar;
    private String insertStr;
    private String insertPos;
    private String prefix;
    private String suffix;
    private String checksumValue;
    private String checksumType;
    /**
     * These two have setters but no getters, so toString is the only place they are read.
     */
    private String dcdClass;
    private String dcdParameter;

    public String getParamName() { return paramName; }
    public void setParamName(String paramName) { this.paramName = paramName; }
    public String getRawValue() { return rawValue; }
    public void setRawValue(String rawValue) { this.rawValue = rawValue; }
    public int getPatternStart() { return patternStart; }
    public void setPatternStart(int patternStart) { this.patternStart = patternStart; }
    public int getPatternEnd() { return patternEnd; }
    public void setPatternEnd(int patternEnd) { this.patternEnd = patternEnd; }
    public boolean isStripLeadingZeros() { return stripLeadingZeros; }
    public void setStripLeadingZeros(boolean stripLeadingZeros) { this.stripLeadingZeros = stripLeadingZeros; }
    public boolean isStripTrailingZeros() { return stripTrailingZeros; }
    public int getDecimalPlaces() { return decimalPlaces; }
    public void setDecimalPlaces(int decimalPlaces) { this.decimalPlaces = decimalPlaces; }
    public String getPattern() { return pattern; }
    public void setPattern(String pattern) { this.pattern = pattern; }
    public String getReplaceStart() { return replaceStart; }
    public void setReplaceStart(String replaceStart) { this.replaceStart = replaceStart; }
    public String getReplaceEnd() { return replaceEnd; }
    public void setReplaceEnd(String replaceEnd) { this.replaceEnd = replaceEnd; }
    public String getReplaceChar() { return replaceChar; }
    public void setReplaceChar(String replaceChar) { this.replaceChar = replaceChar; }
    public String getInsertStr() { return insertStr; }
    public String getInsertPos() { return insertPos; }
    public String getPrefix() { return prefix; }
    public String getSuffix() { return suffix; }
    public String getChecksumValue() { return checksumValue; }
    public String getChecksumType() { return checksumType; }
    public void setDcdClass(String dcdClass) { this.dcdClass = dcdClass; }
    public void setDcdParameter(String dcdParameter) { this.dcdParameter = dcdParameter; }

    @Override
    public String toString() {
        // The text lists only the name, the value, the pattern bounds and the two dcd fields; the
        // strip, replace, insert, prefix, suffix and checksum settings never appear in it.
        return "ActionParameterConfig [name=" + paramName + ", value=" + rawValue + ", patternStart=" + patternStart + ", patternEnd=" + patternEnd
                + ", dcdClass=" + dcdClass + ", dcdParameter=" + dcdParameter + "]";
    }
}
