package barcode.descriptor;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1AiParameterFormatErrorException;
import com.mimetec.barcodeprocessor.impl.preprocessor.gs1.GS1Field;
import com.mimetec.barcodeprocessor.impl.preprocessor.model.AttributeKey;
import com.mimetec.barcodeprocessor.util.ProcessingUtils;
import barcode.analysis.ChecksumValidator;
import regex.PatternMatcher;
import configuration.ActionParameterConfig;
import gs1.GS1Object;
import context.ProcessingContext;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Superclass for the barcode action descriptor.
 * This class and its subclasses represent parameters of actions in barcode_objects configurations
 * of scanning profiles. All values are read and interpreted at runtime, in this order:
 * <ul>
 * <li>elements for GS1DataBAR parameters (name and ai)</li>
 * <li>raw value</li>
 * <li>replace data</li>
 * <li>pattern_start and pattern_end</li>
 * <li>insert data</li>
 * <li>prefix and suffix</li>
 * <li>stripping of leading and trailing zeros</li>
 * <li>decimal places</li>
 * <li>checksum</li>
 * <li>date pattern</li>
 * </ul>
 * Applying of those settings results in one "final" value.
 */
@SuppressWarnings({ "squid:S1168" })
public abstract class AbstractActionParameterDescriptor {

    private static final Logger LOGGER = LoggerFactory.getLogger("AbstractActionParameterDescriptor"); //$NON-NLS-1$
    // Stays -1 until init() sets it from the constructor argument.
    private int actionId = -1;
    // Set by validate() when the raw value is a literal; process() then keeps that literal and
    // skips all transforms.
    private boolean constant = false;
    // Set by validate() when the raw value is a GS1OBJECT reference; applyTransforms() then skips
    // the pattern_start/pattern_end cut.
    private boolean gs1Mode = false;

    /**
     * Parameter name - the dictionary key
     */
    private String paramName;

    /**
     * Raw value from the configuration
     */
    private String rawValue;

    /**
     * Resolved value - set from the raw value or at runtime from the scanned code.
     */
    private Object value;

    /** rpl_start - starting position */
    private int[] replaceStarts;

    /** rpl_end - ending position */
    private int[] replaceEnds;

    /** rpl_char - replacing characters (should contain same number of items as rpl_start/rpl_end) */
    private String[] replaceChars;

    /** insert_str - strings to be inserted */
    private String[] insertStrings;

    /** insert_pos - position of strings to be inserted */
    private int[] insertPositions;

    /** pattern_start tag */
    private int patternStart;

    /** pattern_end tag */
    private int patternEnd;

    /** Data format - for validation and conversion of scanned code */
    private String pattern;

    /** Suffix and prefix - added after all processing */
    private String prefix;

    private String suffix;

    // Only validate() sets this, after the replace arrays pass their checks; applyTransforms()
    // indexes the three arrays without further checks.
    private boolean replaceEnabled;

    private boolean insertEnabled;

    /** A value indicating that leading zeros should be stripped off */
    private boolean stripLeadingZeros;

    /** A value indicating that trailing zeros should be stripped off */
    private boolean stripTrailingZeros;

    /** The number of digits after the decimal point (as in 123.456) */
    private int decimalPlaces;

    /** Data checksum - will be computed using defined checksum type */
    private String checksumValue;

    /** Checksum type to be used for <code>checksumValue</code>. No default. */
    private String checksumType;

    // Both filled by parseGs1Reference(); gs1Ai stays null when the reference has no "(digits)"
    // part.
    private String gs1Name;
    private Integer gs1Ai;

    // Only loads the configuration; the checks in validate() must be run separately before
    // process() is used.
    public AbstractActionParameterDescriptor(int actionId, ActionParameterConfig parm) throws BarcodeProcessingException {
        init(actionId, parm);
    }

    /**
     * Test a string to be null, empty or to contain only whitespace characters.
     *
     * @param str to be tested, may be null
     * @return <code>true</code> if string param is really empty, <code>false</code> otherwise
     */
    public static boolean isBlank(String str) {
        // A null string counts as length 0, so it is reported as blank.
        final int length = str == null ? 0 : str.length();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param replaceEnabled the replaceEnabled to set
     */
    public void setReplaceEnabled(boolean replaceEnabled) {
        this.replaceEnabled = replaceEnabled;
    }

    /**
     * @param prefix the prefix to set
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * @param suffix the suffix to set
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * @param pattern the pattern to set
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * @param checksumType the checksumType to set
     */
    public void setChecksumType(String checksumType) {
        this.checksumType = checksumType;
    }

    /**
     * @param checksumValue the checksumValue to set
     */
    public void setChecksumValue(String checksumValue) {
        this.checksumValue = checksumValue;
    }

    /**
     * @param decimalPlaces the decimalPlaces to set
     */
    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * @param insertPositions the insertPositions to set
     */
    public void setInsertPositions(int[] insertPositions) {
        this.insertPositions = insertPositions;
    }

    /**
     * @param insertStrings the insertStrings to set
     */
    public void setInsertStrings(String[] insertStrings) {
        this.insertStrings = insertStrings;
    }

    /**
     * @param paramName the paramName to set
     */
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    /**
     * @param patternEnd the patternEnd to set
     */
    public void setPatternEnd(int patternEnd) {
        this.patternEnd = patternEnd;
    }

    /**
     * @param patternStart the patternStart to set
     */
    public void setPatternStart(int patternStart) {
        this.patternStart = patternStart;
    }

    /**
     * @param rawValue the rawValue to set
     */
    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * @param replaceChars the replaceChars to set
     */
    public void setReplaceChars(String[] replaceChars) {
        this.replaceChars = replaceChars;
    }

    /**
     * @param replaceEnds the replaceEnds to set
     */
    public void setReplaceEnds(int[] replaceEnds) {
        this.replaceEnds = replaceEnds;
    }

    /**
     * @param replaceStarts the replaceStarts to set
     */
    public void setReplaceStarts(int[] replaceStarts) {
        this.replaceStarts = replaceStarts;
    }

    /**
     * @param stripLeadingZeros the stripLeadingZeros to set
     */
    public void setStripLeadingZeros(boolean stripLeadingZeros) {
        this.stripLeadingZeros = stripLeadingZeros;
    }

    /**
     * @param stripTrailingZeros the stripTrailingZeros to set
     */
    public void setStripTrailingZeros(boolean stripTrailingZeros) {
        this.stripTrailingZeros = stripTrailingZeros;
    }

    /**
     * Parse list of integers from a string of format 'lead1;lead2;lead3'
     *
     * @param listStr a string containing list of integers separated by semicolon
     *
     * @return int[] an array of parsed integer numbers;
     *
     * @throws BarcodeProcessingException
     */
    protected int[] parseIntList(String listStr) throws BarcodeProcessingException {
        // Null or empty input returns null, which callers treat as "not configured".
        if (listStr == null || listStr.length() == 0) {
            return null;
        }

        // String.split drops trailing empty fields, so "1;2;" gives two values, while "1;;2" fails
        // on the empty field.
        String[] strVals = listStr.split(";"); // $NON-NLS-1$
        int[] values = new int[strVals.length];
        for (int i = 0; i < strVals.length; i++) {
            try {
                values[i] = Integer.parseInt(strVals[i]);
            } catch (NumberFormatException e) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                        "Cannot parse parameter value [" + listStr + "]");
            }
        }
        // special handling when input is 'a single value' <0 -> return null
        if (values.length == 1 && values[0] < 0) {
            // A single negative value such as "-1" is treated like an absent list; a negative
            // value among several, e.g. "-1;3", is kept.
            return null;
        }
        return values;
    }

    /**
     * Split a string by the semicolon separator.
     *
     * @param listStr a String, contains one or more fields separated by semicolons
     *
     * @return String[] an array of fields, as in input String
     */
    protected String[] splitList(String listStr) {
        if (listStr == null || listStr.length() == 0) {
            return null;
        }
        // Trailing empty fields are dropped, so "A;;" gives one field; this can make the counts
        // differ and fail validate().
        String[] fieldArray = listStr.split(";"); // $NON-NLS-1$
        return fieldArray;
    }

    // A non-blank raw value ends validation early, so replace, pattern and insert settings are not
    // checked in that case. Otherwise it enables replace/insert only when their settings pass.
    public void validate() throws BarcodeProcessingException {
        int[] replacePos;
        String[] replaceChr;

        String paramName = getParamName();
        String rawValue = getRawValue();

        if (isBlank(paramName)) {
            throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                    "Empty parameter name in definition of parameter in action (" + getActionId() + ")");
        }

        if (rawValue != null && rawValue.length() > 0) {
            // there can be a plain value or a GS1DataBAR reference
            if (parseGs1Reference(rawValue)) {
                this.gs1Mode = true;
                return;
            } else {
                // The literal becomes the final value; no transform is ever applied to it.
                this.value = rawValue;
                this.constant = true;
                return;
            }
        }
        replacePos = getReplaceStarts();
        // Replacing is enabled only when both rpl_start and rpl_end are given; if only one is
        // present, it is silently ignored.
        if (replacePos != null && getReplaceEnds() != null) {
            // in this case input string as whole is not take over
            replaceChr = getReplaceChars();
            if (replaceChr == null) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                        "Wrong definition of rpl_char in parameter (" + paramName + ", actionID = " + getActionId() + ")");
            }
            // sizes of the three arrays must be equal
            if (getReplaceStarts().length != replaceChr.length || getReplaceStarts().length != getReplaceEnds().length) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION, "Wrong definition of replace parameters - argument counts are different ("
                        + paramName + ", actionID = " + getActionId() + ")");
            }
            // do sanity tests on sizes
            for (int i = 0; i < replacePos.length; i++) {
                if (replacePos[i] < 0) {
                    throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                            "Wrong definition of rpl_start in parameter (" + paramName + ", actionID = " + getActionId() + ")");
                }
                // Intervals are inclusive, so rpl_start 2 and rpl_end 4 replace three characters.
                if (getReplaceEnds()[i] < 0 || getReplaceEnds()[i] < replacePos[i]) {
                    throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                            "Wrong definition of rpl_end in parameter (" + paramName + ", actionID = " + getActionId() + ")");
                }
                // A start equal to the previous end passes this check.
                if (i > 0 && (replacePos[i] < getReplaceEnds()[i - 1])) {
                    throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION, "Wrong definition of replace parameters - overlapping or not sorted intervals ("
                            + paramName + ", actionID = " + getActionId() + ")");
                }
                // applyTransforms() uses only the first character of each replace string, so an
                // empty one has nothing to apply.
                if (replaceChr[i].length() == 0) {
                    throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                            "Wrong definition of replace chars - empty replace char (" + paramName + ", actionID = " + getActionId() + ")");
                }
            }
            replaceEnabled = true;
        }

        int start = getPatternStart();
        int end = getPatternEnd();
        if (start < 0) {
            throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                    "Wrong definition of pattern_start in parameter (" + paramName + ", actionID = " + getActionId() + ")");
        }
        // pattern_end -1 means "up to the end of the input" and skips the order check.
        if (end != -1 && end < start) {
            throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                    "Wrong definition of pattern_end in parameter (" + paramName + ", actionID = " + getActionId() + ")");
        }

        // now check insertions, if present
        int[] insPos = getInsertPositions();
        if (insPos != null) {
            String[] insStr = getInsertStrings();
            if (insStr == null) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION,
                        "Wrong definition of insert_str in parameter (" + paramName + ", actionID = " + getActionId() + ")");
            }
            // same sizes
            if (insPos.length != insStr.length) {
                throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION, "Wrong definition of insert parameters - argument counts are different ("
                        + paramName + ", actionID = " + getActionId() + ")");
            }
            // insertion position must be in marked interval, i.e. to point to a field/char inside the pattern
            for (int i = 0; i < insPos.length; i++) {
                // end + 1 lets an insertion append right after the last kept character. With
                // pattern_end -1 the input end is not known here, so no upper bound is checked.
                if (insPos[i] < start || (end != -1 && insPos[i] > end + 1)) {
                    throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION, "Wrong definition of insert parameters - position outside of pattern_start/pattern_end ("
                            + paramName + ", actionID = " + getActionId() + ")");
                }

                // Equal positions are allowed; they end up inserted in configuration order.
                if (i > 0 && insPos[i] < insPos[i - 1]) {
                    throw new BarcodeProcessingException(ErrorCode.WRONG_PARAMETER_DEFINITION, "Wrong definition of insert parameters - positions not sorted ("
                            + paramName + ", actionID = " + getActionId() + ")");
                }
            }
            insertEnabled = true;
        }

    }

    // Looks up the field by name, or by name and AI when one was given. The result is always a
    // String; a null field value becomes "null" through String.valueOf.
    protected Object resolveGs1Value(GS1Object gs1object, String paramName, String pattern) throws GS1AiParameterFormatErrorException {

        final GS1Field gs1Field;
        Object value;

        if (gs1Ai == null) {
            gs1Field = gs1object.getField(gs1Name);
        } else {
            gs1Field = gs1object.getFieldByAi(gs1Name, gs1Ai);
        }
        value = gs1Field.getValue();

        // Interpreted (non-String) values are replaced by the field's raw text when that is a
        // String, so the transforms work on text.
        if (value != null && !(value instanceof String)) {
            // use raw value for interpreted numbers
            if (gs1Field.getRawValue() instanceof String) {
                value = gs1Field.getRawValue();
            }
        }

        value = String.valueOf((value != null && value instanceof String) ? applyTransforms((String) value) : value);

        return value;
    }

    // Steps run in a fixed order: replace, cut, insert, prefix/suffix, zero stripping, decimal
    // point, checksum. Zeros in a prefix or suffix are therefore stripped too.
    protected String applyTransforms(String origData) {
        int i;
        int start, end;
        // apply replacements, if present
        String processData = origData;
        if (replaceEnabled) {
            int[] toReplace = getReplaceStarts();
            int[] replEnd = getReplaceEnds();
            String[] replChar = getReplaceChars();
            int c;
            // A replace position past the input length throws StringIndexOutOfBoundsException;
            // process() turns that into a false result.
            StringBuffer s = new StringBuffer(processData);
            for (i = 0; i < toReplace.length; i++) {
                // Example: "ABCDEFG" with start 2, end 4, char "X" gives "ABXXXFG".
                for (c = toReplace[i]; c <= replEnd[i]; c++) {
                    s.setCharAt(c, replChar[i].charAt(0));
                }
            }
            processData = s.toString();
        }

        // apply pattern_start/pattern_end
        end = getPatternEnd();
        if (end == -1) {
            // Resolved against the original length; replacing never changes the length.
            end = origData.length() - 1;
        }
        start = 0; // init for case GS1DataBAR mode - no 'getPatternStart()'
        if (!gs1Mode) {
            start = getPatternStart();
            // Example: "ABCDEFG" with pattern_start 2 and pattern_end 4 gives "CDE"; an end past
            // the string is clamped.
            processData = substringRange(processData, start, end + 1);
        }

        // apply insertions, if present
        if (insertEnabled) {
            int[] insPos = getInsertPositions();
            String[] insStr = getInsertStrings();
            int pos;
            String partBehind;
            // Runs backwards so an insertion does not shift the positions of earlier ones.
            // Positions refer to the uncut input, hence the subtraction of start. Example: "CDE"
            // cut at start 2, "-" at position 3 gives "C-DE".
            for (i = insPos.length - 1; i >= 0; i--) {
                pos = insPos[i] - start;
                // A position equal to the length appends the string.
                if (pos + 1 > processData.length()) {
                    // we are out of range, cannot use substring
                    partBehind = "";
                } else {
                    partBehind = processData.substring(pos);
                }
                processData = processData.substring(0, pos) + insStr[i] + partBehind;
            }
        }
        // apply prefix and suffix
        if (getPrefix() != null) {
            processData = getPrefix().concat(processData);
        }
        if (getSuffix() != null) {
            processData = processData.concat(getSuffix());
        }

        // strip off leading and trailing zeros - optional
        if (isStripLeadingZeros()) {
            // An all-zero value is reduced to the empty string.
            while (processData.length() > 0 && processData.charAt(0) == '0') {
                processData = processData.substring(1);
            }
        }
        if (isStripTrailingZeros()) {
            while (processData.length() > 0 && processData.charAt(processData.length() - 1) == '0') {
                processData = processData.substring(0, processData.length() - 1);
            }
        }

        // insert decimal point, if needed
        if (getDecimalPlaces() > 0) {
            // first lead string with zeros, if too short
            while (processData.length() < getDecimalPlaces() + 1) {
                // Example: "5" with 2 places is padded to "005" and becomes "0.05"; "12345"
                // becomes "123.45".
                processData = "0".concat(processData);
            }
            processData = processData.substring(0, processData.length() - getDecimalPlaces()) + '.' + processData.substring(processData.length() - getDecimalPlaces());
        }

        // compute checksum - optional
        if (checksumType != null && checksumValue != null) {
            // Only type "checksum" (any case) does anything; other types leave the data unchanged.
            if ("checksum".equalsIgnoreCase(checksumType)) {
                processData = ChecksumValidator.generateForCode(processData, this.checksumValue);

            }
        }
        return processData;
    }

    /**
     * Recognize & interpret dynamic parameter references (GS1DataBAR format).
     * @return <code>true</code> if value contains a dynamic parameter reference, <code>false</code>
     * if it is a literal value.
     */
    protected boolean parseGs1Reference(String value) {
        // Group 1 is the field name and group 3 the optional AI digits, e.g. "GS1OBJECT.NAME(10)"
        // gives name NAME and AI 10.
        PatternMatcher patternMatcher = new PatternMatcher("GS1OBJECT.([\\w]+)(\\(([\\d]+)\\))?");

        if (patternMatcher.matches(value)) {
            gs1Name = patternMatcher.groupAt(1);
            // Integer.valueOf throws NumberFormatException for digits beyond the int range, and
            // that aborts validate().
            gs1Ai = patternMatcher.groupAt(3) == null ? null : Integer.valueOf(patternMatcher.groupAt(3));
            return true;
        }
        return false;
    }

    /** @return the actionId */
    public int getActionId() {
        return actionId;
    }

    /** @return the value */
    public Object getValue() {
        return value;
    }

    /** @return the prefix */
    public String getPrefix() {
        return prefix;
    }

    /** @return the suffix */
    public String getSuffix() {
        return suffix;
    }

    /** @return the pattern */
    public String getPattern() {
        return pattern;
    }

    /** @return the decimalPlaces */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    /** @return the insertPositions */
    public int[] getInsertPositions() {
        return insertPositions;
    }

    /** @return the insertStrings */
    public String[] getInsertStrings() {
        return insertStrings;
    }

    /** @return the paramName */
    public String getParamName() {
        return paramName;
    }

    /** @return the patternEnd */
    public int getPatternEnd() {
        return patternEnd;
    }

    /** @return the patternStart */
    public int getPatternStart() {
        return patternStart;
    }

    /** @return the rawValue */
    public String getRawValue() {
        return rawValue;
    }

    /** @return the replaceChars */
    public String[] getReplaceChars() {
        return replaceChars;
    }

    /** @return the replaceEnds */
    public int[] getReplaceEnds() {
        return replaceEnds;
    }

    /** @return the replaceStarts */
    public int[] getReplaceStarts() {
        return replaceStarts;
    }

    /**
     * Safe string extraction 'substring(begin, end)'; 'end' is limited to the string length.
     * 
     * @param s a string to be extracted
     * @param begin >=0 - starting character
     * @param end index beyond the last extracted character
     * 
     * @return empty string if s is null or the range is empty, the substring otherwise
     */
    protected String substringRange(String s, int begin, int end) {
        // begin is not clamped; a begin past the clamped end yields "" through the end <= begin
        // test. A negative begin would throw, which validate() rules out for pattern_start.
        if (s != null) {
            int strLen = s.length();
            end = end > strLen ? strLen : end;
            if (end <= 0 || (end <= begin)) {
                return "";
            } else {
                return s.substring(begin, end);
            }
        }
        return "";
    }

    /**
     * @return the stripLeadingZeros
     */
    public boolean isStripLeadingZeros() {
        return stripLeadingZeros;
    }

    /**
     * @return the stripTrailingZeros
     */
    public boolean isStripTrailingZeros() {
        return stripTrailingZeros;
    }

    // Copies and parses the configuration only; list parse errors throw here, while consistency is
    // checked in validate().
    protected void init(int actionId, ActionParameterConfig parm) throws BarcodeProcessingException {

        setActionId(actionId);
        setParamName(parm.getParamName());
        setRawValue(parm.getRawValue());
        setReplaceStarts(parseIntList(parm.getReplaceStart()));
        setReplaceEnds(parseIntList(parm.getReplaceEnd()));
        setReplaceChars(splitList(parm.getReplaceChar()));
        setInsertStrings(splitList(parm.getInsertStr()));
        setInsertPositions(parseIntList(parm.getInsertPos()));

        setPatternStart(parm.getPatternStart());
        setPatternEnd(parm.getPatternEnd());
        setPattern(parm.getPattern());
        setPrefix(parm.getPrefix());
        setSuffix(parm.getSuffix());

        setStripLeadingZeros(parm.isStripLeadingZeros());
        setStripTrailingZeros(parm.isStripTrailingZeros());
        setDecimalPlaces(parm.getDecimalPlaces());

        setChecksumValue(parm.getChecksumValue());
        setChecksumType(parm.getChecksumType());
    }

    // Reports failure with false instead of throwing. On failure value keeps its previous content.
    public boolean process(String originalValue, ProcessingContext processingContext) {
        String s;
        if (constant) {
            // is known, do nothing
            return true;
        }

        try {
            if (gs1Mode) {
                GS1Object gs1object = (GS1Object) processingContext.get(AttributeKey.GS1OBJECT);
                if (gs1object == null) {
                    LOGGER.warn("The GS1Object is not available for processing. GS1-Databar is not applied.");
                    // Without the GS1 object the parameter cannot be resolved, so value is left as
                    // it was.
                    return false;
                }
                // GS1 values skip the date pattern and are always Strings.
                value = resolveGs1Value(gs1object, getParamName(), getPattern());
                return true;
            } else {
                s = applyTransforms(originalValue);
                // With a pattern the value is whatever parseDate returns; a parse error ends in
                // the catch below.
                value = getPattern() != null ? ProcessingUtils.parseDate(getPattern(), s) : s;
            }
        } catch (Exception e) {
            LOGGER.error("The scanned parameter - validation error", e);
            return false;
        }

        return true;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setInsertEnabled(boolean insertEnabled) {
        this.insertEnabled = insertEnabled;
    }
}
