/*
 * Holds one price derivation rule ID, which Gson maps to and from JSON under the name
 * priceDerivationRuleID. Equality, hashing and the text form all depend only on that field. Two
 * keys with null IDs count as equal, and both hash to 527.
 */
package com.mimetec.selfscanningservice.pce;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PceRetailTransactionPromotionPriceDerivationRuleKey implements Serializable {
    /* パラメータ */
    @SerializedName("priceDerivationRuleID")
    private String priceDerivationRuleID = null;

    /* getter/setter */
    public String getPriceDerivationRuleID() {
        return priceDerivationRuleID;
    }

    /* override methods */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PceRetailTransactionPromotionPriceDerivationRuleKey retailTransactionPromotionPriceDerivationRuleKey = (PceRetailTransactionPromotionPriceDerivationRuleKey) o;
        // A null ID equals only another null ID. Otherwise String.equals decides, so the match is
        // exact and case-sensitive.
        return (this.priceDerivationRuleID == null ? retailTransactionPromotionPriceDerivationRuleKey.priceDerivationRuleID == null : this.priceDerivationRuleID.equals(retailTransactionPromotionPriceDerivationRuleKey.priceDerivationRuleID));
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Starts from 17 and folds in the ID's hash. A null ID adds 0, giving 31 * 17 = 527, which
        // matches equals treating two nulls as equal.
        result = 31 * result + (priceDerivationRuleID == null ? 0 : priceDerivationRuleID.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceRetailTransactionPromotionPriceDerivationRuleKey {\n");
        sb.append("  priceDerivationRuleID: ").append(priceDerivationRuleID).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

}
