/*
 * Serializable batch of entity records with a count and the id of the last changed entity; only
 * the list and that id have getters.
 */
package com.mimetec.ssc.domain.models.simplified_md;

import java.io.Serializable;
import java.util.List;

public class EntityDataListSO implements Serializable {
    private int count;
    private List<EntityDataSO> entityList;
    private Long lastChangeEntityId;

    public List<EntityDataSO> getEntityList() {
        return entityList;
    }

    public Long getLastChangeEntityId() {
        return lastChangeEntityId;
    }

    @Override
    public String toString() {
        // A null list is reported as size 0 instead of throwing, and only the size is printed, not
        // each entity.
        int size = entityList != null ? entityList.size() : 0;
        return "EntityDataListSO{"
                + "count=" + count
                + ", entityList.size = " + size
                + ", lastChangeEntityId=" + lastChangeEntityId
                + '}';
    }
}
