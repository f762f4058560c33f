package com.mimetec.ssc.domain.models.scanner;

import java.io.Serializable;

/**
 * Barcode data class.
 */
public class Barcode implements Serializable {

    /**
     * Value of the barcode
     */
    public String rawValue;

    /**
     * Formatted value of the barcode
     */
    public String displayValue;

    /**
     * Barcode format
     */
    public String format;
}
