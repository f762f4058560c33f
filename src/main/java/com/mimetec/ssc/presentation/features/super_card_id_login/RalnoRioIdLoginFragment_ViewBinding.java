/*
 * Binds RalnoRioIdLoginFragment to its inflated layout. The constructor fills casWebView and
 * progressBarLoading and attaches a click listener on app_nav_close_button that calls
 * OnClickCloseButton. It keeps that button in the view field so unbind can detach the listener.
 * unbind clears both fields and the target, and a second call throws IllegalStateException.
 */
package com.mimetec.ssc.presentation.features.super_card_id_login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class RalnoRioIdLoginFragment_ViewBinding implements Unbinder {
    private RalnoRioIdLoginFragment target;
    private View view;

    public RalnoRioIdLoginFragment_ViewBinding(final RalnoRioIdLoginFragment ralnoRioIdLoginFragment, View view) {
        this.target = ralnoRioIdLoginFragment;
        ralnoRioIdLoginFragment.casWebView = Utils.findRequiredViewAsType(view, R.id.cas_web_view, "field 'casWebView'", WebView.class);
        ralnoRioIdLoginFragment.progressBarLoading = Utils.findRequiredViewAsType(view, R.id.progressbarLoading, "field 'progressBarLoading'", SmartProgressView.class);
        // Fails when the layout lacks app_nav_close_button, as the two field lookups above do for
        // their own ids.
        View findRequiredView = Utils.findRequiredView(view, R.id.app_nav_close_button, "method 'OnClickCloseButton'");
        this.view = findRequiredView;
        // Debouncing drops further clicks until the main thread runs its next posted task, so a
        // double tap closes only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                ralnoRioIdLoginFragment.OnClickCloseButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RalnoRioIdLoginFragment ralnoRioIdLoginFragment = this.target;
        if (ralnoRioIdLoginFragment != null) {
            this.target = null;
            ralnoRioIdLoginFragment.casWebView = null;
            ralnoRioIdLoginFragment.progressBarLoading = null;
            this.view.setOnClickListener(null);
            this.view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
