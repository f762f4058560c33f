package com.mimetec.barcodeprocessor.util;

/** The barcode processor's list type: a java.util.ArrayList. */
public class ArrayList<E> extends java.util.ArrayList<E> {
}
