/*
 * Shows a message dialog whose parts are optional: a progress animation or an image, a headline, a
 * message with an optional second part, an info message, an info button, a divider and an item
 * area. Callers set the plain fields before the view exists. onCreateView injects dependencies,
 * inflates layoutResId or the default layout, binds views with ButterKnife and then calls
 * bindViewState, which turns each field into text and visibility. Views marked @Nullable may be
 * absent from a given layout, so bindViewState checks them for null first. Title, infoMessage,
 * imageResId, confirmListener and the dialog item views come from the DialogFragment superclass.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import app.inject.InjectorHolder;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class MessageDialogFragment extends DialogFragment {
    // ImageResource or Progress-Animation is bound in bindViewState-method

    String infoMessageText;
    /**
     * Shown in headlineImage only when both the bitmap and that view exist.
     */
    Bitmap headlineBitmap;
    String messageTextPart2;
    /**
     * When null, the default message dialog layout is inflated.
     */
    Integer layoutResId;
    String infoButtonText;
    /**
     * A Boolean rather than boolean; null is handled like false and hides the divider.
     */
    Boolean dividerVisible;


    /**
     * When set, the progress animation replaces the image.
     */
    SmartProgressView.ProgressViewType progressState;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //used for optional InfoButton
    @BindView(R.id.info_button)
    @Nullable
    TextView infoButtonHolder;
    @BindView(R.id.info_message)
    @Nullable
    TextView infoMessageHolder;

    @BindView(R.id.smartProgressView)
    @Nullable
    SmartProgressView smartProgressView;

    @BindView(R.id.divider)
    View viewDivider;

    @BindView(R.id.image)
    ImageView imageHolder;
    @BindView(R.id.headlineImage)
    ImageView headlineImage;
    @BindView(R.id.headline)
    TextView headlineHolder;
    @BindView(R.id.message)
    TextView messageHolder;
    //used if dialog is dividable in first an second message text part
    @BindView(R.id.message_part_2)
    @Nullable
    TextView messageHolderPart2;

    @BindView(R.id.dialog_item_area)
    View dialogItemArea;


    /**
     * The parameter is the bitmap, the field headlineImage is the ImageView; this only ever makes
     * the view visible and never hides it.
     */
    private void setHeadlineImage(Bitmap headLineImage) {
        if(headlineImage!=null) {
            headlineImage.setVisibility(View.VISIBLE);
            headlineImage.setImageBitmap(headLineImage);
        }
    }

    @Override
    @SuppressLint("ResourceType")
    protected void bindViewState(View rootView) {
        super.bindViewState(rootView);

        // Progress and image are exclusive: with a progressState the image is hidden, otherwise
        // the progress view is hidden and the image shows only if hasImageResource.
        if(progressState!=null){
            hideView(imageHolder);
            if(smartProgressView!=null) {
                // Applies the chosen progress type to the view before it is shown.
                SmartProgressView.ProgressViewType.NormalProgressType.Companion.applyToView(progressState, smartProgressView);
                smartProgressView.show();
            }

        } else{
            if(smartProgressView!=null) {
                smartProgressView.hide();
            }
            if (hasImageResource()) {
                imageHolder.setImageDrawable(getResources().getDrawable(imageResId));
                setViewVisible(imageHolder, true);
            } else {
                hideView(imageHolder);
            }

        }

        // increase headlineHolder`s padding top, if progressbar and image is gone
        if(smartProgressView!=null && smartProgressView.getVisibility()==View.GONE && imageHolder.getVisibility()==View.GONE){
            headlineHolder.setPadding(0,getResources().getDimensionPixelOffset(R.dimen.d6u),0,0);
        }


        if(infoMessageHolder != null){

            // TextUtils.isEmpty treats null and "" alike, so either hides the info message.
            if(TextUtils.isEmpty(infoMessageText)){
                hideView(infoMessageHolder);
            } else{
                infoMessageHolder.setText(infoMessageText);
                setViewVisible(infoMessageHolder,true);
            }
        }

        if(infoButtonHolder != null){
            // visibilty check
            if(TextUtils.isEmpty(infoButtonText)){
                hideView(infoButtonHolder);
            } else{
                infoButtonHolder.setText(infoButtonText);
                setViewVisible(infoButtonHolder,true);
            }
        }



        if(viewDivider!=null) {
            // Both null and false give GONE.
            if(dividerVisible!=null && dividerVisible) {
                viewDivider.setVisibility(View.VISIBLE);
            } else{
                viewDivider.setVisibility(View.GONE);
            }
        }



        // The headline shows the inherited infoMessage, not the title.
        if(TextUtils.isEmpty(infoMessage)) {
            hideView(headlineHolder);
        } else{
            headlineHolder.setText(infoMessage);
            setViewVisible(headlineHolder,true);
        }

        // Title is checked only for null, so an empty title leaves the message view visible with
        // no text.
        if(title != null) {
            messageHolder.setText(title);
            setViewVisible(messageHolder,true);
        } else{
            setViewVisible(messageHolder,false);
        }
        if(messageHolderPart2 != null) {
            if(TextUtils.isEmpty(messageTextPart2)){
                hideView(messageHolderPart2);
            } else{
                messageHolderPart2.setText(messageTextPart2);
                setViewVisible(messageHolderPart2,true);
            }
        }

        if(headlineImage!=null && headlineBitmap!=null) {
            setHeadlineImage(headlineBitmap);
        }
        if(dialogItemArea!=null){
            // The item area becomes INVISIBLE, keeping its space, only when quantity, name and
            // price are all empty; the three inherited item views must be bound whenever this area
            // exists.
            if(TextUtils.isEmpty(dialogItemQty.getText())
                    && TextUtils.isEmpty(dialogItemName.getText())
                    && TextUtils.isEmpty(dialogItemPrice.getText())){
                dialogItemArea.setVisibility(View.INVISIBLE);
            }else{
                dialogItemArea.setVisibility(View.VISIBLE);
            }
        }

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Dependencies are injected before any view is created or bound.
        InjectorHolder.inject(this);

        View rootView = inflater.inflate(layoutResId!=null?layoutResId:R.layout.fragment_message_dialog, container, false);

        // The unbinder is stored for later release; bindViewState must follow this call because it
        // reads the bound fields.
        this.unbinder = ButterKnife.bind(this, rootView);
        bindViewState(rootView);
        return rootView;
    }

    /**
     * Returns this typed for chaining; subclasses override it with their own return type.
     */
    public MessageDialogFragment showIn2(FragmentActivity activity) {
        super.showIn(activity);
        return this;
    }

    /**
     * Carries no ids; the binding class wires info_button to this only when the layout has it.
     * Without a confirmListener the click does nothing.
     */
    @Optional
    @OnClick()
    public void onInfoButtonClicked() {
        if(confirmListener != null) {
            confirmListener.onConfirm();
        }
    }




}
