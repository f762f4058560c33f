/*
 * Restyles the views of MessageDialogFragment for the no-connection screen after the parent binds
 * them. It sets a shared background color, an outlined OK button, a grey divider and a larger
 * bottom margin for the scroll area, and it hides buttons that have no label. Its options, linkify
 * among them, arrive from MessageDialogFragmentBuilder through the injector. showIn and showIn2
 * return this, typed as the subclass.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.build.AppBuildUtils;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.ViewUtil;

public class NoConnectionDialogFragment2 extends MessageDialogFragment {

    /** Links in the message are made clickable. */
    boolean linkify;

    @Override
    protected void bindViewState(View view) {
        // The parent binds first, so the settings below override whatever it applied.
        super.bindViewState(view);

        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.coop_no_connection_background));
        this.coopNavigationBar.setBackgroundColor(getResources().getColor(R.color.coop_no_connection_background));
        this.okBtn.setBackgroundColor(getResources().getColor(R.color.coop_no_connection_background));
        // This drawable replaces the background color set on the line above.
        this.okBtn.setBackground(getResources().getDrawable(R.drawable.button_outline_white));


        if (this.viewDivider != null) {
            this.viewDivider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.coop_dark_grey));
        }

        ScrollView scrollView = this.scrollView;
        // Only when the root is a ConstraintLayout are the scroll view's params cast and its
        // bottom margin set to the side-margin dimension.
        if (scrollView != null && (view instanceof ConstraintLayout)) {
            ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
            layout.setMargins(layout.leftMargin, layout.topMargin, layout.rightMargin,
                    requireContext().getResources().getDimensionPixelOffset(R.dimen.coop_error_message_dialog_text_margin_side));
            this.scrollView.setLayoutParams(layout);
        }

        // Navigation bar padding is applied only in non-debug builds.
        if (!AppBuildUtils.Companion.isDebug()) {
            ViewUtil.Companion.applyNavigationBarPadding(getContext(), this.coopNavigationBar);
        }

        // A null or empty label hides its button instead of showing it blank.
        if (TextUtils.isEmpty(this.cancelButtonText)) {
            this.cancelBtn.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(this.okButtonText)) {
            this.okBtn.setVisibility(View.GONE);
        }

        if (linkify) {
            // Links are added to messageHolder after the parent has set its text.
            android.text.util.Linkify.addLinks(this.messageHolder, android.text.util.Linkify.ALL);
        }
    }

    @Override
    public NoConnectionDialogFragment2 showIn(FragmentActivity activity) {
        // Overridden only to narrow the return type, so calls can be chained on this subclass.
        super.showIn(activity);
        return this;
    }

    @Override
    public NoConnectionDialogFragment2 showIn2(FragmentActivity manager) {
        // Also narrows the return type; the work is done by the parent.
        super.showIn2(manager);
        return this;
    }
}
