/*
 * Holds the TextView of one coupon row, and ButterKnife.bind in the constructor fills it through
 * SubtotalCouponAdapter$CouponsViewHolder_ViewBinding.
 */
package com.mimetec.ssc.presentation.features.subtotal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SubtotalCouponAdapter$CouponsViewHolder extends RecyclerView.ViewHolder {
    TextView coupon;

    protected SubtotalCouponAdapter$CouponsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
