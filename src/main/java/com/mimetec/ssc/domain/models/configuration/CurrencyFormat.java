/*
 * Gson-mapped currency formatting settings: fraction digit bounds, a grouping switch, and the
 * grouping and decimal separator strings.
 */
package com.mimetec.ssc.domain.models.configuration;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CurrencyFormat implements Serializable {

    /**
     * The boxed types stay null when the JSON lacks a key, so an absent setting can be told apart
     * from 0 or false.
     */
    @SerializedName("minFractionDigits")
    public Integer minFractionDigits;

    @SerializedName("maxFractionDigits")
    public Integer maxFractionDigits;

    @SerializedName("groupingEnabled")
    public Boolean groupingEnabled;

    @SerializedName("groupingSeparator")
    public String groupingSeparator;

    @SerializedName("decimalSeparator")
    public String decimalSeparator;

    /**
     * The separators are quoted in the output, so an empty or space separator stays visible.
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
