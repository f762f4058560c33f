package com.mimetec.barcodeprocessor.impl.preprocessor.gs1;

/**
 * Thrown while splitting a GS1 string into AIs. GS1AiSectionParser.parse wraps every failure in
 * it, runtime ones included.
 */
public class GS1AiSectionExctractException extends Exception {
    private static final long serialVersionUID = 6014496115639411794L;

    /**
     * @param msg
     *            the message
     */
    public GS1AiSectionExctractException(final String msg) {
        super(msg);
    }

    /**
     * @param msg
     *            the message
     * @param exc
     *            the throwable object
     */
    public GS1AiSectionExctractException(final String msg, final Throwable exc) {
        super(msg, exc);
    }
}
