package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single;

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.FilterItem;

public abstract class FilterSingleItem extends FilterItem {
}
