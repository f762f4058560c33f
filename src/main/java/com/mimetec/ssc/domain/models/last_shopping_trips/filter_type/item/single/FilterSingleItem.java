package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.FilterItem;

import filters.FilterInfo;

public abstract class FilterSingleItem extends FilterItem {
    // Rows that only show something (title, date, confirm button) select nothing and add no filter.
    @Override public boolean isSelectable() { return false; }
    @Override public FilterInfo getFilterInfo() { return null; }
    @Override public void apply() { }
}
