/*
 * Names four states an item image can be in.
 */
package com.mimetec.ssc.domain.models.basket;

public enum ItemImageState {
    NONE,
    ERROR,
    CONNECTION_ERROR,
    ADDED
}
