package com.mimetec.barcodeprocessor.util;

/** The barcode processor's set type; keeps insertion order. */
public class HashSet<E> extends java.util.LinkedHashSet<E> {
}
