/*
 * Makes one span of a text bold for display; a null text gives an empty result.
 */
package com.mimetec.ssc.presentation.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

object StoreTextFormatter {
    /** The text with the characters from start to end (clamped to its length) in bold. */
    @JvmStatic
    fun format(text: CharSequence?, start: Int, end: Int): CharSequence {
        val spannable = SpannableString(text ?: "")
        val to = end.coerceAtMost(spannable.length)
        // Only end is clamped. "Main" with 0..10 bolds all four letters, and a start at or past
        // the end bolds nothing.
        if (start < to) spannable.setSpan(StyleSpan(Typeface.BOLD), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
