/*
 * View binding for a row layout made of a feedback text view, a name, a price inside a container,
 * and a separator. bind() checks five child ids in a fixed order and throws on the first one that
 * is absent. Only after all five are found does it cast the root and build the binding. The
 * instance exposes the feedback view, name and price as public fields, and the root through
 * getRoot().
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CrateItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom feedback view. bind() casts to this type, so a different view class
     * under crate_item_change fails with ClassCastException.
     */
    @NonNull
    public final AcousticAndVibrationFeedbackTextView crateItemChange;

    @NonNull
    public final AppCompatTextView crateItemName;

    @NonNull
    public final AppCompatTextView crateItemPrice;

    /**
     * Private, so instances come only from bind() after every lookup has succeeded.
     */
    private CrateItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AcousticAndVibrationFeedbackTextView crateItemChange,
            @NonNull AppCompatTextView crateItemName, @NonNull AppCompatTextView crateItemPrice,
            @NonNull ConstraintLayout crateItemPriceContainer, @NonNull View depositSeparator,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.crateItemChange = crateItemChange;
        this.crateItemName = crateItemName;
        this.crateItemPrice = crateItemPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrateItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // A failed lookup breaks to the throw after this block; the return inside runs only when
        // every view was found.
        missingId: {
            id = R.id.crate_item_change;
            AcousticAndVibrationFeedbackTextView crateItemChange =
                    (AcousticAndVibrationFeedbackTextView) ViewBindings.findChildViewById(rootView, id);
            if (crateItemChange == null) {
                break missingId;
            }

            id = R.id.crate_item_name;
            AppCompatTextView crateItemName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (crateItemName == null) {
                break missingId;
            }

            id = R.id.crate_item_price;
            AppCompatTextView crateItemPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (crateItemPrice == null) {
                break missingId;
            }

            id = R.id.crate_item_price_container;
            ConstraintLayout crateItemPriceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (crateItemPriceContainer == null) {
                break missingId;
            }

            id = R.id.deposit_separator;
            // Kept as a plain View, so any view type is accepted under deposit_separator.
            View depositSeparator = ViewBindings.findChildViewById(rootView, id);
            if (depositSeparator == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a missing child is reported before
            // a wrong root type is.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The same root is cast again here and passed both as the root view and as rootLayout.
            return new CrateItemBinding((ConstraintLayout) rootView, crateItemChange, crateItemName,
                    crateItemPrice, crateItemPriceContainer, depositSeparator, rootLayout);
        }
        // id holds the id that failed. getResourceName gives its full resource name for the
        // message, e.g. one ending in ":id/crate_item_price".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
