package com.mimetec.selfscanningservice.pce;

import java.io.Serializable;

/**
 * Public mutable fields with no equals or hashCode, so two instances with the same IDs are still
 * unequal.
 */
public class PceRetailTransactionKey implements Serializable{

    public String businessUnitGroupID;
    public String transactionID;
}
