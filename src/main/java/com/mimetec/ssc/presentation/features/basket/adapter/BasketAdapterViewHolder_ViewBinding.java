/*
 * Connects each @BindView field of a BasketAdapterViewHolder to the view with the matching id
 * under the row's root view, and nulls those fields again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name with the _ViewBinding suffix
 * and calls its constructor. The holder's listener, prefs, format and context fields are not
 * touched here.
 */
package com.mimetec.ssc.presentation.features.basket.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

import com.daimajia.swipe.SwipeLayout;

public class BasketAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private BasketAdapterViewHolder target;

  /**
   * Each lookup searches the source view's hierarchy by id. A missing view makes Utils throw, and
   * the quoted field text goes into that error message. The typed lookups cast the view to the
   * class given.
   */
  public BasketAdapterViewHolder_ViewBinding(BasketAdapterViewHolder target, View source) {
    this.target = target;

    target.itemQty = Utils.findRequiredViewAsType(source, R.id.item_qty, "field 'itemQty'", TextView.class);
    target.itemQtyX = Utils.findRequiredViewAsType(source, R.id.item_qty_x, "field 'itemQtyX'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    // These three fields are plain View in the holder, so the untyped lookup is used and no cast
    // happens.
    target.itemPriceBackground = Utils.findRequiredView(source, R.id.item_price_background, "field 'itemPriceBackground'");
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.restrictionText = Utils.findRequiredViewAsType(source, R.id.restriction_text, "field 'restrictionText'", TextView.class);
    target.incrementButton = Utils.findRequiredViewAsType(source, R.id.increment_button, "field 'incrementButton'", ImageButton.class);
    target.decrementButton = Utils.findRequiredViewAsType(source, R.id.decrement_button, "field 'decrementButton'", ImageButton.class);
    target.changeButton = Utils.findRequiredViewAsType(source, R.id.change_button, "field 'changeButton'", TextView.class);
    target.voidButton = Utils.findRequiredViewAsType(source, R.id.void_button, "field 'voidButton'", ImageButton.class);
    target.addEmptyCrate = Utils.findRequiredViewAsType(source, R.id.basket_add_empty_crate, "field 'addEmptyCrate'", ConstraintLayout.class);
    target.crateItemName = Utils.findRequiredViewAsType(source, R.id.crate_item_name, "field 'crateItemName'", TextView.class);
    target.crateItemPrice = Utils.findRequiredViewAsType(source, R.id.crate_item_price, "field 'crateItemPrice'", TextView.class);
    target.depositSeparator = Utils.findRequiredView(source, R.id.deposit_separator, "field 'depositSeparator'");
    target.itemFirstSeparator = Utils.findRequiredView(source, R.id.item_first_separator, "field 'itemFirstSeparator'");
    target.itemDeleteFirstSeparator = Utils.findRequiredView(source, R.id.item_void_first_separator, "field 'itemDeleteFirstSeparator'");
    target.coopOriginalPrice = Utils.findRequiredViewAsType(source, R.id.coop_original_price, "field 'coopOriginalPrice'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.basket_item_container, "field 'itemContainer'", ConstraintLayout.class);
    target.itemButtonsContainer = Utils.findRequiredViewAsType(source, R.id.item_buttons_container, "field 'itemButtonsContainer'", ConstraintLayout.class);
    target.itemSwipeLayout = Utils.findRequiredViewAsType(source, R.id.item_swipe_layout, "field 'itemSwipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    BasketAdapterViewHolder target = this.target;
    // Calling unbind a second time fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 21 fields releases the row's views; the holder must not touch them after this,
    // or it will hit null references.
    target.itemQty = null;
    target.itemQtyX = null;
    target.itemPrice = null;
    target.itemPriceBackground = null;
    target.itemName = null;
    target.restrictionText = null;
    target.incrementButton = null;
    target.decrementButton = null;
    target.changeButton = null;
    target.voidButton = null;
    target.addEmptyCrate = null;
    target.crateItemName = null;
    target.crateItemPrice = null;
    target.depositSeparator = null;
    target.itemFirstSeparator = null;
    target.itemDeleteFirstSeparator = null;
    target.coopOriginalPrice = null;
    target.itemImage = null;
    target.itemContainer = null;
    target.itemButtonsContainer = null;
    target.itemSwipeLayout = null;
  }
}
