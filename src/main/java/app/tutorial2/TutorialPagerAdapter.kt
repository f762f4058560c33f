/*
 * Supplies the tutorial pager with one fragment per page. The constructor fills pages with a
 * localized header, description, optional sub-description and illustration for each step. getItem
 * turns the page at a position into a fragment through TutorialFragmentBuilder and attaches the
 * listener to it. withPayment adds the means-of-payment page, giving seven pages instead of six,
 * and supplies the pay page's sub-text.
 */
package app.tutorial2

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import ch.coop.passabene.R

import app.tutorial.TutorialFragmentBuilder

internal class TutorialPagerAdapter(fm: FragmentManager, withPayment: Boolean, localizedContext: Context, listener: WatchTutorialInteractionListener) : FragmentStatePagerAdapter(fm, 1) {

    private val listener = listener

    private class TutorialPage(val header: String, val description: String, val subDescription: String, @DrawableRes val imageRes: Int)

    /**
     * Insertion order is page order; getCount and getItem index straight into this list.
     */
    private val pages: MutableList<TutorialPage> = java.util.ArrayList()

    /**
     * The scan page's text is split at its first blank line, with the part before as description
     * and the part after as sub-description; with no blank line, both get the whole text.
     */
    init {

        // Login
        pages.add(TutorialPage(localizedContext.getString(R.string.tutorial_login_header),
                localizedContext.getString(R.string.tutorial_login_text),
                "",
                R.drawable.ic_illustration_tutorial_step_1))

        // Select store
        pages.add(TutorialPage(localizedContext.getString(R.string.tutorial_select_store_header),
                localizedContext.getString(R.string.tutorial_select_store_text),
                "",
                R.drawable.ic_illustration_tutorial_step_2))

        // Scan item
        pages.add(TutorialPage(localizedContext.getString(R.string.tutorial_scan_item_header),
                localizedContext.getString(R.string.tutorial_scan_item_text).substringBefore("\n\n"),
                localizedContext.getString(R.string.tutorial_scan_item_text).substringAfter("\n\n"),
                R.drawable.ic_illustration_tutorial_step_3))

        // Pay for purchases
        val paySubText = if (withPayment) {
            // Only the part after the first blank line is used; a string without one is used
            // whole.
            localizedContext.getString(R.string.tutorial_pay_for_purchases_text_sub).substringAfter("\n\n")
        } else {
            ""
        }
        pages.add(TutorialPage(localizedContext.getString(R.string.tutorial_pay_for_purchases_header),
                localizedContext.getString(R.string.tutorial_pay_for_purchases_text),
                paySubText,
                R.drawable.ic_illustration_tutorial_step_4))

        // Means of payment
        if (withPayment) {
            // Inserted fifth, so with payment on every later page moves one position back.
            pages.add(TutorialPage(localizedContext.getString(R.string.tutorial_means_of_payment_header),
                    localizedContext.getString(R.string.tutorial_means_of_payment_text),
                    "",
                    R.drawable.ic_illustration_tutorial_step_5))
        }

        // Receipts and passports
        pages.add(TutorialPage(localizedContext.getString(R.string.tutorial_receipts_and_passports_header),
                localizedContext.getString(R.string.tutorial_receipts_and_passports_text),
                "",
                R.drawable.ic_illustration_tutorial_step_6))

        // Random samples
        pages.add(TutorialPage(localizedContext.getString(R.string.tutorial_random_samples_header),
                localizedContext.getString(R.string.tutorial_random_samples_text),
                "",
                R.drawable.ic_illustration_tutorial_step_7))
    }

    override fun getCount(): Int = this.pages.size

    override fun getItem(position: Int): Fragment {
       // position must be below getCount, or the list lookup throws.
       val frag = TutorialFragmentBuilder(this.pages[position].description, this.pages[position].imageRes, this.pages[position].subDescription, this.pages[position].header).build()
        // The listener is set on each new fragment, because the pager can rebuild fragments
        // through getItem.
        frag?.setWatchTutorialInteractionListener(listener)
        return frag
    }
}
