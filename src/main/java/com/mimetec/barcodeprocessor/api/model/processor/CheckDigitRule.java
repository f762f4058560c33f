/*
 * Check-digit rules identified by string codes. fromCode maps a code string to its rule through a
 * map that is filled on the first call, and toCode returns the string. Every code here is
 * identical to its constant name.
 */
package com.mimetec.barcodeprocessor.api.model.processor;

import com.mimetec.barcodeprocessor.util.HashMap;

/**
 * The enumeration of the used check-digit rules.
 */
public enum CheckDigitRule {
    MOD10_1("MOD10_1"),
    MOD10_2("MOD10_2"),
    MOD10_3("MOD10_3"),
    MOD10_4("MOD10_4"),
    MOD7_1("MOD7_1"),
    MOD7_2("MOD7_2"),
    LUHN("LUHN"),
    GC_1("GC_1"),
    GC_2("GC_2"),
    GC_3("GC_3"),
    MOD11_1("MOD11_1"),
    MOD11_2("MOD11_2"),
    MOD97_1("MOD97_1");

    private final String code;
    private static HashMap<String,CheckDigitRule> CODES = null;

    private CheckDigitRule(String val) {
        code = val;
    }

    @SuppressWarnings("javadoc")
    public static CheckDigitRule fromCode(String code) {
        // The lookup map is built once from values() and shared by all later calls.
        if (null == CODES) {
            CODES = new HashMap<String, CheckDigitRule>();
            for (CheckDigitRule cal : CheckDigitRule.values()) 
                CODES.put(cal.toCode(), cal);
        }
    
        CheckDigitRule val = CODES.get(code);
    
        // An unknown code, for example "MOD9", raises IllegalArgumentException naming that code.
        if(val == null) throw new IllegalArgumentException("No such code \"" +code +"\"");
        return val;
    }

    public String toCode() {
        return code;
    }
}
