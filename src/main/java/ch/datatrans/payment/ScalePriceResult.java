/*
 * Named result carrying a code, a label, a rounding flag and a map of price strings keyed by
 * string. Scale and unit have getters but no setter or constructor argument in this class.
 */
package ch.datatrans.payment;

import java.util.HashMap;
import java.util.Map;

public class ScalePriceResult extends NamedValue {

    private String code;
    private String label;
    private Integer scale;
    private String unit;
    private boolean rounded;
    private Map<String, String> prices;

    ScalePriceResult(String name, String code, String label, boolean rounded) {
        super(name);
        this.code = code;
        this.label = label;
        this.rounded = rounded;
        // Starts as an empty map, so getPrices is non-null until setPrices replaces the reference
        // with the caller's map, which is stored without copying.
        this.prices = new HashMap<>();
    }

    void setPrices(Map<String, String> prices) {
        this.prices = prices;
    }

    String getCode() {
        return this.code;
    }

    String getLabel() {
        return this.label;
    }

    Integer getScale() {
        return this.scale;
    }

    String getUnit() {
        return this.unit;
    }

    boolean isRounded() {
        return this.rounded;
    }

    Map<String, String> getPrices() {
        return this.prices;
    }
}
