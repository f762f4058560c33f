/*
 * Holds a retail transaction's line items, totals, promotion triggers, coupon summaries and price
 * derivation rules as a JSON-mapped value object. It has no getters or setters, so its contents
 * are reached through reflection-based serialization. equals, hashCode and toString all cover the
 * same five fields.
 */
package trip;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * RetailTransaction
 */
public class RetailTransaction {
  
  /**
   * Declared as List<Object>, so Gson turns each JSON object element into a generic map and each
   * number into a Double, rather than into a typed class such as PromotionTrigger or
   * CouponSummary.
   */
  @SerializedName("retailTransactionLineItemList")
  private List<Object> lineItems = null;

  /**
   * Unlike the lists, totals is typed, so it deserializes into a Totals instance with BigDecimal
   * amounts.
   */
  @SerializedName("totals")
  private Totals totals = null;

  @SerializedName("retailTransactionPromotionTriggerList")
  private List<Object> promotionTriggers = null;

  @SerializedName("retailTransactionCouponSummaryList")
  private List<Object> couponSummaries = null;

  @SerializedName("retailTransactionPromotionPriceDerivationRuleList")
  private List<Object> promotionPriceDerivationRules = null;
  
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    RetailTransaction endOfTripResponseRetailTransaction = (RetailTransaction) o;
    // List equality is element by element and order-sensitive, so the same items in another order
    // make two transactions unequal.
    return Objects.equals(this.lineItems, endOfTripResponseRetailTransaction.lineItems) &&
        Objects.equals(this.totals, endOfTripResponseRetailTransaction.totals) &&
        Objects.equals(this.promotionTriggers, endOfTripResponseRetailTransaction.promotionTriggers) &&
        Objects.equals(this.couponSummaries, endOfTripResponseRetailTransaction.couponSummaries) &&
        Objects.equals(this.promotionPriceDerivationRules, endOfTripResponseRetailTransaction.promotionPriceDerivationRules);
  }

  @Override
  public int hashCode() {
    int result = Objects.hashCode(lineItems);
    result = 31 * result + Objects.hashCode(totals);
    result = 31 * result + Objects.hashCode(promotionTriggers);
    result = 31 * result + Objects.hashCode(couponSummaries);
    result = 31 * result + Objects.hashCode(promotionPriceDerivationRules);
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
    return "class EndOfTripResponseRetailTransaction {\n"
            + "    retailTransactionLineItemList: " + toIndentedString(lineItems) + "\n"
            + "    totals: " + toIndentedString(totals) + "\n"
            + "    retailTransactionPromotionTriggerList: " + toIndentedString(promotionTriggers) + "\n"
            + "    retailTransactionCouponSummaryList: " + toIndentedString(couponSummaries) + "\n"
            + "    retailTransactionPromotionPriceDerivationRuleList: " + toIndentedString(promotionPriceDerivationRules) + "\n"
            + "}";
  }
}
