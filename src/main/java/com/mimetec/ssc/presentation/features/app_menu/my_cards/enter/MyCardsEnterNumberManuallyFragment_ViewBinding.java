/*
 * Wires the manual number entry fragment's views from a root view. Five fragment fields are looked
 * up and cast. Two of them, the back and confirm views, also get click listeners that call back
 * into the fragment. Those two root views are kept here so unbind can detach the listeners after
 * nulling the fragment's fields; a second unbind throws.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards.enter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

import com.google.android.material.textfield.TextInputEditText;

public final class MyCardsEnterNumberManuallyFragment_ViewBinding implements Unbinder {
    private MyCardsEnterNumberManuallyFragment target;

    /**
     * Kept apart from target.navBack because unbind clears the fragment field before it removes
     * this view's listener.
     */
    private View navBackView;

    private View buttonConfirmView;

    public MyCardsEnterNumberManuallyFragment_ViewBinding(MyCardsEnterNumberManuallyFragment target, View source) {
        this.target = target;

        View nav_back_view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onClickNavBack'");
        target.navBack = Utils.castView(nav_back_view, R.id.nav_back, "field 'navBack'", TextView.class);
        navBackView = nav_back_view;
        // ButterKnife's debouncing listener ignores further clicks until it re-arms on the main
        // thread, so a rapid double tap does not call onClickNavBack twice.
        nav_back_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickNavBack();
            }
        });

        View button_confirm_view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onConfirmButtonClicked'");
        // The same view found above is cast here; a view of another type makes binding fail at
        // once instead of on first use.
        target.buttonConfirm = Utils.castView(button_confirm_view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
        buttonConfirmView = button_confirm_view;
        button_confirm_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmButtonClicked();
            }
        });

        // The remaining three views have no listeners, so only their fragment fields need clearing
        // later.
        target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input_edit_text, "field 'inputEditText'", TextInputEditText.class);

        target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", TextView.class);

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCardsEnterNumberManuallyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind fails the check above rather than touching
        // fields twice.
        this.target = null;

        target.navBack = null;
        target.buttonConfirm = null;
        target.inputEditText = null;
        target.headline = null;
        target.message = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which it
        // captured through target.
        navBackView.setOnClickListener(null);
        navBackView = null;

        buttonConfirmView.setOnClickListener(null);
        buttonConfirmView = null;
    }
}
