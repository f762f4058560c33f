/*
 * Wraps the views of a card list item for view binding. bind looks up twelve required children in
 * a fixed order and stops at the first missing one, throwing with its name. Otherwise it passes
 * every found view plus the root to a private constructor that keeps seven of them in public
 * fields. Each lookup searches the views below the passed root, so the ids must be on its
 * descendants. getRoot returns that root, which must be a ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.coop.passabene.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {


    public final AppCompatImageButton actionButton;
    public final LinearLayout barcodeButtonLayout;
    public final AppCompatTextView cardName;
    public final AppCompatTextView cardNumber;
    public final View divider;
    public final ConstraintLayout extraInfoContainer;
    public final AppCompatImageView cardImage;

    /**
     * Kept private and returned by getRoot; it is the same view that bind received.
     */
    private final ConstraintLayout rootView;

    /**
     * Arguments map to fields by position, not by type. The root arrives both first and as the
     * second ConstraintLayout, and extraInfoContainer takes the third ConstraintLayout. cardImage
     * takes the third image view and divider the second plain View.
     */
    private CardItemBinding(ConstraintLayout constraintLayout, AppCompatImageButton appCompatImageButton, AppCompatImageView appCompatImageView, LinearLayout linearLayout, AppCompatTextView appCompatTextView, View view, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout2, View view2, AppCompatTextView appCompatTextView4, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView3) {
        this.rootView = constraintLayout;
        this.actionButton = appCompatImageButton;
        this.barcodeButtonLayout = linearLayout;
        this.cardName = appCompatTextView2;
        this.cardNumber = appCompatTextView3;
        this.divider = view2;
        this.extraInfoContainer = constraintLayout3;
        this.cardImage = appCompatImageView3;
    }

    public static CardItemBinding bind(View view) {
        // i is reassigned before each lookup, so at the throw it still holds the id whose lookup
        // returned null. If card_number is missing, the message names card_number, and the lookups
        // after it, from divider onward, never run.
        int i = R.id.action_button;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, i);
        if (appCompatImageButton != null) {
            // The barcode image and title, the bottom barrier, the expiration marker and the
            // extra-info text must all exist for bind to succeed, though no field exposes them.
            i = R.id.barcode_button_image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.barcode_button_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.barcode_button_title;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = R.id.bottom_barrier;
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            i = R.id.card_expiration_marker;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView2 != null) {
                                i = R.id.card_name;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    i = R.id.card_number;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView3 != null) {
                                        // The root is cast only after eight lookups succeed; a
                                        // root that is not a ConstraintLayout fails here with
                                        // ClassCastException, not the NullPointerException below.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        i = R.id.divider;
                                        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById2 != null) {
                                            i = R.id.extra_info;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView4 != null) {
                                                i = R.id.extra_info_container;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintLayout2 != null) {
                                                    i = R.id.image_view_card;
                                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatImageView3 != null) {
                                                        return new CardItemBinding(constraintLayout, appCompatImageButton, appCompatImageView, linearLayout, appCompatTextView, findChildViewById, appCompatImageView2, appCompatTextView2, appCompatTextView3, constraintLayout, findChildViewById2, appCompatTextView4, constraintLayout2, appCompatImageView3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the failing id into its full package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
