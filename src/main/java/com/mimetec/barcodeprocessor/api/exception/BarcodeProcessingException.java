/*
 * Checked exception that pairs an ErrorCode with an optional message and cause. Its constructors
 * mirror those of Exception, each adding the code. Callers tell failures apart through
 * getErrorCode, and toString reports only the code's name.
 */
package com.mimetec.barcodeprocessor.api.exception;

import com.mimetec.barcodeprocessor.api.error.ErrorCode;
import java.util.ArrayList;

public class BarcodeProcessingException extends Exception {

    private ArrayList<String> arguments = new ArrayList<>();
    private ErrorCode errorCode;

    /**
     * @param errorCode
     */
    public BarcodeProcessingException(ErrorCode errorCode) {
        // No message is passed to the superclass, so getMessage returns null for exceptions built
        // this way.
        this.errorCode = errorCode;
    }

    /**
     * @param errorCode
     * @param string
     */
    public BarcodeProcessingException(ErrorCode errorCode, String string) {
        super(string);
        this.errorCode = errorCode;
    }

    /**
     * @param errorCode
     * @param string
     * @param e
     */
    public BarcodeProcessingException(ErrorCode errorCode, String string, Throwable e) {
        super(string, e);
        this.errorCode = errorCode;
    }

    /**
     * @param errorCode
     * @param e
     */
    public BarcodeProcessingException(ErrorCode errorCode, Throwable e) {
        super(e);
        this.errorCode = errorCode;
    }

    /**
     * @return the error code
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * @see java.lang.Throwable#toString()
     */
    @Override
    public String toString() {
        // Returns only the constant's name, for example "INVALID_DATE_FORMAT", leaving out the
        // class name, the message and the cause.
        return errorCode.name();
    }

}
