package com.mimetec.selfscanningservice.pce;

import java.io.Serializable;

/**
 * Public mutable fields; two instances with the same IDs are equal. Null IDs on both sides count
 * as equal.
 */
public class PceRetailTransactionKey implements Serializable{

    public String businessUnitGroupID;
    public String transactionID;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PceRetailTransactionKey key = (PceRetailTransactionKey) o;
        return java.util.Objects.equals(this.businessUnitGroupID, key.businessUnitGroupID)
                && java.util.Objects.equals(this.transactionID, key.transactionID);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(businessUnitGroupID, transactionID);
    }
}
