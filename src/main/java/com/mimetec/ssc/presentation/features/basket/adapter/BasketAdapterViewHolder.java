/*
 * Renders one basket line item in a RecyclerView row and reports the row's taps to an
 * ItemActionListener by adapter position. The constructor binds the views and wires the increment,
 * decrement and change buttons. Each bind call then fills the row: quantity, name, age
 * restriction, current and "instead" prices, item image, the expanded action buttons and the
 * empty-crate block. An image comes from a cached file path when the item has one; otherwise Glide
 * downloads it, and its callbacks write the path and load flag back into the item and draw only
 * while listener.isPositionBound still holds for the bound position.
 */
package com.mimetec.ssc.presentation.features.basket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.coop.passabene.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.swipe.SwipeLayout;
import com.mimetec.selfscanningservice.pce.PceRetailPriceModifier;
import com.mimetec.ssc.domain.models.basket.ItemImageState;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.domain.models.basket.QuantityCheck;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.presentation.util.ViewUtil;
import com.mimetec.ssc.presentation.util.DecimalFormatterUtil;
import com.mimetec.ssc.presentation.util.AppLogger;
import app.config.registry.SecondaryConfigRegistry;
import app.retail.promotions.RetailPriceCalculator;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BasketAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    //region variables
    @BindView(R.id.item_qty)
    TextView itemQty;
    @BindView(R.id.item_qty_x)
    TextView itemQtyX;
    @BindView(R.id.item_price)
    TextView itemPrice;
    @BindView(R.id.item_price_background)
    View itemPriceBackground;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.restriction_text)
    TextView restrictionText;
    @BindView(R.id.increment_button)
    ImageButton incrementButton;
    @BindView(R.id.decrement_button)
    ImageButton decrementButton;
    @BindView(R.id.change_button)
    TextView changeButton;
    @BindView(R.id.void_button)
    ImageButton voidButton;
    @BindView(R.id.basket_add_empty_crate)
    ConstraintLayout addEmptyCrate;
    @BindView(R.id.crate_item_name)
    TextView crateItemName;
    @BindView(R.id.crate_item_price)
    TextView crateItemPrice;
    @BindView(R.id.deposit_separator)
    View depositSeparator;
    @BindView(R.id.item_first_separator)
    View itemFirstSeparator;
    @BindView(R.id.item_void_first_separator)
    View itemDeleteFirstSeparator;
    @BindView(R.id.coop_original_price)
    TextView coopOriginalPrice;
    @BindView(R.id.item_image)
    ImageView itemImage;
    @BindView(R.id.basket_item_container)
    ConstraintLayout itemContainer;
    @BindView(R.id.item_buttons_container)
    ConstraintLayout itemButtonsContainer;
    @BindView(R.id.item_swipe_layout)
    SwipeLayout itemSwipeLayout;
    //endregion

    private DecimalFormat priceFormat;
    private Context context;
    /**
     * Receives every tap, and is also asked by the image callbacks whether this holder still shows
     * the position it was bound with.
     */
    ItemActionListener listener;
    AppPrefsUtil prefsUtil;

    /**
     * DiskCacheStrategy.DATA makes Glide keep the downloaded file on disk, which the download
     * callback depends on to get a File path it can store on the item.
     */
    private RequestOptions imageOptions;

    /**
     * ButterKnife.bind must run before the listeners are set, because it is what assigns
     * incrementButton, decrementButton and changeButton. The void button and the row container get
     * their listeners in bind instead.
     */
    BasketAdapterViewHolder(View itemView, DecimalFormat priceFormat, AppPrefsUtil prefsUtil, ItemActionListener listener, Context context) {
        super(itemView);
        imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        ButterKnife.bind(this, itemView);
        this.priceFormat = priceFormat;
        this.listener = listener;
        incrementButton.setOnClickListener(this);
        decrementButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        this.context = context;
        this.prefsUtil = prefsUtil;
    }

    //region private
    private void updatePriceViews(OfflineRetailTransactionLineItem item) {
        // Stays null unless the item has price modifiers, and a null price makes the method hide
        // the "instead" price.
        Double price = null;
        if (item.getRetailPriceModifierList() != null && item.getRetailPriceModifierList().size() > 0) {
            // Only the last modifier in the list is read; earlier ones have no effect on the
            // display.
            PceRetailPriceModifier modifier = item.getRetailPriceModifierList().get(item.getRetailPriceModifierList().size() - 1);
            price = modifier.getAmount();
        }
        Double discount = item.getExtendedAmountAfterModification();
        // A modifier amount of 0 is treated like no modifier, so the row keeps the plain total
        // that bind has already written.
        if (price == null || price == 0) {
            itemPrice.setBackgroundResource(0);
            itemPriceBackground.setVisibility(View.GONE);
            coopOriginalPrice.setVisibility(View.GONE);
        } else {
            // Both prices include deposits. For example, with an extended amount of 5.00, deposits
            // of 0.50 and 4.00 after modification, the row shows 4.50 and "instead 5.50".
            BigDecimal PriceTotalQuantityBigDecimal = item.getSaleReturnLineItem2().getExtendedAmount();
            if (PriceTotalQuantityBigDecimal == null || discount == null) {
                coopOriginalPrice.setVisibility(View.GONE);
                itemPrice.setBackgroundResource(0);
                itemPriceBackground.setVisibility(View.GONE);
            } else {
                BigDecimal DepositTotalQuantityBigDecimal = item.getDepositsTotalQuantity();
                double PriceTotalQuantity = PriceTotalQuantityBigDecimal.add(DepositTotalQuantityBigDecimal).doubleValue();
                double discountPrice = DepositTotalQuantityBigDecimal.add(BigDecimal.valueOf(discount)).doubleValue();
                // The prefix comes from R.string.instead, and the formatted original total is
                // appended after a space.
                coopOriginalPrice.setText(String.format(context.getString(R.string.instead) + " %1$s", DecimalFormatterUtil.Companion.formatValue(priceFormat, PriceTotalQuantity)));
                coopOriginalPrice.setVisibility(View.VISIBLE);
                // This overwrites the total that bind wrote just before calling this method, so
                // the call order in bind matters.
                itemPrice.setText(DecimalFormatterUtil.Companion.formatValue(priceFormat, discountPrice));
                itemPriceBackground.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideCrateViews(OfflineRetailTransactionLineItem item) {
        crateItemName.setVisibility(View.GONE);
        crateItemPrice.setVisibility(View.GONE);
        depositSeparator.setVisibility(View.GONE);
    }

    /**
     * getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is changing, and
     * that value is passed on to the listener unchanged.
     */
    private void onContainerClick(View view) {
        listener.onItemClick(getAdapterPosition());
    }

    /**
     * Compares the current time against lastVoidClickTime, which starts at 0, so the first tap
     * always gets through.
     */
    private void onVoidButtonClick(View view) {

        // ignore repeated taps within one second
        if(!ViewUtil.Companion.isClickedRecently(lastVoidClickTime, 1000L)) {
            lastVoidClickTime = SystemClock.elapsedRealtime();
            listener.onVoidClick(getAdapterPosition());
        }
    }

    /**
     * Hands the runnable to the scheduler returned by SecondaryConfigRegistry.get() rather than
     * running it on the calling thread; the Glide callbacks use it for their view updates.
     */
    static void postToMainThread(BasketAdapterViewHolder holder, final Runnable runnable) {
        holder.runOnUiThread(runnable);
    }

    private void runOnUiThread(final Runnable runnable) {
        SecondaryConfigRegistry.get().scheduleDirect(runnable);
    }

    /**
     * good selects the preliminary-price colour; otherwise the normal text colour is used.
     */
    private void setPriceTextColor(TextView textView, boolean good) {
        textView.setTextColor(ContextCompat.getColor(
                context,
                good ? R.color.gk_preliminary_price : R.color.coop_text));
    }

    private void showCrateViews(OfflineRetailTransactionLineItem item) {
        crateItemName.setText(context.getString(R.string.multipack_crate_added));
        // The crate's preliminary price is put into the deposit_price_title format string as it
        // is, without passing through priceFormat.
        crateItemPrice.setText(String.format(context.getString(R.string.deposit_price_title), item.getCrateItem().getPreliminaryPrice()));
        crateItemName.setVisibility(View.VISIBLE);
        crateItemPrice.setVisibility(View.VISIBLE);
        depositSeparator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The void button is registered in bind with its own lambda, not with this listener, so
        // the void case is reached only if something else sets this holder as its listener.
        switch (view.getId()) {
            case R.id.increment_button:
                listener.onIncrementClick(getAdapterPosition());
                break;
            case R.id.decrement_button:
                listener.onDecrementClick(getAdapterPosition());
                break;
            case R.id.change_button:
                listener.onChangeClick(getAdapterPosition());
                break;
            case R.id.void_button:
                if(!ViewUtil.Companion.isClickedRecently(lastVoidClickTime, 1000L)) {
                    lastVoidClickTime = SystemClock.elapsedRealtime();
                    listener.onVoidClick(getAdapterPosition());
                }
                break;
        }
    }
    //endregion

    private long lastVoidClickTime = 0L;

    //region public
    public void bind(final OfflineRetailTransactionLineItem item, final int position, boolean isExpanded) {

        // setup each view
        String itemQuantity = String.valueOf(item.getSaleReturnLineItem2().getQuantity());
        itemQty.setText(itemQuantity);

        // Runs on every bind, so a recycled holder never keeps another item's text.
        SpannableString spanString = new SpannableString(item.getItemName());

        itemName.setText(spanString);

        ViewUtil.Companion.showAgeRestriction(restrictionText, context, item);
        // This is the default price. updatePriceViews may replace it with the discounted price.
        itemPrice.setText(DecimalFormatterUtil.Companion.formatValue(priceFormat, item.getCalculatedTotalAmountIncludingDepositsForViews().doubleValue()));
        updatePriceViews(item);
        // This must come after updatePriceViews. The visibility checks below read the state it
        // leaves, so the "instead" price is coloured only when it is actually shown.
        setPriceTextColor(itemPrice, !item.isRecalculated() && RetailPriceCalculator.Companion.isPreliminaryPrice(item));
        if(coopOriginalPrice != null && coopOriginalPrice.getVisibility() == View.VISIBLE) {
            setPriceTextColor(coopOriginalPrice, !item.isRecalculated());
        }
        if(coopOriginalPrice != null && coopOriginalPrice.getVisibility() == View.VISIBLE) {
            setPriceTextColor(coopOriginalPrice, !item.isRecalculated());
        }
        // When images are turned off in prefs the view is GONE and takes no space. The other empty
        // cases use INVISIBLE, which keeps the row layout aligned.
        if (!prefsUtil.isRequestItemImages()) {
            itemImage.setVisibility(View.GONE);
        } else {
            if (ItemImageState.NONE.equals(item.getItemImageState())) {
                itemImage.setVisibility(View.INVISIBLE);
            } else {
                if (ItemImageState.ERROR.equals(item.getItemImageState()) ||
                        ItemImageState.CONNECTION_ERROR.equals(item.getItemImageState())) {
                    itemImage.setVisibility(View.VISIBLE);
                    itemImage.setImageResource(R.drawable.item_image_error);
                } else {
                    if (!TextUtils.isEmpty(item.getItemImageURL())) {
                        itemImage.setVisibility(View.VISIBLE);
                        // A non-empty path means an earlier download already finished, so the file
                        // is decoded right away and Glide is skipped.
                        String imageFilePath = item.getItemImageFilePath();
                        Bitmap bitmap = null;
                        if (TextUtils.isEmpty(imageFilePath)) {
                            // submit() starts an asynchronous download. Meanwhile
                            // setImageBitmap(null) below clears any image left from the item this
                            // holder showed before.
                            Glide.with(context)
                                    .downloadOnly()
                                    .apply(imageOptions)
                                    .load(item.getItemImageURL())
                                    .listener(new RequestListener<File>() {

                                        private void showErrorImage() {
                                            itemImage.setImageResource(R.drawable.item_image_error);
                                        }

                                        private void showBitmap(Bitmap bitmap) {
                                            itemImage.setImageBitmap(bitmap);
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            AppLogger.debug("BasketAdapterViewHolder.Glide.RequestListener.onLoadFailed: error = " + e);
                                            // Shows the error image only when the row still shows
                                            // this position and no earlier result was recorded for
                                            // the item; a second failure after one success or
                                            // failure changes nothing on screen.
                                            if (listener.isPositionBound(position) && item.getItemImageLoaded() == null) {
                                                postToMainThread(BasketAdapterViewHolder.this, () -> showErrorImage());
                                            }
                                            item.setItemImageLoaded(false);
                                            // Returning false leaves Glide free to finish the
                                            // request with its own target as usual.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            String imagePath = resource.getAbsolutePath();
                                            // Stores the path so that later binds of this item
                                            // take the decode-from-file branch.
                                            item.setItemImageLoaded(true);
                                            item.setItemImageFilePath(imagePath);

                                            // decodeFile returns null if the file cannot be
                                            // decoded, and that null then clears the image.
                                            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                                            // Without this check, a holder that has been recycled
                                            // for another row would show this item's picture.
                                            if (listener.isPositionBound(position)) {
                                                postToMainThread(BasketAdapterViewHolder.this, () -> showBitmap(bitmap));
                                            }
                                            return false;
                                        }
                                    })
                                    .submit();
                        } else {
                            bitmap = BitmapFactory.decodeFile(imageFilePath);
                        }
                        itemImage.setImageBitmap(bitmap);
                    } else {
                        itemImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        if (isExpanded) {
            itemButtonsContainer.setVisibility(View.VISIBLE);
            // -1 is 0xFFFFFFFF, opaque white. The collapsed branch leaves the background
            // unchanged.
            this.itemView.setBackgroundColor(-1);
            itemFirstSeparator.setVisibility(View.VISIBLE);
            itemDeleteFirstSeparator.setVisibility(View.VISIBLE);
            // Plus and minus are shown only for incAndDec items without either custom01 flag.
            // Items with a custom01 flag get only the change button, and any other item gets a
            // decrement button.
            if (QuantityCheck.incAndDec == item.getQuantityCheck() && !item.hasCustom01Only() && !item.hasCustom01And02()) {
                incrementButton.setVisibility(View.VISIBLE);
                decrementButton.setVisibility(View.VISIBLE);
                changeButton.setVisibility(View.GONE);

            } else if (item.hasCustom01Only() || item.hasCustom01And02()) {
                incrementButton.setVisibility(View.GONE);
                decrementButton.setVisibility(View.GONE);
                changeButton.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE rather than GONE keeps the decrement button in the same place as in
                // the plus-and-minus layout.
                incrementButton.setVisibility(View.INVISIBLE);
                decrementButton.setVisibility(View.VISIBLE);
                changeButton.setVisibility(View.GONE);
            }

        } else {
            itemButtonsContainer.setVisibility(View.GONE);
            itemFirstSeparator.setVisibility(View.GONE);
            itemDeleteFirstSeparator.setVisibility(View.GONE);
        }

        changeButton.setText(context.getString(R.string.item_detail_change_quantity_text));

        // The crate block needs both conditions; an empty crate on an item without the custom01
        // and 02 pair stays hidden.
        if (item.hasCustom01And02() && item.isEmptyCrateAdded()) {
            addEmptyCrate.setVisibility(View.VISIBLE);
            showCrateViews(item);
        } else {
            addEmptyCrate.setVisibility(View.GONE);
            hideCrateViews(item);
        }

        // Assigned on every bind; each call replaces the listener set by the previous one.
        itemContainer.setOnClickListener(view -> onContainerClick(view));

        voidButton.setOnClickListener(view -> onVoidButtonClick(view));

    }
    //endregion
    public interface ItemActionListener {
        void onItemClick(int position);

        void onChangeClick(int position);

        /**
         * The image callbacks pass the position captured at bind time, so this must answer for
         * that position and not for the holder's current one.
         */
        boolean isPositionBound(int position);

        void onIncrementClick(int position);

        void onDecrementClick(int position);

        void onVoidClick(int position);

    }
}
