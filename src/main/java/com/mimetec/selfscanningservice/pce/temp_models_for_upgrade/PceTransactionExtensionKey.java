/*
 * Serializable composite key made of group ID, transaction ID, extension key and an int sequence
 * number that defaults to 0.
 */
package com.mimetec.selfscanningservice.pce.temp_models_for_upgrade;

import java.io.Serializable;

public class PceTransactionExtensionKey implements Serializable {

    public String businessUnitGroupID;
    public String extensionKey;
    public int extensionSequenceNumber;
    public String transactionID;
}
