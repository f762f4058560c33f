/*
 * An immutable value of four strings in public final fields, set once by the constructor.
 */
package com.mimetec.ssc.domain.models.basket;

/** The promotion a scanned barcode carries for its item: the trigger and the privilege it grants. */
public class BasketItemExtra {

    public final String triggerType;
    public final String triggerValue;
    public final String privilegeType;
    public final String privilegeValue;

    /**
     * All four arguments are Strings, so callers must keep the trigger-then-privilege order; a
     * swap compiles silently.
     */
    public BasketItemExtra(String triggerType, String triggerValue, String privilegeType, String privilegeValue) {
        this.triggerType = triggerType;
        this.triggerValue = triggerValue;
        this.privilegeType = privilegeType;
        this.privilegeValue = privilegeValue;
    }
}
