/*
 * Static helpers: strict date parsing reported as BarcodeProcessingException, delimiter
 * tokenizing, in-place sorting and array-to-list conversion.
 */
package com.mimetec.barcodeprocessor.util;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import com.mimetec.barcodeprocessor.api.exception.BarcodeProcessingException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public final class ProcessingUtils {

    private ProcessingUtils() {
    }

    /** Strict parse of text with a SimpleDateFormat pattern. */
    public static Date parseDate(String pattern, String text) throws BarcodeProcessingException {
        try {
            // A new SimpleDateFormat per call, since the class is not thread-safe and sharing one
            // would need locking.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Non-lenient parsing rejects out-of-range fields, e.g. a day of 32 fails instead of
            // rolling into the next month; parse still ignores trailing text after a match.
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            throw new BarcodeProcessingException(ErrorCode.INVALID_DATE_FORMAT, "Cannot parse date [" + text + "] with pattern " + pattern, e);
        }
    }

    /** Splits text at any of the delimiter characters. */
    public static ArrayList<String> tokenize(String text, String delimiters) {
        ArrayList<String> tokens = new ArrayList<>();
        // Each delimiter character counts alone, runs of them collapse and no empty tokens appear,
        // e.g. "a;;b" with ";" gives [a, b].
        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        return tokens;
    }

    public static <T extends Comparable<? super T>> void sortList(List<T> list) {
        Collections.sort(list);
    }

    public static ArrayList<String> toList(String[] items) {
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }
}
