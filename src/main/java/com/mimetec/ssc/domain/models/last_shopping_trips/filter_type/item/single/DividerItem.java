package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single;

import filters.ByjunoExtras;

/**
 * Final filter entry that cannot be selected, gives null filter info and does nothing when
 * applied.
 */
public final class DividerItem extends FilterSingleItem {

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public ByjunoExtras getFilterInfo() {
        return null;
    }

    @Override
    public void apply() {
    }
}
