/*
 * Binds a list of coupon strings to the rows of the subtotal's coupon list, one row per string in
 * list order. The list is kept by reference, so later changes to it show only after the owner
 * notifies the adapter.
 */
package com.mimetec.ssc.presentation.features.subtotal.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ch.coop.passabene.R;

/** The coupons scanned on the trip, one row each, in the subtotal's coupon list. */
public class SubtotalCouponAdapter extends RecyclerView.Adapter<SubtotalCouponAdapter$CouponsViewHolder> {

    private final List<String> coupons;

    public SubtotalCouponAdapter(List<String> coupons) {
        this.coupons = coupons;
    }

    @Override
    public SubtotalCouponAdapter$CouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without being attached, leaving RecyclerView to add
        // them.
        return new SubtotalCouponAdapter$CouponsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subtotal_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(SubtotalCouponAdapter$CouponsViewHolder holder, int position) {
        // The position indexes the same list getItemCount sizes, so an empty list gives no rows.
        holder.coupon.setText(coupons.get(position));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
