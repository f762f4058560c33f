/*
 * Connects SubtotalCouponAdapter$CouponsViewHolder to its item layout. The constructor looks up
 * R.id.coupon in the item view and stores it in the holder's coupon field, and unbind clears that
 * field and the target.
 */
package com.mimetec.ssc.presentation.features.subtotal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

public class SubtotalCouponAdapter$CouponsViewHolder_ViewBinding implements Unbinder {
    private SubtotalCouponAdapter$CouponsViewHolder target;

    public SubtotalCouponAdapter$CouponsViewHolder_ViewBinding(final SubtotalCouponAdapter$CouponsViewHolder couponsViewHolder, View view) {
        this.target = couponsViewHolder;
        // findRequiredViewAsType fails if the item layout has no TextView with this id.
        couponsViewHolder.coupon = Utils.findRequiredViewAsType(view, R.id.coupon, "field 'coupon'", TextView.class);
    }

    /**
     * Clears the holder's view once; a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.coupon = null;
        target = null;
    }
}
