/*
 * Names card types, each bound to a fixed three-letter code that getValue returns; the code
 * differs from the constant name.
 */
package com.mimetec.ssc.domain.models.my_cards;

public enum CardType {
    VISA("VIS"),
    MASTERCARD("ECA"),
    TWINT("TWI"),
    AMEX("AMX"),
    RALNORIO_SCX("SCX"),
    RALNORIO_SCM("SCM"),
    RALNORIO_SCV("SCV"),
    RALNORIO_SCP("SCP");

    private final String value;

    CardType(final String newValue) {
        value = newValue;
    }

    public final String getValue() {
        return value;
    }
}
