package com.mimetec.barcodeprocessor.impl.preprocessor.gs1;

import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;
import com.mimetec.barcodeprocessor.util.ProcessingUtils;
import gs1data.ValueMeta;

/**
 * Performs a parsing of the AI value according to the descriptor
 * (format) and manages the string representation for the value.
 */
public class GS1Field {
    /** Converted value according to AI format metadata */
    private Object value;

    /** Date: true, if the day part of date was set. */
    private boolean dateDayValid = false;

    /** The original raw value extracted by the gs1 section parser */
    private final String rawValue;

    /** AI metadata */
    private final AiMeta ai;

    /** AI value metadata */
    private final ValueMeta valueMeta;

    /**
     * The count of fractional digits at the end of the value (before them the
     * integer part ends).
     */
    private final int decimalPointIndex;

    /**
     * 
     * @param rawValue
     * @param ai
     * @param valueMeta
     * @param decimalPointIndex
     * @throws GS1AiParameterFormatErrorException
     */
    public GS1Field(String rawValue, AiMeta ai, ValueMeta valueMeta, int decimalPointIndex) throws GS1AiParameterFormatErrorException {
        this.rawValue = rawValue;
        this.ai = ai;
        this.valueMeta = valueMeta;
        // A count of fractional digits taken from the AI code, not a string position; -1 when the
        // AI has no decimal point.
        this.decimalPointIndex = decimalPointIndex;
        // Conversion runs in the constructor, so construction either converts or throws. A date
        // format without "dd" leaves value null.
        resolveValue();
    }

    /**
     * Parses the date and updates the fields {@link #value} and
     * {@link #dateDayValid}, if the format contains a day part.
     * 
     * @throws GS1AiParameterFormatErrorException
     */
    private void parseDate() throws GS1AiParameterFormatErrorException {
        String rawDate = getRawValue();
        // The day's position in the format is taken to be its position in the raw value, so both
        // must line up character for character.
        int indexOfStartOfDay = getValueMeta().getFormat().indexOf("dd");
        if (indexOfStartOfDay != -1) {
            // a day of 00 means the day is not set
            if ("00".equals(rawDate.substring(indexOfStartOfDay, indexOfStartOfDay + 2))) {
                // Day "00" is replaced by "01" so date parsing accepts it, and dateDayValid
                // records that no day was given.
                rawDate = rawDate.substring(0, indexOfStartOfDay) + "01" + rawDate.substring(indexOfStartOfDay + 2);
                dateDayValid = false;
            } else {
                dateDayValid = true;
            }
            try {
                value = ProcessingUtils.parseDate(getValueMeta().getFormat(),rawDate);
            } catch (BarcodeProcessingException e) {
                throw new GS1AiParameterFormatErrorException(e.getMessage(), e);
            }
        }
    }

    /**
     * Converts the string value according to the AI numeric format. If AI has
     * decimal point, defined in its meta its set after the specified decimal
     * digit in the value. Additional leading zeros are removed.
     * 
     * If decimal point is not set in the AI metadata, the value is parsed as is.
     */
    private void parseNumber() {
        String rawVal = rawValue;
        if (getAi().hasDecimalPoint()) {
            // The last decimalPointIndex digits are the fraction. Raw "000123" with 2 gives "0001"
            // and "23", which becomes 1.23. Raw "000012" gives 0.12.
            String firstPart = rawVal.substring(0, rawVal.length() - getDecimalPointIndex());
            String secondPart = rawVal.substring(rawVal.length() - getDecimalPointIndex(), rawVal.length());
            // remove leading zeros
            while (firstPart.startsWith("0")) {
                firstPart = firstPart.substring(1, firstPart.length());
            }
            // If the left part became empty, restore at least one leading zero
            rawVal = ((firstPart.length() == 0) ? "0" : firstPart) + "." + secondPart;
        }
        // An AI without a decimal point parses the raw digits as they are, e.g. "000123" gives
        // 123.0. Non-numeric text throws NumberFormatException.
        value = Double.parseDouble(rawVal);
    }

    /**
     * Performs the parsing (value conversion of the gs1Field string) according to
     * the field properties.
     * 
     * @throws GS1AiParameterFormatErrorException
     */
    private void resolveValue() throws GS1AiParameterFormatErrorException {
        // The data type must be exactly "date", "number" or "string"; any other value throws.
        if ("date".equals(getValueMeta().getDataType())) {
            parseDate();
        } else if ("number".equals(getValueMeta().getDataType())) {
            parseNumber();
        } else if ("string".equals(getValueMeta().getDataType())) {
            value = getRawValue();
        } else {
            throw new GS1AiParameterFormatErrorException("Unknonwn target data type getAiValueMeta().getDataType()", null);
        }
    }

    public AiMeta getAi() {
        return ai;
    }

    public ValueMeta getValueMeta() {
        return valueMeta;
    }

    public int getDecimalPointIndex() {
        return decimalPointIndex;
    }

    /**
     * Gets the AI name.
     * 
     * @return the AI name
     */
    public String getAiName() {
        return getAi().getAiName();
    }

    /**
     * Get the original scanned string-value.
     * 
     * @return the string, which represents the original gs1 section
     */
    public String getRawValue() {
        return rawValue;
    }

    /**
     * Gets the AI value, converted according to the data type of the value
     * metadata.
     * 
     * @return the converted value
     */
    public Object getValue() {
        return value;
    }

    public String describe() {
        return "GS1Field [value=" + value + ", rawOrigValueString=" + rawValue + "]";
    }

    @Override
    public String toString() {
        return "GS1Field [value=" + value + ", rawOrigValueString=" + rawValue + ", decPoint=" + decimalPointIndex + ", isDateDayValid=" + dateDayValid + ", "
                + valueMeta + ", " + ai.describe() + "]";
    }

}
