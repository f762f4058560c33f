package com.mimetec.ssc.presentation.features.subtotal.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Protected constructor: only same-package code and subclasses can create holders.
 */
public class SubtotalCouponAdapter$CouponsViewHolder extends RecyclerView.ViewHolder {
    protected SubtotalCouponAdapter$CouponsViewHolder() {
        super(null);
    }
}
