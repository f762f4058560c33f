/*
 * Splits a multipack of up to 24 units into as many as three pages of cells, each page a list of
 * ViewMultipackType entries stored in pages and keyed by page number starting at 1. The
 * constructor builds every page once from multipackSize. After that, currentPage selects which
 * list getItemCount, getItemViewType and findCrateIndex read. View types pass through RecyclerView
 * as enum ordinals and are turned back into enum values in onCreateViewHolder. Each holder is
 * given this adapter as both PageNavigator and RegistrationDelegate, and registrations are passed
 * on to registrationDelegate.
 */
package app.multipack

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.multipack.delegate.PageNavigator
import registration.RegistrationDelegate
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor.MultipackRegistrationViewHolder
import com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor.MultipackRegistrationViewHolder.ImageMultipackSizeType
import com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor.MultipackRegistrationViewHolder.ViewMultipackType

/**
 * This class is special because it needs to create more pages and switch between them from the adapter.
 */
class MultipackPagerAdapter(localizedContext: Context,
                            private val multipackSize: Int,
                            private val registrationDelegate: RegistrationDelegate):
    RecyclerView.Adapter<BaseViewHolder>(), PageNavigator, RegistrationDelegate {

    private var context: Context
    /**
     * Upper bound for goToNextPage. It stays 1 when multipackSize is above 24; then no page is
     * built and the adapter shows no items.
     */
    private var maxPage = 1
    /**
     * Key into pages for every read; starts on the first page.
     */
    private var currentPage = 1
    private val pages: MutableMap<Int, MutableList<MultipackRegistrationViewHolder.ViewMultipackType>> = mutableMapOf()

    init {
        context = localizedContext
        
        buildPages()
    }

    /**
     * Returns the position of the Crate cell on the current page, or -1 when the page is missing
     * or holds no crate. As built, it is 9 on pages 1 and 2 and on an eight-slot page 3, and 5 on
     * a four-slot page 3.
     */
    private fun findCrateIndex(): Int {
        pages[currentPage]?.let {
            for (i in it.indices) {
                if (it[i] == ViewMultipackType.Crate) {
                    return i
                }
            }
            return -1

        }
        return -1
    }

    /**
     * Inverse of getItemViewType: the int is a ViewMultipackType ordinal, so a value outside the
     * enum throws.
     */
    private fun typeAt(i: Int) = ViewMultipackType.values().get(i)

    /**
     * Nine Bottle cells, then Crate, then Next or an empty None slot, giving 11 cells.
     */
    private fun buildFirstPage(hasNext: Boolean) {
        val list = mutableListOf<ViewMultipackType>()

        smallRange.forEach {
            list.add(ViewMultipackType.Bottle)
        }

        list.add(ViewMultipackType.Crate)

        list.add(if (hasNext)ViewMultipackType.Next else ViewMultipackType.None)

        pages[1] = list
    }

    private fun buildSecondPage(hasNext: Boolean) {
        val list = mutableListOf<ViewMultipackType>()

        mediumRange.forEach {
            // Slots are offset by 10. With multipackSize 15, it+10 < 15 holds for it 0..4, so five
            // Bottles are followed by three None.
            list.add(if (it + 10 < multipackSize) ViewMultipackType.Bottle else ViewMultipackType.None)
        }

        // Prev and Crate follow the eight slots, so the crate sits at index 9, as on page 1.
        list.add(ViewMultipackType.Prev)
        list.add(ViewMultipackType.Crate)

        list.add(if (hasNext) ViewMultipackType.Next else ViewMultipackType.None)

        pages[2] = list
    }


    private fun buildThirdPage() {
        val list = mutableListOf<ViewMultipackType>()

        // Above 22 units the page has eight slots; otherwise it has four, which moves the crate to
        // index 5.
        val range = if (multipackSize > 22) mediumRange else largeRange

        range.forEach {
            // Slots are offset by 18. With multipackSize 20, it+18 < 20 holds for it 0 and 1, so
            // there are two Bottles and two None.
            list.add(if (it + 18 < multipackSize) ViewMultipackType.Bottle else ViewMultipackType.None)
        }

        list.add(ViewMultipackType.Prev)
        list.add(ViewMultipackType.Crate)
        list.add(ViewMultipackType.None)

        pages[3] = list
    }

    /**
     * Sizes up to 10 get one page, up to 18 two pages, and up to 24 three pages; every page but
     * the last ends in Next. Larger sizes match no branch and leave pages empty.
     */
    private fun buildPages() {
        if (multipackSize <= 10) {
            maxPage = 1
            buildFirstPage(false)
        } else if (multipackSize <= 18) {
            maxPage = 2
            buildFirstPage(true)
            buildSecondPage(false)
        } else if (multipackSize <= 24) {
            maxPage = 3
            buildFirstPage(true)
            buildSecondPage(true)
            buildThirdPage()
        }

    }

    /**
     * Binds the holder to the given position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewType = typeAt(type)
        val layoutId = when (viewType) {
            ViewMultipackType.Crate -> R.layout.list_item_multipack_crate
            ViewMultipackType.Prev, ViewMultipackType.Next -> R.layout.list_item_multipack_prev_next
            else -> R.layout.list_item_multipack_image_size_normal
        }

        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
        // The crate index passed here is read from the page that is current when the holder is
        // created.
        return MultipackRegistrationViewHolder(binding, typeAt(type),
                ImageMultipackSizeType.NormalSize, findCrateIndex(), multipackSize, this)
    }

    fun getSpanSize(position: Int): Int {
        // The crate cell takes two spans and every other cell one. A page without a crate gives
        // -1, which no position equals.
        return if (position == findCrateIndex()) 2 else 1
    }

    override fun getItemCount(): Int {
        // 0 when the current page was never built.
        return pages[currentPage]?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A missing page falls back to None.
        val viewType = pages[currentPage]?.get(position) ?: ViewMultipackType.None
        return viewType.ordinal
    }

    override fun onRegistered(quantity: Int, addCrate: Boolean) {
        registrationDelegate.onRegistered(quantity, addCrate)
    }

    /**
     * Clamped at page 1, yet the whole list is refreshed even when the page did not change.
     */
    override fun goToPreviousPage() {
        if (currentPage > 1) {
            currentPage -= 1
        }
        notifyDataSetChanged()
    }

    override fun goToNextPage() {
        // Clamped at maxPage; the list is refreshed in either case.
        if (currentPage < maxPage) {
            currentPage += 1
        }

        notifyDataSetChanged()
    }

    companion object {
        /**
         * Inclusive ranges giving 9, 8 and 4 slots.
         */
        private val smallRange = IntRange(0, 8)
        private val mediumRange = IntRange(0, 7)
        private val largeRange = IntRange(0, 3)

    }
}
