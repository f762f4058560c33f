/*
 * Wraps the basket header views for view binding. bind looks up seven required children under the
 * given root in a fixed order. It stops at the first missing one and throws with that view's
 * resource name; otherwise it builds an instance whose fields expose six of them. getRoot returns
 * the root passed to bind, cast to ConstraintLayout.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.coop.passabene.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BasketHeaderBinding implements ViewBinding {

    public final AppCompatTextView currencySymbol;
    public final AppCompatTextView basketPrice;
    public final AppCompatImageView valtevoIcon;
    public final AppCompatTextView itemCount;
    public final AppCompatTextView savedLabel;
    public final AppCompatTextView savedValue;

    private final ConstraintLayout rootView;

    /**
     * Arguments are matched to fields by position; the three trailing text views go to itemCount,
     * savedLabel and savedValue in that order.
     */
    private BasketHeaderBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, View view, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        this.rootView = constraintLayout;
        this.currencySymbol = appCompatTextView;
        this.basketPrice = appCompatTextView2;
        this.valtevoIcon = appCompatImageView;
        this.itemCount = appCompatTextView3;
        this.savedLabel = appCompatTextView4;
        this.savedValue = appCompatTextView5;
    }

    public static BasketHeaderBinding bind(View view) {
        // i is reassigned before each lookup so that, when any lookup returns null, the throw
        // reports that exact id; if basket_price is absent, the message names it and the later
        // lookups never run.
        int i = R.id.basket_currency_symbol;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.basket_header_upper_divider;
            // The divider must exist for bind to succeed, although no field exposes it.
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                i = R.id.basket_price;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    i = R.id.icon_open_valtevo_overview;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = R.id.no_of_items_in_basket;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView3 != null) {
                            i = R.id.saved_label;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView4 != null) {
                                i = R.id.saved_val;
                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView5 != null) {
                                    // The root is cast to ConstraintLayout here, so a root of
                                    // another type fails with ClassCastException rather than the
                                    // exception below.
                                    return new BasketHeaderBinding((ConstraintLayout) view, appCompatTextView, findChildViewById, appCompatTextView2, appCompatImageView, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
