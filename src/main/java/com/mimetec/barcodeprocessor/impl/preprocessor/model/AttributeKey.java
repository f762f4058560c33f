/*
 * Enum constants serve as typed keys, so a lookup cannot misspell a plain string name.
 */
package com.mimetec.barcodeprocessor.impl.preprocessor.model;

/** Keys of the values a scan's ProcessingContext holds. */
public enum AttributeKey {
    RAW_SCANNED_DATA,
    SCAN_TYPE,
    GS1OBJECT
}
