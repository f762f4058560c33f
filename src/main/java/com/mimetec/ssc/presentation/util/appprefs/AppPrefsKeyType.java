/*
 * Lists preference key categories, each holding an integer position equal to its declaration
 * order, from UNKNOWN at 0 to LOGGER at 9.
 */
package com.mimetec.ssc.presentation.util.appprefs;

public enum AppPrefsKeyType {
    UNKNOWN(0),
    COMMON(1),
    MASTER_DATA(2),
    STORE(3),
    USER(4),
    USER_PAYMENT(5),
    CONFIG(6),
    BASKET(7),
    END_OF_TRIP(8),
    LOGGER(9);

    private final int position;
    AppPrefsKeyType(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}
