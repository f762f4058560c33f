/*
 * Names three batch registration mode states: none, waiting and active.
 */
package com.mimetec.ssc.presentation.util.basket;

public enum BatchRegistrationModeState {
    NONE,
    WAITING,
    ACTIVE
}
