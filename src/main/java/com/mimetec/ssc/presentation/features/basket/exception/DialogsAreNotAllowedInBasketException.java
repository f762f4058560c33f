/*
 * Unchecked exception that carries only a message and adds no fields or behaviour beyond
 * RuntimeException.
 */
package com.mimetec.ssc.presentation.features.basket.exception;

public final class DialogsAreNotAllowedInBasketException extends RuntimeException {
    public DialogsAreNotAllowedInBasketException(String msg){
        super(msg);
    }
}
