/*
 * View binding for a layout with a greeting, a prompt text, a scan image, an arrow image, an image
 * container and a divider. bind() checks six child ids in a fixed order and casts the root between
 * lookups. It throws a NullPointerException naming the first id that is absent. A completed
 * binding exposes the greeting, prompt and scan image as public fields, and the root through
 * getRoot().
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.coop.passabene.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields are final and set once in the constructor, so they always refer to the
     * views found by bind().
     */
    @NonNull
    public final AppCompatTextView greetingTextview;

    @NonNull
    public final AppCompatTextView pressButtonToScanItems;

    @NonNull
    public final AppCompatImageView simulatorScan;

    /**
     * Private, so instances come only from bind() once every required view has been found.
     */
    private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
        @NonNull AppCompatTextView greetingTextview, @NonNull AppCompatImageView imageArrowsDown,
        @NonNull ConstraintLayout imagePassabene, @NonNull ConstraintLayout rootLayout,
        @NonNull AppCompatTextView pressButtonToScanItems,
        @NonNull AppCompatImageView simulatorScan) {
        this.rootView = rootView;
        this.greetingTextview = greetingTextview;
        this.pressButtonToScanItems = pressButtonToScanItems;
        this.simulatorScan = simulatorScan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // Leaving this labeled block by break means a lookup failed; falling through to the return
        // means all succeeded.
        missingId: {
            id = R.id.divider;
            // Looked up as a plain View, so any view class is accepted for the divider id.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.greeting_textview;
            AppCompatTextView greetingTextview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (greetingTextview == null) {
                break missingId;
            }

            id = R.id.image_arrows_down;
            AppCompatImageView imageArrowsDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrowsDown == null) {
                break missingId;
            }

            id = R.id.image_passabene;
            // The cast requires the view under image_passabene to be a ConstraintLayout, or
            // ClassCastException is thrown.
            ConstraintLayout imagePassabene = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (imagePassabene == null) {
                break missingId;
            }

            // Cast after the first four lookups, so a root of the wrong type is reported only once
            // they pass.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.press_button_to_scan_items;
            AppCompatTextView pressButtonToScanItems = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (pressButtonToScanItems == null) {
                break missingId;
            }

            id = R.id.simulator_scan;
            // This is the last lookup, so a missing scan image is detected only after all other
            // children were found.
            AppCompatImageView simulatorScan = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (simulatorScan == null) {
                break missingId;
            }

            // The root is cast again here and passed both as rootView and as the rootLayout
            // argument.
            return new HomeBinding((ConstraintLayout) rootView, divider, greetingTextview,
                    imageArrowsDown, imagePassabene, rootLayout, pressButtonToScanItems,
                    simulatorScan);
        }
        // id holds the last id tried, which is the missing one; getResourceName turns it into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
