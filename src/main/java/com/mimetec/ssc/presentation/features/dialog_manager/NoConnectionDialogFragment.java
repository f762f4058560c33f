/*
 * Shows a full-screen style message for a lost connection, adding up to four header and text
 * blocks, its own layout and colours, and slide animations. showIn2 adds the fragment into
 * main_container with custom animations, commits at once, prepares a slide_in_up animation and
 * marks it shown. dismissFromManager plays that animation on mainLayout, and the animation's end
 * listener dismisses the fragment and clears shown. dismissFromManager therefore depends on
 * slideInAnimation prepared by showIn2. bindViewState runs the inherited message binding, then
 * fills the four blocks and applies fixed colours.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import app.inject.InjectorHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.coop.passabene.R;

public class NoConnectionDialogFragment extends MessageDialogFragment {

    /**
     * Each header and text pair feeds one block; a block with both null is hidden.
     */
    String subInfo1Header;
    String subInfo1Text;
    String subInfo2Header;
    String subInfo2Text;
    String subInfo3Header;
    String subInfo3Text;
    String subInfo4Header;
    String subInfo4Text;

    @BindView(R.id.header_sub_info_1)
    TextView textViewHeaderSubInfo1;
    @BindView(R.id.text_sub_info_1)
    TextView textViewTextSubInfo1;
    @BindView(R.id.sub_info_1)
    LinearLayoutCompat subInfo1Layout;
    @BindView(R.id.header_sub_info_2)
    TextView textViewHeaderSubInfo2;
    @BindView(R.id.text_sub_info_2)
    TextView textViewTextSubInfo2;
    @BindView(R.id.sub_info_2)
    LinearLayoutCompat subInfo2Layout;
    @BindView(R.id.header_sub_info_3)
    TextView textViewHeaderSubInfo3;
    @BindView(R.id.text_sub_info_3)
    TextView textViewTextSubInfo3;
    @BindView(R.id.sub_info_3)
    LinearLayoutCompat subInfo3Layout;
    @BindView(R.id.header_sub_info_4)
    TextView textViewHeaderSubInfo4;
    @BindView(R.id.text_sub_info_4)
    TextView textViewTextSubInfo4;
    @BindView(R.id.sub_info_4)
    LinearLayoutCompat subInfo4Layout;
    @BindView(R.id.main_layout)
    View mainLayout;
    @BindView(R.id.coop_navigation_bar_layout)
    View coopNavigationBar;
    @BindView(R.id.dialog_button_area)
    View dialogButtonArea;

    /**
     * Built in showIn2; its end listener performs the real dismissal.
     */
    private Animation slideInAnimation;

    /**
     * Only null counts as missing here, so an empty string still shows its view. Example: header
     * "A" with text null shows the block and header and hides the text; both null hide the whole
     * block.
     */
    private void bindSubInfo(String headerText, TextView textViewHeader, String text, TextView textViewText, LinearLayoutCompat linearLayout) {
        if (headerText != null ||
                text != null) {
            setViewVisible(linearLayout, true);
            if (headerText != null) {
                textViewHeader.setText(headerText);
                setViewVisible(textViewHeader, true);
            } else {
                hideView(textViewHeader);
            }
            if (text != null) {
                textViewText.setText(text);
                setViewVisible(textViewText, true);
            } else {
                hideView(textViewText);
            }
        } else {
            hideView(linearLayout);
        }
    }

    @Override
    public void dismissFromManager() {
        // If the view was never created, nothing is animated and the fragment stays.
        if(mainLayout != null){
            mainLayout.setAnimation(slideInAnimation);
            // The animation is attached and started on the main layout; dismissal waits for
            // onAnimationEnd.
            mainLayout.startAnimation(slideInAnimation);
        }
    }

    @Override
    protected void bindViewState(View rootView) {
        // The common message parts are bound first, so the colour and button changes below
        // override them.
        super.bindViewState(rootView);

        bindSubInfo(subInfo1Header, textViewHeaderSubInfo1, subInfo1Text, textViewTextSubInfo1, subInfo1Layout);

        bindSubInfo(subInfo2Header, textViewHeaderSubInfo2, subInfo2Text, textViewTextSubInfo2, subInfo2Layout);

        bindSubInfo(subInfo3Header, textViewHeaderSubInfo3, subInfo3Text, textViewTextSubInfo3, subInfo3Layout);

        bindSubInfo(subInfo4Header, textViewHeaderSubInfo4, subInfo4Text, textViewTextSubInfo4, subInfo4Layout);

        // cancelBtn comes from the superclass; without cancel text it is hidden.
        if(cancelButtonText == null) {
            hideView(cancelBtn);
        }

        coopNavigationBar.setBackgroundColor(getResources().getColor(R.color.coop_no_connection_background));

        dialogButtonArea.setBackgroundColor(getResources().getColor(R.color.coop_white));

        okBtn.setBackground(getResources().getDrawable(R.drawable.button_outline_dark_blue));

        okBtn.setTextColor(getResources().getColor(R.color.coop_dark_blue));

        if(!hasImageResource()) {
            hideView(imageHolder);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        InjectorHolder.inject(this);

        // Always uses its own layout; layoutResId from the parent is not consulted.
        View rootView = inflater.inflate(R.layout.fragment_no_connection_dialog, container, false);

        this.unbinder = ButterKnife.bind(this, rootView);

        // Must run after ButterKnife.bind, because it reads the bound sub-info views.
        bindViewState(rootView);

        return rootView;
    }

    @Override
    public NoConnectionDialogFragment showIn2(FragmentActivity activity) {
        // Adds the fragment into the activity's main_container instead of calling showIn, so it
        // shows inside the activity layout.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // Sets the enter, exit, pop enter and pop exit animations, in that order.
        transaction.setCustomAnimations(R.anim.slide_out_up, R.anim.slide_in_up,R.anim.slide_out_up, R.anim.slide_in_up);
        transaction.add(R.id.main_container, this);
        // commitNow runs the transaction synchronously, so the view exists when this method
        // returns.
        transaction.commitNow();

        slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_up);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Allowing state loss lets the dismissal proceed even if the activity has already
                // saved its state.
                dismissAllowingStateLoss();
                shown = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Marks the dialog as shown for the inherited shown flag; onAnimationEnd resets it.
        shown = true;
        return this;
    }
}
