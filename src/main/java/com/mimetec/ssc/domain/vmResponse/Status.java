/*
 * Three plain states, LOADING, SUCCESS and ERROR, with no data attached.
 */
package com.mimetec.ssc.domain.vmResponse;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
