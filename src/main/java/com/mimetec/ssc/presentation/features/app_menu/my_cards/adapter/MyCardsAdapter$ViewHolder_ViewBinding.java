/*
 * Wires a my-cards row to MyCardsAdapter.ViewHolder. It finds each child view by id, checks its
 * type and stores it in the holder. Clicks on the action button, the barcode button area and the
 * whole row are routed to the holder's onActionButtonClick, onBarcodeButtonClick and onItemClick.
 * The three clickable views are kept so that unbind can remove their listeners and clear every
 * holder field, after which a second unbind throws.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

/** The row's views and clicks for {@link MyCardsAdapter.ViewHolder}, as ButterKnife.bind looks it up by name. */
public final class MyCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCardsAdapter.ViewHolder target;

  /**
   * The row's root view, kept so unbind can detach its click listener.
   */
  private View source;

  private View actionButtonView;

  private View barcodeButtonLayoutView;

  public MyCardsAdapter$ViewHolder_ViewBinding(final MyCardsAdapter.ViewHolder target, View source) {
    this.target = target;
    this.source = source;

    View view;
    target.imageViewCard = Utils.findRequiredViewAsType(source, R.id.image_view_card, "field 'imageViewCard'", ImageView.class);
    // The view is found once and then cast, so one lookup serves both the field and its click
    // listener; the description string names both in a missing-view error.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClick'");
    target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", ImageButton.class);
    actionButtonView = view;
    // ButterKnife's debounced click, so a rapid double tap runs onActionButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick();
      }
    });
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.extraInfoContainer = Utils.findRequiredViewAsType(source, R.id.extra_info_container, "field 'extraInfoContainer'", ConstraintLayout.class);
    target.cardExpirationMarker = Utils.findRequiredViewAsType(source, R.id.card_expiration_marker, "field 'cardExpirationMarker'", AppCompatImageView.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extraInfo'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barcode_button_layout, "field 'barcodeButtonLayout' and method 'onBarcodeButtonClick'");
    target.barcodeButtonLayout = Utils.castView(view, R.id.barcode_button_layout, "field 'barcodeButtonLayout'", LinearLayout.class);
    barcodeButtonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBarcodeButtonClick();
      }
    });
    target.barcodeButtonTitle = Utils.findRequiredViewAsType(source, R.id.barcode_button_title, "field 'barcodeButtonTitle'", TextView.class);
    // The divider is bound as a plain View, so there is no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // @OnClick without an id: the row's root view.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCardsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder keeps no views once unbound.
    target.imageViewCard = null;
    target.actionButton = null;
    target.cardName = null;
    target.extraInfoContainer = null;
    target.cardExpirationMarker = null;
    target.extraInfo = null;
    target.cardNumber = null;
    target.barcodeButtonLayout = null;
    target.barcodeButtonTitle = null;
    target.divider = null;

    // Listeners are removed before the views are dropped, so a later click cannot reach the
    // unbound holder.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    barcodeButtonLayoutView.setOnClickListener(null);
    barcodeButtonLayoutView = null;
    source.setOnClickListener(null);
    source = null;
  }
}
