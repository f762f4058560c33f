/*
 * Normalizes a date string. The constructor first passes the input to Checks.requireNotNull, then
 * parses it with one pattern and, if that fails, with the output pattern itself. It then stores
 * the date reformatted in the output pattern, which getFormattedDate returns. Input that neither
 * pattern accepts ends in IllegalArgumentException, so a constructed instance always holds a
 * non-null formatted string.
 */
package ch.datatrans.payment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import validation.Checks;

/**
 * This class parses a date given in one of two formats and keeps it in a single output format.
 */
public class DateParser {
    private String formatted;

    private static final String[] strings = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    // Restores a string stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int slot = i % 5;
            chars[i] = (char) (chars[i] ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 26 : 38 : 31 : 78 : 108));
        }
        return new String(chars).intern();
    }

    public DateParser(String date) {
        Checks.requireNotNull(date, strings[3]);
        SimpleDateFormat inputFormat = new SimpleDateFormat(strings[2]);
        Date theDate;
        try {
            // SimpleDateFormat.parse reads from the start of the text and may ignore trailing
            // characters, and it is lenient by default, so out-of-range fields roll over instead
            // of failing.
            theDate = inputFormat.parse(date);
        } catch (ParseException e) {
            SimpleDateFormat outputFormat = new SimpleDateFormat(strings[0]);
            try {
                theDate = outputFormat.parse(date);
            } catch (ParseException innerError) {
                throw new IllegalArgumentException(strings[1]);
            }
        }
        formatDate(theDate);
    }

    private void formatDate(Date theDate) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(strings[0]);
        this.formatted = outputFormat.format(theDate);
    }

    protected String getFormattedDate() {
        return this.formatted;
    }
}
