/*
 * Stateless helpers for screens. They cap the font scale in a wrapped context, tag transaction
 * line items with extra data, and build list dividers. They also check for repeat clicks, add
 * padding for the system bars and show an age-restriction label. They share no state, so each can
 * be called alone and in any order.
 */
package com.mimetec.ssc.presentation.util

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem

/**
 * Helpers in the companion object are called without creating an instance.
 */
class ViewUtil {
    companion object {

        fun setFontScale(fontScale: Float) {

        }


        fun resetFontScale() {
            // Passes -1f to setFontScale.
            setFontScale(-1f)
        }

        /**
         * Font scale is only ever lowered to the given cap, never raised. The passed configuration
         * is changed in place when capping applies.
         */
        fun createFontScaledContext(
            configuration: Configuration,
            context: Context,
            fontScale: Float
        ): BaseContextWrapper {
            var updatedContext: Context = context
            // With a cap of 1.3, a system scale of 1.5 becomes 1.3, while 1.0 stays 1.0 and the
            // original context is used.
            if (configuration.fontScale > fontScale) {
                configuration.fontScale = fontScale
                // createConfigurationContext returns a new context and leaves the given one as it
                // was.
                updatedContext = context.createConfigurationContext(configuration);
            }
            // Uses the constructor rather than wrap, so the saved language is not applied here.
            return BaseContextWrapper(updatedContext)
        }

        private fun extraDataKey(item: OfflineRetailTransactionLineItem): String {
            // The item id plus a fixed suffix: id "42" gives "42KEY_POSTFIX_EXTRA_DATA_ITEM_NAME",
            // one key per item id.
            return item.itemId + "KEY_POSTFIX_EXTRA_DATA_ITEM_NAME"
        }

        fun tagExtraData(item: OfflineRetailTransactionLineItem) {
            // Stores the item's current name under its id-based key.
            item.putExtraData(extraDataKey(item), item.itemName)
        }

        fun createDividerDecoration(context: Context): DividerItemDecoration {
            // VERTICAL draws dividers between the rows of a vertically scrolling list.
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If the drawable cannot be resolved, the default divider of the decoration is kept.
            ContextCompat.getDrawable(context, R.drawable.list_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            return dividerItemDecoration
        }

        // True while less than threshold milliseconds have passed since the given time.
        fun isClickedRecently(since: Long, threshold: Long = 1_000): Boolean {
            // since must also come from elapsedRealtime. With since 5_000 and now 5_600, the gap
            // is 600, which is under 1000, so the result is true.
            return SystemClock.elapsedRealtime() - since < threshold
        }

        /**
         * Pads the bottom by the platform's navigation bar height, read from the android package's
         * dimen resources.
         */
        fun applyNavigationBarPadding(context: Context?, view: View?) {
            // getIdentifier returns 0 when the platform has no such dimension, and the padding
            // then falls back to 0.
            val resourceId =
                context?.resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            // A null view leaves everything unchanged, while a null context still sets padding,
            // with height 0.
            if (view == null) return;
            val height =
                if (context != null && resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
            // setPadding replaces all four sides, so any left, top or right padding on the view is
            // reset to 0.
            view.setPadding(0, 0, 0, height)
        }

        /**
         * Works like applyNavigationBarPadding, but pads the top by the status bar height.
         */
        fun applyStatusBarPadding(context: Context?, view: View?) {
            val resourceId =
                context?.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
            // Null handling is the same as in applyNavigationBarPadding.
            if (view == null) return;
            val height =
                if (context != null && resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
            // Left, right and bottom padding are reset to 0 here as well.
            view.setPadding(0, height, 0, 0)
        }

        fun showAgeRestriction(
            restrictionText: TextView,
            localizedContext: Context,
            item: OfflineRetailTransactionLineItem
        ) {
            // A null verification flag counts as not required, and the label is hidden.
            if (item.saleReturnLineItem2.ageVerificationRequired == true && item.maxSalesRestrictionValue != null) {
                var text = localizedContext.getString(R.string.age_restriction_years)
                // String.format uses the default locale, which BaseContextWrapper.wrap sets to the
                // chosen language.
                text = String.format(text, item.maxSalesRestrictionValue)
                // The formatted resource string is rendered as HTML, so markup in it is applied
                // rather than shown.
                restrictionText.text = Html.fromHtml(text)
                restrictionText.visibility = View.VISIBLE
            } else {
                // GONE hides the label so that it takes no space in the layout.
                restrictionText.visibility = View.GONE
            }
        }
    }
}
