package com.mimetec.barcodeprocessor.impl.preprocessor.gs1;

import gs1.GS1Object;
import gs1data.ValueMeta;

/**
 * The main class for the GS1 section parsing. This parser can just parse and
 * check the given section string by the format definitions and punctuation.
 */
public class GS1AiSectionParser {

    /**
     * The counter for the processed indicies, required for string advancement.
     */
    private int currentLength;

    /**
     * Holds the current GS1DataObject
     */
    private GS1Object currentObj;

    /**
     * The AI metadata registry, holds GS1-AIs, known for this parser implementation
     */
    private final AiMetaRegistry registry = new AiMetaRegistry();

    /**
     * Advances the provided string and returns the not yet processed rest. The
     * advanced length is added to {@link #currentLength}.
     * 
     * @param section
     *            the section string, which is not yet processed
     * @param valueMeta
     *            value metadata, which describes the provided section
     * @param foundCode
     *            the code, which has to be advanced
     * @return an advanced string.
     */
    private String advance(String section, ValueMeta valueMeta, String foundCode) {
        // Returns the rest of the section after one value and adds the consumed count to
        // currentLength. That count may include the trailing FNC1 separator.
        int advLength;
        int foundCodeLength = foundCode.length();
        if (valueMeta.isVariableLength()) {
            // Variable values skip their own length plus one separator, capped by the spec's
            // maximum plus that separator and by what is left. Max 20, value "ABC" followed by
            // FNC1: 4 chars. Value "ABC" at the very end: 3 chars.
            advLength = Math.min(Math.min(valueMeta.getLength() + 1, foundCodeLength + 1), section.length());
        } else {
            // the found code length: with any format
            advLength = foundCodeLength;
            // A fixed value needs no separator, but one that follows it is skipped anyway. The
            // length check keeps charAt in range when the value ends the section.
            if (section.length() > foundCodeLength && section.charAt(advLength) == '\u001d') {// FNC1
                advLength++;
            }
        }

        // currentLength counts from the AI's first character, so parse can cut the whole AI off in
        // one step.
        currentLength += advLength;
        return section.substring(advLength);
    }

    /**
     * The recursive AI-finding algorithm
     * 
     * @param section
     *            the section data
     * @param subLength
     *            the subtring length for prefix parsing.
     * @return the found aiMeta-structure
     * @throws GS1AiSectionExctractException
     */
    private AiMeta findAi(String section, int subLength) throws GS1AiSectionExctractException {
        // Tries prefixes of length 2, 3, … until one is registered. The search ends by exception
        // once the prefix outgrows the longest registered AI or the section itself.
        String code = section.substring(0, subLength);
        AiMeta result = registry.find(code);
        if (result == null)
            result = findAi(section, subLength + 1);
        return result;
    }

    /**
     * Parses the decimal point. If the decimal point is expected based on the
     * AI metadata, the digit at the decimal point index is converted into a
     * number.
     * 
     * @param codeSection
     *            the coded string from what the AI is extracted
     * @param metaInfo
     *            AI meta-info
     * @return the extracted decimal point or -1
     * @throws GS1AiSectionExctractException
     *             if decimal point is not parsable
     * 
     */
    private int parseDecPoint(String codeSection, AiMeta metaInfo) throws GS1AiSectionExctractException {
        int decPoint = -1;
        if (metaInfo.hasDecimalPoint()) {
            // Reads the single digit right after the AI code; for ai "310" on "3103…", index 3
            // gives 3. A non-digit throws.
            String ch = codeSection.substring(metaInfo.getDecimalPointIndex(), metaInfo.getDecimalPointIndex() + 1);
            try {
                decPoint = Integer.parseInt(ch);
            } catch (NumberFormatException e) {
                throw new GS1AiSectionExctractException("The decimal point extraction failed from section data: " + ch);
            }
        }
        return decPoint;
    }

    /**
     * Extracts the value according to the AI value meta information. If the
     * value meta defines fixed-length value, the length of value is taken
     * according to specification. If the value length is variable, it is
     * substringed to the FNC1. If value length exceeds the specification data
     * length, an exception is thrown.
     * 
     * @param codeSection
     *            the coded string from what the value is extracted
     * @param metaInfo
     *            AI value meta-info
     * @return the extracted value
     * @throws GS1AiSectionExctractException
     */
    private String extractValue(String codeSection, ValueMeta metaInfo) throws GS1AiSectionExctractException {
        String value;
        if (metaInfo.isVariableLength()) {
            // FNC1-Terminator
            int idx = codeSection.indexOf(29);
            if (idx == -1) {
                // Without a separator the value must be the last in the section. A rest longer
                // than the maximum length cannot be one value.
                if (codeSection.length() > metaInfo.getLength())
                    throw new GS1AiSectionExctractException("The AI value has variable length, but FNC1 terminator is not found for: " + codeSection);
                // assume end of the GS1-section string
                idx = codeSection.length();
            }
            value = codeSection.substring(0, idx);
            // length of the variable length bigger than the defined length
            if (value.length() > metaInfo.getLength())
                throw new GS1AiSectionExctractException("The AI value exceeded the maximal allowed length: " + value);
        } else
            value = codeSection.substring(0, metaInfo.getLength());
        return value;
    }

    /**
     * Iterates over all values-definitions in the metadata structure, use this
     * meta-information to extract the value from the section data and saves
     * this parsed value in the resulting-structure.
     * 
     * @param codeSection
     *            the coded section, where AI need to be searched and processed
     * @param aiInfo
     *            the associated with the section, pre-parsed AI-info
     * @throws GS1AiSectionExctractException
     */
    private void parseAiSection(String codeSection, AiMeta aiInfo) throws GS1AiSectionExctractException {
        // Runs before any offset is added, while codeSection still starts at the AI, so the
        // decimal index counts from the AI's first char.
        int decPoint = parseDecPoint(codeSection, aiInfo);
        // currentLength is 0 on entry, so this skips just the AI code plus any decimal digit, e.g.
        // 4 chars for "3103".
        currentLength += aiInfo.getValueStartIndex();

        // Values are read in metadata order, each one starting where advance left off.
        String workingString = codeSection.substring(currentLength);
        for (ValueMeta valueMeta : aiInfo.getValuesMeta()) {
            String parameterValue = extractValue(workingString, valueMeta);
            addField(parameterValue, aiInfo, valueMeta, decPoint);
            workingString = advance(workingString, valueMeta, parameterValue);
        }
    }

    /**
     * Tries to parse the next AI in the provided string. At first it searches
     * for the AI metadata corresponding to this AI candidate and then it
     * fully parses this AI from the given string.
     * 
     * @param codeSection
     *            the coded section, where AI need to be searched and processed
     * 
     * @throws GS1AiSectionExctractException
     */
    private void parseAi(String codeSection) throws GS1AiSectionExctractException {
        // Every GS1 AI has at least two characters, so the search starts with a two-character
        // prefix.
        AiMeta ai = findAi(codeSection, 2);
        // AI is found, process the section
        parseAiSection(codeSection, ai);
    }

    /**
     * Adds a found field in the result GS1 data object.
     * 
     * @param parameterValue
     *            the coded value of the GS1 section
     * @param metaInfo
     *            the AI metainfo
     * @param aiValueMeta
     *            the AI value meta info
     * @param decPoint
     *            the decPoint, if it is provided
     * @throws GS1AiSectionExctractException
     */
    private void addField(String parameterValue, AiMeta metaInfo, ValueMeta aiValueMeta, int decPoint) throws GS1AiSectionExctractException {
        GS1Field field = null;
        try {
            field = new GS1Field(parameterValue, metaInfo, aiValueMeta, decPoint);
        } catch (GS1AiParameterFormatErrorException e) {
            throw new GS1AiSectionExctractException("The AI value conversion error.", e);
        }
        // Fields are appended in the order they were parsed from the string.
        currentObj.add(field);
    }

    /**
     * Register a new AI in the GS1-AI-registry of the parsing algorithm
     * 
     * @param aiMetaInfo
     *            the AI meta-information
     */
    public void register(AiMeta aiMetaInfo) {
        registry.register(aiMetaInfo);
    }

    /**
     * Parses the section string and produces the {@link GS1Object}.
     * 
     * @param codeSection
     *            the not processed section string
     * @return GS1-Data-Object, the result of processed section string
     * @throws GS1AiSectionExctractException
     *             if section string contains syntax or any other error
     */
    public synchronized GS1Object parse(String codeSection) throws GS1AiSectionExctractException {
        try {
            currentObj = new GS1Object();
            String currentSection = codeSection;
            // Must be 0 before each AI: parseAiSection and advance add to it, and the sum is how
            // much of currentSection this AI used. A two-char AI with a 14-char fixed value
            // consumes 16.
            currentLength = 0;
            // An empty input yields an empty GS1Object without consulting the registry.
            while (currentSection.length() > 0) {
                parseAi(currentSection);
                currentSection = currentSection.substring(currentLength);
                currentLength = 0;
            }
            return currentObj;
        } catch (Exception ex) {
            throw new GS1AiSectionExctractException("The GS1-Databar " + codeSection + " parsing error.", ex);
        }
    }

}
