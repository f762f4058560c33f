/*
 * The three reaction types, each mapped to a string code equal to its name. fromCode resolves a
 * code through a lazily built map, and toCode returns it.
 */
package com.mimetec.barcodeprocessor.api.model.processor;

import com.mimetec.barcodeprocessor.util.HashMap;

public enum ReactionType {
    Reaction("Reaction"),
    Transition("Transition"),
    Available("Available");

    private final String code;
    private static HashMap<String,ReactionType> CODES = null;

    private ReactionType(String val) {
        code = val;
    }

    @SuppressWarnings("javadoc")
    public static ReactionType fromCode(String code) {
        // The map is filled from values() on the first lookup, and unknown codes throw
        // IllegalArgumentException.
        if (null == CODES) {
            CODES = new HashMap<String, ReactionType>();
            for (ReactionType cal : ReactionType.values()) 
                CODES.put(cal.toCode(), cal);
        }
    
        ReactionType val = CODES.get(code);
    
        if(val == null) throw new IllegalArgumentException("No such code \"" +code +"\"");
        return val;
    }

    public String toCode() {
        return code;
    }
}
