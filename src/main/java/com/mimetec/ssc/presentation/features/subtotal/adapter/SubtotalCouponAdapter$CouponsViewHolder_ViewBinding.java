package com.mimetec.ssc.presentation.features.subtotal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

public class SubtotalCouponAdapter$CouponsViewHolder_ViewBinding implements Unbinder {
    /**
     * Looks up R.id.coupon as a required TextView, so a missing or differently typed view throws
     * before anything else.
     */
    public SubtotalCouponAdapter$CouponsViewHolder_ViewBinding(final SubtotalCouponAdapter$CouponsViewHolder couponsViewHolder, View view) {
        TextView coupon = Utils.findRequiredViewAsType(view, R.id.coupon, "field 'coupon'", TextView.class);
        // The holder has no field to receive the bound view.
        throw null;
    }

    /**
     * Always throws; this binding keeps no state to clear.
     */
    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
