/*
 * Holds one transaction's promotion data as a Gson-mapped object: line items, customers, coupon
 * summaries, promotion price derivation rules, triggers, manufacturer coupon summaries and two
 * timestamps. Callers fill the line items, customers and coupon summaries through setters, and
 * read back the line items and rules through getters. The other private fields are reached only
 * through Gson and the value methods. key and retailTransactionTypeCode are public and are used
 * directly. equals, hashCode and toString cover the thirteen private fields and leave out those
 * two public ones, so transactions that differ only in key or type code still compare equal and
 * print alike.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import com.mimetec.selfscanningservice.pce.PceRetailTransactionKey;
import com.mimetec.selfscanningservice.pce.PceRetailTransactionPromotionPriceDerivationRule;

import java.util.Date;
import java.util.List;

public class PceRetailTransaction {
	
	/**
	 * Returns the live list reference rather than a copy, so adding or removing items through it
	 * changes this transaction and its equals and hashCode results; it is null until set or filled
	 * by Gson.
	 */
	public List<RetailTransactionLineItem2> getRetailTransactionLineItemList() {
		return retailTransactionLineItemList;
	}



	/**
	 * Also returns the live reference, and it is null when the JSON carried no such list and
	 * nothing set it.
	 */
	public List<PceRetailTransactionPromotionPriceDerivationRule> getRetailTransactionPromotionPriceDerivationRuleList() {
		return retailTransactionPromotionPriceDerivationRuleList;
	}



	/**
	 * Stores the caller's list as-is, so later changes the caller makes to that list show through
	 * here; passing null clears the field.
	 */
	public void setRetailTransactionCouponSummaryList(List<PceRetailTransactionCouponSummary> retailTransactionCouponSummaryList) {
		this.retailTransactionCouponSummaryList = retailTransactionCouponSummaryList;
	}



	/**
	 * Same reference rule as the other setters: the list is shared, not copied, and null is
	 * accepted.
	 */
	public void setRetailTransactionCustomerList(List<PceRetailTransactionCustomer> retailTransactionCustomerList) {
		this.retailTransactionCustomerList = retailTransactionCustomerList;
	}

    /**
     * Replaces the list that the getter returns; callers holding the old list no longer see this
     * transaction's items.
     */
    public void setRetailTransactionLineItemList(List<RetailTransactionLineItem2> retailTransactionLineItemList) {
        this.retailTransactionLineItemList = retailTransactionLineItemList;
    }

    /**
     * Public and mapped by Gson, but it takes no part in equals, hashCode or toString.
     */
    @SerializedName("key")
    public PceRetailTransactionKey key;

	/**
	 * Kept as raw text and compared as a string, so two texts for the same instant written in
	 * different formats count as different.
	 */
	@SerializedName("promotionTimestamp")
	private String promotionTimestamp = null;

	@SerializedName("retailTransactionLineItemList")
	private List<RetailTransactionLineItem2> retailTransactionLineItemList = null;

	/**
	 * With Object as the element type, Gson fills the list with generic values such as maps,
	 * lists, strings and Doubles rather than typed objects; equality then rests on those values.
	 */
	@SerializedName("retailTransactionPromotionTriggerList")
	private List< Object > retailTransactionPromotionTriggerList = null;

	@SerializedName("retailTransactionCustomerList")
	private List<PceRetailTransactionCustomer> retailTransactionCustomerList = null;

	@SerializedName("retailTransactionCouponSummaryList")
	private List<PceRetailTransactionCouponSummary> retailTransactionCouponSummaryList = null;

	@SerializedName("retailTransactionPromotionPriceDerivationRuleList")
	private List<PceRetailTransactionPromotionPriceDerivationRule> retailTransactionPromotionPriceDerivationRuleList = null;

	/**
	 * Same generic Object element type as the trigger list.
	 */
	@SerializedName("retailTransactionManufacturerCouponSummaryList")
	private List< Object > retailTransactionManufacturerCouponSummaryList = null;
    
    /**
     * Held as a Date, whose equals compares the millisecond instant; nothing in this class keeps
     * it in step with the string promotionTimestamp.
     */
    @SerializedName("promotionTimestampUTC0")
    private Date promotionTimestampUTC0 = null;
    

  @SerializedName("xXCustom01")
  private String xXCustom01 = null;

  @SerializedName("xXCustom02")
  private String xXCustom02 = null;

  @SerializedName("xXCustom03")
  private String xXCustom03 = null;

  @SerializedName("xXCustom04")
  private String xXCustom04 = null;

  @SerializedName("xXCustom05")
  private String xXCustom05 = null;
  
  /**
   * Public, like key, and likewise left out of equals, hashCode and toString.
   */
  @SerializedName("retailTransactionTypeCode")
  public String retailTransactionTypeCode;
 

  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PceRetailTransaction pceRetailTransaction = (PceRetailTransaction) obj;
    // List.equals needs equal sizes and pairwise-equal elements in the same order, so the same
    // line items in another order make two transactions unequal; element equality comes from each
    // element class.
    return (this.promotionTimestamp == null ? pceRetailTransaction.promotionTimestamp == null : this.promotionTimestamp.equals(pceRetailTransaction.promotionTimestamp)) &&
        (this.retailTransactionLineItemList == null ? pceRetailTransaction.retailTransactionLineItemList == null : this.retailTransactionLineItemList.equals(pceRetailTransaction.retailTransactionLineItemList)) &&
        (this.retailTransactionPromotionTriggerList == null ? pceRetailTransaction.retailTransactionPromotionTriggerList == null : this.retailTransactionPromotionTriggerList.equals(pceRetailTransaction.retailTransactionPromotionTriggerList)) &&
        (this.retailTransactionCustomerList == null ? pceRetailTransaction.retailTransactionCustomerList == null : this.retailTransactionCustomerList.equals(pceRetailTransaction.retailTransactionCustomerList)) &&
        (this.retailTransactionCouponSummaryList == null ? pceRetailTransaction.retailTransactionCouponSummaryList == null : this.retailTransactionCouponSummaryList.equals(pceRetailTransaction.retailTransactionCouponSummaryList)) &&
        (this.retailTransactionPromotionPriceDerivationRuleList == null ? pceRetailTransaction.retailTransactionPromotionPriceDerivationRuleList == null : this.retailTransactionPromotionPriceDerivationRuleList.equals(pceRetailTransaction.retailTransactionPromotionPriceDerivationRuleList)) &&
        (this.retailTransactionManufacturerCouponSummaryList == null ? pceRetailTransaction.retailTransactionManufacturerCouponSummaryList == null : this.retailTransactionManufacturerCouponSummaryList.equals(pceRetailTransaction.retailTransactionManufacturerCouponSummaryList)) &&
        (this.promotionTimestampUTC0 == null ? pceRetailTransaction.promotionTimestampUTC0 == null : this.promotionTimestampUTC0.equals(pceRetailTransaction.promotionTimestampUTC0)) &&
        (this.xXCustom01 == null ? pceRetailTransaction.xXCustom01 == null : this.xXCustom01.equals(pceRetailTransaction.xXCustom01)) &&
        (this.xXCustom02 == null ? pceRetailTransaction.xXCustom02 == null : this.xXCustom02.equals(pceRetailTransaction.xXCustom02)) &&
        (this.xXCustom03 == null ? pceRetailTransaction.xXCustom03 == null : this.xXCustom03.equals(pceRetailTransaction.xXCustom03)) &&
        (this.xXCustom04 == null ? pceRetailTransaction.xXCustom04 == null : this.xXCustom04.equals(pceRetailTransaction.xXCustom04)) &&
        (this.xXCustom05 == null ? pceRetailTransaction.xXCustom05 == null : this.xXCustom05.equals(pceRetailTransaction.xXCustom05));
  }

  @Override
  public int hashCode() {
    // Applies the same 17/31 fold over the thirteen fields that equals uses. List.hashCode depends
    // on order, so reordering line items changes the result; keep this method and equals on the
    // same field set.
    int result = 17;
    result = 31 * result + (this.promotionTimestamp == null ? 0: this.promotionTimestamp.hashCode());
    result = 31 * result + (this.retailTransactionLineItemList == null ? 0: this.retailTransactionLineItemList.hashCode());
    result = 31 * result + (this.retailTransactionPromotionTriggerList == null ? 0: this.retailTransactionPromotionTriggerList.hashCode());
    result = 31 * result + (this.retailTransactionCustomerList == null ? 0: this.retailTransactionCustomerList.hashCode());
    result = 31 * result + (this.retailTransactionCouponSummaryList == null ? 0: this.retailTransactionCouponSummaryList.hashCode());
    result = 31 * result + (this.retailTransactionPromotionPriceDerivationRuleList == null ? 0: this.retailTransactionPromotionPriceDerivationRuleList.hashCode());
    result = 31 * result + (this.retailTransactionManufacturerCouponSummaryList == null ? 0: this.retailTransactionManufacturerCouponSummaryList.hashCode());
    result = 31 * result + (this.promotionTimestampUTC0 == null ? 0: this.promotionTimestampUTC0.hashCode());
    result = 31 * result + (this.xXCustom01 == null ? 0: this.xXCustom01.hashCode());
    result = 31 * result + (this.xXCustom02 == null ? 0: this.xXCustom02.hashCode());
    result = 31 * result + (this.xXCustom03 == null ? 0: this.xXCustom03.hashCode());
    result = 31 * result + (this.xXCustom04 == null ? 0: this.xXCustom04.hashCode());
    result = 31 * result + (this.xXCustom05 == null ? 0: this.xXCustom05.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Lists print through their own toString, which prints each element by its own toString, so
    // nested objects appear as multi-line blocks inside the brackets.
    StringBuilder sb = new StringBuilder();
    sb.append("class PceRetailTransaction {\n");
    
    sb.append("  promotionTimestamp: ").append(promotionTimestamp).append("\n");
    sb.append("  retailTransactionLineItemList: ").append(retailTransactionLineItemList).append("\n");
    sb.append("  retailTransactionPromotionTriggerList: ").append(retailTransactionPromotionTriggerList).append("\n");
    sb.append("  retailTransactionCustomerList: ").append(retailTransactionCustomerList).append("\n");
    sb.append("  retailTransactionCouponSummaryList: ").append(retailTransactionCouponSummaryList).append("\n");
    sb.append("  retailTransactionPromotionPriceDerivationRuleList: ").append(retailTransactionPromotionPriceDerivationRuleList).append("\n");
    sb.append("  retailTransactionManufacturerCouponSummaryList: ").append(retailTransactionManufacturerCouponSummaryList).append("\n");
    sb.append("  promotionTimestampUTC0: ").append(promotionTimestampUTC0).append("\n");
    sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
    sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
    sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
    sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
    sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
