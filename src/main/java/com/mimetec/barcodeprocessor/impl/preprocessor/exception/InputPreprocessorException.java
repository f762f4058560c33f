package com.mimetec.barcodeprocessor.impl.preprocessor.exception;

/**
 * The exceptions, which are thrown by an input preprocessor component
 * during the processing.
 */
public class InputPreprocessorException extends Exception {

    private static final long serialVersionUID = 3568508739542089726L;

    /**
     * @param msg
     *            the message
     * @param exc
     *            the throwable object
     */
    public InputPreprocessorException(final String msg, final Throwable exc) {
        // The cause is kept so the underlying parse error stays in the stack trace.
        // GS1AiInputPreprocessor wraps GS1AiSectionExctractException this way.
        super(msg, exc);
    }
}
