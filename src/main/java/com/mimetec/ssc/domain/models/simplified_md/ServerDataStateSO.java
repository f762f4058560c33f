/*
 * Serializable snapshot of server change-id bounds: the highest id at full sync, and the highest
 * and lowest changed ids.
 */
package com.mimetec.ssc.domain.models.simplified_md;

import java.io.Serializable;

public class ServerDataStateSO implements Serializable {

    /**
     * A fixed version id keeps Java serialization from rejecting stored copies only because the
     * class was recompiled.
     */
    private static final long serialVersionUID = 1L;

    private Long fullSyncHighestChangedEntityId;
    private Long highestChangedEntityId;
    private Long lowestChangedEntityId;

    public Long getFullSyncHighestChangedEntityId() {
        return fullSyncHighestChangedEntityId;
    }

    public Long getHighestChangedEntityId() {
        return highestChangedEntityId;
    }
}
