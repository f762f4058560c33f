/*
 * Barcode symbologies, each carrying a string code used as its external form. fromCode turns a
 * code string back into a constant through a lookup map that is built on first use, and toCode
 * gives the string back. Most codes equal the constant name, but not all of them.
 */
package com.mimetec.barcodeprocessor.api.model.processor;

import com.mimetec.barcodeprocessor.util.HashMap;

public enum BarcodeType {
    EAN8("EAN8"),
    EAN8_S("EAN8_S"),
    EAN13("EAN13"),
    EAN13_S("EAN13_S"),
    EAN128("EAN128"),
    CODE39("CODE39"),
    CODE93("CODE93"),
    CODE128("CODE128"),
    UPCA("UPCA"),
    UPCA_S("UPCA_S"),
    UPCE("UPCE"),
    UPCE_S("UPCE_S"),
    UPCD1("UPCD1"),
    UPCD2("UPCD2"),
    UPCD3("UPCD3"),
    UPCD4("UPCD4"),
    UPCD5("UPCD5"),
    /**
     * The code differs from the constant name: fromCode("ITF") returns TWO_OF_FIVE, while
     * fromCode("TWO_OF_FIVE") throws.
     */
    TWO_OF_FIVE("ITF"),
    RSS14("RSS14"),
    RSS_EXPANDED("RSS_EXPANDED"),
    GS1("GS1"),
    PDF417("PDF417"),
    MAXICODE("MAXICODE"),
    DATAMATRIX("DATAMATRIX"),
    QRCODE("QRCODE"),
    UQRCODE("UQRCODE"),
    AZTEC("AZTEC"),
    GS1DATABAR_E("GS1DATABAR_E"),
    GS1DATABAR("GS1DATABAR"),
    UPDF417("UPDF417");

    private final String code;
    private static HashMap<String,BarcodeType> CODES = null;

    private BarcodeType(String val) {
        code = val;
    }

    @SuppressWarnings("javadoc")
    public static BarcodeType fromCode(String code) {
        // The code-to-constant map is filled on the first call and reused on later calls, keyed by
        // toCode rather than by name().
        if (null == CODES) {
            CODES = new HashMap<String, BarcodeType>();
            for (BarcodeType cal : BarcodeType.values()) 
                CODES.put(cal.toCode(), cal);
        }
    
        BarcodeType val = CODES.get(code);
    
        // A code matching no constant is rejected with IllegalArgumentException rather than
        // returning null.
        if(val == null) throw new IllegalArgumentException("No such code \"" +code +"\"");
        return val;
    }

    public String toCode() {
        return code;
    }
}
