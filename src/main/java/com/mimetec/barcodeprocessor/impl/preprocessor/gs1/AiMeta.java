package com.mimetec.barcodeprocessor.impl.preprocessor.gs1;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import java.util.ArrayList;
import gs1data.ValueMeta;
import app.model.TextFields;
import regex.PatternMatcher;

/**
 * An AI metadata description in the same data representation, as it is
 * specified in the GS1 AI table. This class is used for internal parser logic
 * and isn't accessible for public use except of a few getters.
 */
public class AiMeta {

    /**
     * The AI-Code, e.g. 01, 3100, 3200, 310x. This field is taken from the AI
     * configuration.
     */
    protected String ai;

    /**
     * Structure of the AI values, which belong to this AI. This field is parsed
     * from the format-string.
     */
    protected ArrayList<ValueMeta> valuesMeta = new ArrayList<ValueMeta>();

    /**
     * Flag, defines if this AI has decimal point. This field is parsed from the
     * format-string.
     */
    protected boolean hasDecimalPoint = false;

    /**
     * The index of decimal point. This field is parsed from the format-string.
     */
    protected int decimalPointIndex = -1;

    /**
     * The last index in the AI-String, where AI meta-info ends. This field is
     * parsed from the format-string.
     */
    protected int valueStartIndex = -1;

    /**
     * Configured AI-meta-information
     */
    protected TextFields aiConfig;

    /**
     * Parses the meta-information from the provided configuration.
     * 
     * @param aiConfig
     *            AI-meta-information in the provided data structure.
     * @throws BarcodeProcessingException
     *             if errors occurred.
     */
    public AiMeta(TextFields aiConfig) throws BarcodeProcessingException {
        // Parsing runs in the constructor, so a malformed format title makes construction fail
        // with GS1AI_CONFIG_IS_INVALID.
        this.aiConfig = aiConfig;
        init();
    }

    /**
     * Parses the meta from the textual format information and saves the parsed
     * values in the class fields.
     * 
     * @throws BarcodeProcessingException
     */
    private void init() throws BarcodeProcessingException {
        parseMeta(aiConfig.getTitle());
    }

    /**
     * Gets an Application Identifier
     * 
     * @return AI
     */
    public String getAi() {
        return ai;
    }

    /**
     * Gets the AI name
     * 
     * @return the AI name
     */
    public String getAiName() {
        return aiConfig.getCode();
    }

    /**
     * Gets metadata for the AI values.
     * 
     * @return the AI values metadata
     */
    protected ArrayList<ValueMeta> getValuesMeta() {
        return valuesMeta;
    }

    /**
     * Gets the decimal point index, if it is defined as a the AI metadata.
     * 
     * @return decimal point index, or -1 if not defined.
     * @see #hasDecimalPoint() hasDecimalPoint to check if this field is
     *      defined in the AI metadata.
     */
    public int getDecimalPointIndex() {
        return decimalPointIndex;
    }

    /**
     * Gets the raw string representation of the AI format info.
     * 
     * @return AI format string
     */
    protected String getFormat() {
        return aiConfig.getTitle();
    }

    /**
     * Gets the text description provided in the AI metadata.
     * 
     * @return AI description
     */
    protected String getDescription() {
        return aiConfig.getSummary();
    }

    /**
     * Gets the index, where the AI value starts.
     * 
     * @return the index in the section string, where the AI values start.
     * @see #hasDecimalPoint
     */
    public int getValueStartIndex() {
        return valueStartIndex;
    }

    /**
     * Gets information, if the current AI has decimal point.
     * 
     * @return true, if there is a decimal point in the parameter data.
     * @see #getDecimalPointIndex()
     */
    public boolean hasDecimalPoint() {
        return hasDecimalPoint;
    }

    /**
     * Gets the AI length: the length of AI-identifier string.
     * 
     * @return the AI-String length.
     */
    public int getAiLength() {
        // This is the registry bucket key. It only works after parseMeta has matched, because ai
        // is set in initFromMeta.
        return ai.length();
    }

    /**
     * Initializes the parser variables in the {@link AiMeta} object from the
     * provided metadata information: value start index and decimal point index.
     * 
     * @param metaInfo
     *            the format part (e.g. n4) with the count of chars which precede
     *            the AI values.
     */
    protected void initFromMeta(String metaInfo) {
        // The AI code comes from the config name, while the format string comes from its title.
        ai = aiConfig.getName();
        // metaInfo is the leading "nN" group. Dropping the 'n' gives the count of characters that
        // precede the values, e.g. "n4" gives 4.
        int metaInfoLength = Integer.parseInt(metaInfo.substring(1));
        hasDecimalPoint = false;
        valueStartIndex = metaInfoLength;
        // If the AI code is shorter than that prefix, the extra character right after the code is
        // the decimal-point digit. For ai "310" with "n4": valueStartIndex is 4 and
        // decimalPointIndex is 3. For ai "01" with "n2": no decimal point, and the index is -1.
        if (ai.length() != valueStartIndex) {
            hasDecimalPoint = true;
            decimalPointIndex = ai.length();
        } else {
            decimalPointIndex = -1;
        }
    }

    /**
     * Parse the meta
     * 
     * @param metaRawData
     * @throws BarcodeProcessingException
     */
    protected void parseMeta(String metaRawData) throws BarcodeProcessingException {
        // The title must be an "nN" prefix followed by one or more "+" value specs. Each spec is
        // n, d or X, up to two dots, then digits, e.g. "n2+n14". Anything else is rejected.
        PatternMatcher pm = new PatternMatcher("(n\\d+)((\\+[ndX]\\.{0,2}\\d+)+)");
        if (!pm.matches(metaRawData)) {
            String msg = "The format of GS1 AI metadata is wrong. Correct AI " + getAi() + " format: " + getFormat();
            throw new BarcodeProcessingException(ErrorCode.GS1AI_CONFIG_IS_INVALID, msg);
        }
        // Group 1 is the "nN" prefix and group 2 is the concatenated value specs.
        initFromMeta(pm.groupAt(1));
        String paramsStr = pm.groupAt(2);
        // The second pass collects the value specs in their written order. The parser later
        // consumes the value data in that same order.
        pm = new PatternMatcher("\\+[ndX]\\.{0,2}\\d+");
        // Iterate over all value elements
        while (pm.find(paramsStr)) {
            // Get the value element value-format string
            String valueFormat = pm.group().substring(1);
            // Every value of this AI shares the AI's summary as its description.
            ValueMeta valueMeta = new ValueMeta(valueFormat, getDescription());
            valuesMeta.add(valueMeta);
        }
    }

    /**
     * Gets the AI info, this data can be used, for debugging or monitoring
     * 
     * @return AI string
     */
    public String describe() {
        // Same fields as toString except the values metadata, to keep log lines short.
        String info = "AI-META [aiName=" + getAiName() + ", ai=" + ai + ", hasDecimalPoint=" + hasDecimalPoint + ", decimalPointIndex=" + decimalPointIndex
                + ", valueStartIndex=" + valueStartIndex + "]";
        return info;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        String info = "AI-META [aiName=" + getAiName() + ", ai=" + ai + ", values-meta=" + valuesMeta + ", hasDecimalPoint=" + hasDecimalPoint + ", decimalPointIndex="
                + decimalPointIndex + ", valueStartIndex=" + valueStartIndex + "]";
        return info;
    }
}
