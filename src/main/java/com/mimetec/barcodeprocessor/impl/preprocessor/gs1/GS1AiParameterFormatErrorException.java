package com.mimetec.barcodeprocessor.impl.preprocessor.gs1;

/**
 * Thrown by GS1Field when a raw AI value cannot be converted; the cause may be null.
 */
public class GS1AiParameterFormatErrorException extends Exception {
    private static final long serialVersionUID = 5472106333107963950L;

    /**
     * @param msg
     *            the message
     * @param exc
     *            the throwable object
     */
    public GS1AiParameterFormatErrorException(final String msg, final Throwable exc) {
        super(msg, exc);
    }
}
