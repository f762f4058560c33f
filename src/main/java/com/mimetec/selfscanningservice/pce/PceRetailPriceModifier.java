/*
 * A Gson-mapped bean with boxed, nullable fields, so an absent JSON key stays null and stays
 * distinct from zero.
 */
package com.mimetec.selfscanningservice.pce;

import com.google.gson.annotations.SerializedName;

/** A price change the price engine applied to a line item, and the price derivation rule it came from. */
public class PceRetailPriceModifier {

  @SerializedName("priceDerivationRuleID")
  private String priceDerivationRuleID = null;

  @SerializedName("amount")
  private Double amount = null;

  @SerializedName("extendedAmountAfterModification")
  private Double extendedAmountAfterModification = null;

  public String getPriceDerivationRuleID() { return priceDerivationRuleID; }
  public void setPriceDerivationRuleID(String priceDerivationRuleID) { this.priceDerivationRuleID = priceDerivationRuleID; }
  public Double getAmount() { return amount; }
  public void setAmount(Double amount) { this.amount = amount; }
  /**
   * This field has a getter but no setter here; it is filled when Gson reads the JSON.
   */
  public Double getExtendedAmountAfterModification() { return extendedAmountAfterModification; }
}
