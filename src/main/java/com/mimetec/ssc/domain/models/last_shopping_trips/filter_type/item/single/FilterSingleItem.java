package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.FilterItem;

import filters.ByjunoExtras;

public abstract class FilterSingleItem extends FilterItem {
    // Rows that only show something (title, date, confirm button) select nothing and add no filter.
    @Override public boolean isSelectable() { return false; }
    @Override public ByjunoExtras getFilterInfo() { return null; }
    @Override public void apply() { }
}
