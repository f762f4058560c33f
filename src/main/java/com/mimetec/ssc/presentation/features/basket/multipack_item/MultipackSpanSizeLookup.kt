/*
 * Lets a grid ask the multipack pager adapter how many columns each position spans.
 */
package com.mimetec.ssc.presentation.features.basket.multipack_item

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.fragment.BaseViewHolder

import app.multipack.MultipackPagerAdapter

class MultipackSpanSizeLookup(
    private val adapter: RecyclerView.Adapter<BaseViewHolder>,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // The cast runs on every call, so any other adapter type fails with ClassCastException
        // during layout.
        return (adapter as MultipackPagerAdapter).getSpanSize(position)
    }
}
