/*
 * Abstract shopping-trip filter entry; subclasses decide whether it can be selected, what filter
 * info it gives and what applying it does, and each entry can point back to its owning group.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.FilterGroupItem;

import java.io.Serializable;

import filters.ByjunoExtras;

public abstract class FilterItem implements Serializable {

    private FilterGroupItem parent;

    public abstract boolean isSelectable();

    public abstract ByjunoExtras getFilterInfo();

    public abstract void apply();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void reset() {
    }

    public final FilterGroupItem getParent() {
        return parent;
    }

    /**
     * This method and its getter are final, so subclasses cannot change how the group link is
     * stored.
     */
    public final void setParent(FilterGroupItem parent) {
        this.parent = parent;
    }
}
