/*
 * View binding that checks a footer layout for five child views by id: an add button, two spacers,
 * a quantity text and a remove button. bind() looks each one up in a fixed order. It stops at the
 * first id that is absent and throws an error naming that id. Only after every lookup succeeds
 * does it build an instance whose getRoot() returns the root ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.coop.passabene.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Basket
 */
public final class BasketFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind() is the only way to obtain an instance, and only after all lookups have
     * passed.
     */
    private BasketFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton addButton, @NonNull ConstraintLayout rootLayout,
            @NonNull Space basketFooterLower, @NonNull Space basketFooterSpacer,
            @NonNull AppCompatTextView itemQuantity, @NonNull AppCompatImageButton removeButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasketFooterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below; only a full pass
        // reaches the return.
        missingId: {
            id = R.id.addButton;
            // findChildViewById searches the views under rootView, not rootView itself.
            AppCompatImageButton addButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            // The cast is unchecked: a root that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-view error.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.basket_footer_lower;
            Space basketFooterLower = (Space) ViewBindings.findChildViewById(rootView, id);
            if (basketFooterLower == null) {
                break missingId;
            }

            id = R.id.basket_footer_spacer;
            Space basketFooterSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
            if (basketFooterSpacer == null) {
                break missingId;
            }

            id = R.id.item_quantity;
            AppCompatTextView itemQuantity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemQuantity == null) {
                break missingId;
            }

            id = R.id.removeBtn;
            AppCompatImageButton removeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            // The same root object is passed both as the root view and as the rootLayout argument.
            return new BasketFooterBinding(rootLayout, addButton, rootLayout,
                    basketFooterLower, basketFooterSpacer, itemQuantity, removeButton);
        }
        // id still holds the last id tried, which is the missing one. getResourceName turns it
        // into "package:id/name" form, e.g. ending in ":id/item_quantity".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
