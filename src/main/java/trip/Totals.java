/*
 * Holds a transaction's subtotal, subtotal discount and total as BigDecimal amounts in a
 * JSON-mapped value object. No accessors exist, so values arrive through reflection-based
 * deserialization. equals, hashCode and toString each cover the three amounts.
 */
package trip;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Totals
 */
public class Totals {

  @SerializedName("subtotal")
  private BigDecimal subtotal = null;

  @SerializedName("subtotalDiscount")
  private BigDecimal subtotalDiscount = null;

  @SerializedName("total")
  private BigDecimal total = null;

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    Totals totals = (Totals) o;
    // BigDecimal equality counts scale, so a total of 10.0 and one of 10.00 make two Totals
    // unequal, whereas compareTo would treat them as equal.
    return Objects.equals(this.subtotal, totals.subtotal) &&
        Objects.equals(this.subtotalDiscount, totals.subtotalDiscount) &&
        Objects.equals(this.total, totals.total);
  }

  @Override
  public int hashCode() {
    int result = Objects.hashCode(subtotal);
    result = 31 * result + Objects.hashCode(subtotalDiscount);
    result = 31 * result + Objects.hashCode(total);
    return result;
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    return "class Totals {\n"
            + "    subtotal: " + toIndentedString(subtotal) + "\n"
            + "    subtotalDiscount: " + toIndentedString(subtotalDiscount) + "\n"
            + "    total: " + toIndentedString(total) + "\n"
            + "}";
  }
}
