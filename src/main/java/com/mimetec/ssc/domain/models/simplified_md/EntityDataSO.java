/*
 * Serializable record of one imported data package for a store and device type, carrying package
 * ids, import type, sequence number, creation time, a transport element holding the content, and
 * periphery relevance values.
 */
package com.mimetec.ssc.domain.models.simplified_md;

import java.io.Serializable;

public class EntityDataSO implements Serializable {
    private String storeNr;
    private String deviceType;
    private String packageID;
    private String externalPackageID;
    private String importType;
    private String importTypeCode;
    private Long sequenceNr;
    private String creationTimestamp;
    private TransportElementDataSO transportElement;
    private PeripheryRelevanceDataSO peripheryRelevance;

    /**
     * The transport element is the only field with a getter and a setter, so it is the only part
     * other code can read or replace through accessors.
     */
    public TransportElementDataSO getTransportElement() {
        return transportElement;
    }

    public void setTransportElement(TransportElementDataSO transportElement) {
        this.transportElement = transportElement;
    }

    @Override
    public String toString() {
        // The nested objects print through their own toString, and the transport element's output
        // includes the whole content string, so this output can be long.
        return "EntityDataSO{"
                + "storeNr='" + storeNr + '\''
                + ", deviceType='" + deviceType + '\''
                + ", packageID='" + packageID + '\''
                + ", externalPackageID='" + externalPackageID + '\''
                + ", importType='" + importType + '\''
                + ", importTypeCode='" + importTypeCode + '\''
                + ", sequenceNr=" + sequenceNr
                + ", creationTimestamp='" + creationTimestamp + '\''
                + ", transportElement=" + transportElement
                + ", peripheryRelevance=" + peripheryRelevance
                + '}';
    }
}
