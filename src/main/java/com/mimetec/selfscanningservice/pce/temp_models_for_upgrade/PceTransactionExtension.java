/*
 * Serializable record with public fields that pairs a composite extension key with its string
 * value.
 */
package com.mimetec.selfscanningservice.pce.temp_models_for_upgrade;

import java.io.Serializable;

public class PceTransactionExtension implements Serializable {

    public PceTransactionExtensionKey key;
    public String extensionValue;
}
