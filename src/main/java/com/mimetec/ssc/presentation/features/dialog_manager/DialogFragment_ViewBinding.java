/*
 * Connects a DialogFragment's fields to the views of an inflated layout and routes clicks to the
 * fragment's handler methods, then undoes both in unbind. Views the layout must contain are
 * fetched through Utils.findRequiredView or findRequiredViewAsType, which raise an error carrying
 * the given description when the id is missing. The close button and main layout are looked up
 * with findViewById and wired only when present. Each clickable view is also kept in a private
 * field so that unbind can detach its listener, and unbind may run only once.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ch.coop.passabene.R;

public class DialogFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is what marks the bindings as cleared.
     */
    private DialogFragment fragment;

    /**
     * These views are kept only so that unbind can remove their click listeners later.
     */
    private View navigationBackButtonView;
    private View forwardButtonView;
    private View cancelButtonView;
    private View okButtonView;
    private View closeButtonView;
    private View mainLayoutView;

    /**
     * Writes the fragment's package-level view fields directly, which is possible because both
     * classes share a package.
     */
    public DialogFragment_ViewBinding(DialogFragment fragment, View view) {
        this.fragment = fragment;

        fragment.dialogItemQty = Utils.findRequiredViewAsType(view, R.id.dialog_item_qty, "field 'dialogItemQty'",
                TextView.class);
        fragment.dialogItemName = Utils.findRequiredViewAsType(view, R.id.dialog_item_name, "field 'dialogItemName'",
                TextView.class);
        fragment.dialogItemPrice = Utils.findRequiredViewAsType(view, R.id.dialog_item_price, "field 'dialogItemPrice'",
                TextView.class);
        fragment.coopNavigationBar = Utils.findRequiredView(view, R.id.coop_navigation_bar_layout,
                "field 'coopNavigationBar'");
        // Fetched as a plain View first and then cast, so the same instance serves as the TextView
        // field and as the click target.
        View navigationBackBtnText = Utils.findRequiredView(view, R.id.navigation_back_button_text,
                "field 'navigationBackBtnText' and method 'onBackBtnTextClicked'");
        fragment.navigationBackBtnText = Utils.castView(navigationBackBtnText, R.id.navigation_back_button_text,
                "field 'navigationBackBtnText'", TextView.class);
        this.navigationBackButtonView = navigationBackBtnText;
        // The debouncing listener swallows rapid repeat taps before it calls the fragment's
        // handler.
        navigationBackBtnText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBackBtnTextClicked();
            }
        });
        View navigationForwardButtonContainer = Utils.findRequiredView(view, R.id.navigation_forward_button,
                "field 'navigationForwardButtonContainer' and method 'onForwardBtnClicked'");
        // The whole forward container is the click target, not its text view.
        fragment.navigationForwardButtonContainer = navigationForwardButtonContainer;
        this.forwardButtonView = navigationForwardButtonContainer;
        navigationForwardButtonContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onForwardBtnClicked();
            }
        });
        fragment.navigationForwardButtonStartImage = Utils.findRequiredView(view, R.id.navigation_forward_button_start_image,
                "field 'navigationForwardButtonStartImage'");
        fragment.navigationForwardButtonText = Utils.findRequiredViewAsType(view, R.id.navigation_forward_button_text,
                "field 'navigationForwardButtonText'", TextView.class);

        // A constraint Group, so the fragment's visibility calls on it apply to all the item-row
        // views at once.
        fragment.itemHolder = Utils.findRequiredViewAsType(view, R.id.item_group, "field 'itemHolder'", Group.class);

        View cancelBtn = Utils.findRequiredView(view, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelBtnClicked'");
        fragment.cancelBtn = Utils.castView(cancelBtn, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
        this.cancelButtonView = cancelBtn;
        cancelBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onCancelBtnClicked();
            }
        });
        View okBtn = Utils.findRequiredView(view, R.id.okBtn, "field 'okBtn' and method 'onOkBtnClicked'");
        fragment.okBtn = Utils.castView(okBtn, R.id.okBtn, "field 'okBtn'", Button.class);
        this.okButtonView = okBtn;
        okBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onOkBtnClicked();
            }
        });
        // Bound for visibility only; no click listener is attached here.
        fragment.burgerMenu = Utils.findRequiredView(view, R.id.burger_menu, "field 'burgerMenu'");

        // Looked up without a requirement, because layouts may lack a close button.
        View closeBtn = view.findViewById(R.id.closeBtn);
        fragment.closeButton = Utils.castView(closeBtn, R.id.closeBtn, "field 'closeButton'", ImageView.class);
        // Only a close button that is present gets a listener and is remembered for unbind.
        if (closeBtn != null) {
            this.closeButtonView = closeBtn;
            closeBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onCloseBtnClicked();
                }
            });
        }
        // The main layout gets no fragment field; it is wired only to route taps to
        // onMainLayoutClicked when the layout has it.
        View mainLayout = view.findViewById(R.id.mainLayout);
        if (mainLayout != null) {
            this.mainLayoutView = mainLayout;
            mainLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onMainLayoutClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        DialogFragment f = this.fragment;
        // A second unbind fails here because fragment was cleared on the first call.
        if (f == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so the guard above fires on any repeat call.
        this.fragment = null;
        // Dropping the view references keeps the fragment from holding views after its view is
        // destroyed.
        f.dialogItemQty = null;
        f.dialogItemName = null;
        f.dialogItemPrice = null;
        f.coopNavigationBar = null;
        f.navigationBackBtnText = null;
        f.navigationForwardButtonContainer = null;
        f.navigationForwardButtonStartImage = null;
        f.navigationForwardButtonText = null;
        f.itemHolder = null;
        f.cancelBtn = null;
        f.okBtn = null;
        f.burgerMenu = null;
        f.closeButton = null;

        // These four views are always bound in the constructor, so they need no null check.
        navigationBackButtonView.setOnClickListener(null);
        navigationBackButtonView = null;
        forwardButtonView.setOnClickListener(null);
        forwardButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;

        // The optional views are detached only if they were wired.
        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(null);
            closeButtonView = null;
        }
        if (mainLayoutView != null) {
            mainLayoutView.setOnClickListener(null);
            mainLayoutView = null;
        }
    }
}
