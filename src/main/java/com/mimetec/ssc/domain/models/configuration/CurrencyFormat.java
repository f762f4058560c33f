package com.mimetec.ssc.domain.models.configuration;

import java.io.Serializable;

import ne.c_2;

/**
 * Boxed fields stay null when a value is absent. This keeps "not set" apart from 0 or false.
 */
public class CurrencyFormat implements Serializable {

    @c_2("minFractionDigits")
    public Integer minFractionDigits;

    @c_2("maxFractionDigits")
    public Integer maxFractionDigits;

    @c_2("groupingEnabled")
    public Boolean groupingEnabled;

    @c_2("groupingSeparator")
    public String groupingSeparator;

    @c_2("decimalSeparator")
    public String decimalSeparator;

    /**
     * The separators are quoted so that a space or empty separator can be seen in logs.
     */
    @Override
    public String toString() {
        return "CurrencyFormat{"
            + "minFractionDigits=" + minFractionDigits
            + ", maxFractionDigits=" + maxFractionDigits
            + ", groupingEnabled=" + groupingEnabled
            + ", groupingSeparator='" + groupingSeparator + '\''
            + ", decimalSeparator='" + decimalSeparator + '\''
            + '}';
    }
}
