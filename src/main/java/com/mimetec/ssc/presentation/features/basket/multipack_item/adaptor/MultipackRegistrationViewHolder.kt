/*
 * Binds one cell of a multipack registration grid and turns taps on it into registration or paging
 * calls. The binding can be any of four generated binding classes, so private getters return the
 * matching view or null, and every update goes through them with safe calls. bind derives a count
 * from the position, shifted by a page offset kept in the companion object and shared by all
 * holders. It then loads an illustration by resource name, sets the count label and overlays,
 * applies the selection highlight and, for None, hides the views. onClick reads back the label
 * text that bind wrote, so a cell must be bound before its tap registers the right amount.
 */
package com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ch.coop.passabene.R
import app.binding2.IconRowBinding
import app.binding2.ItemBaseBinding
import app.binding2.MultipackBaseBinding
import app.binding2.MultipackItemBinding
import androidx.viewbinding.ViewBinding
import app.base.fragment.BaseViewHolder
import app.multipack.delegate.PageNavigator
import registration.RegistrationDelegate
import java.util.Locale

/**
 * selectedIndex is compared against page-local positions, and crateCount drives both the Crate
 * label and the Eggs overlay rule.
 */
class MultipackRegistrationViewHolder(
    private val binding: ViewBinding,
    private val viewMultipackType: ViewMultipackType,
    private val imageMultipackSizeType: ImageMultipackSizeType,
    private val selectedIndex: Int,
    private val crateCount: Int,
    private val delegate: RegistrationDelegate
) : BaseViewHolder(binding.root), View.OnClickListener {


    /**
     * Only acts on a match, showing the primary image and painting the selected colour; for any
     * other position it changes nothing.
     */
    private fun highlightIfSelected(position: Int) {
        if (selectedIndex == position) {
            getPrimaryImageView()?.visibility = View.VISIBLE
            getContainerLayout()?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.coop_multipack_item_selected)
            )
        }
    }

    private val context: Context = binding.root.context


    /**
     * Each getter below returns the view from whichever binding class has it and null otherwise,
     * so callers quietly skip views a layout lacks; IconRowBinding supplies iconOne, iconTwo and
     * iconThree as the illustration and overlay views.
     */
    private fun getBaseImageView(): AppCompatImageView? {
        if (binding is MultipackItemBinding) return binding.baseImageView
        return null
    }

    private fun getSecondaryImageView(): AppCompatImageView? {

        if (binding is MultipackItemBinding) return binding.secondaryImageView
        if (binding is MultipackBaseBinding) return binding.secondaryImageView
        return null
    }

    private fun getPrimaryImageView(): AppCompatImageView? {
        if (binding is ItemBaseBinding) return binding.primaryImageView
        if (binding is MultipackItemBinding) return binding.primaryImageView
        if (binding is MultipackBaseBinding) return binding.primaryImageView
        return null
    }

    private fun getContainerLayout(): ConstraintLayout? {
        if (binding is ItemBaseBinding) return binding.containerLayout
        if (binding is MultipackItemBinding) return binding.containerLayout
        if (binding is MultipackBaseBinding) return binding.containerLayout
        if (binding is IconRowBinding) return binding.containerLayout
        return null
    }

    /**
     * Builds a name for Resources.getIdentifier, using the enum's lowercase toString: for Eggs,
     * position 0 gives drawable/ic_illustration_multipack_eggs_1 and position 5 gives
     * drawable/ic_illustration_multipack_eggs_n, while Crate gives
     * drawable/ic_illustration_multipack_crate.
     */
    private fun getIllustrationName(position: Int): String {
        return when (viewMultipackType) {
            ViewMultipackType.Cups,
            ViewMultipackType.Eggs,
            ViewMultipackType.Bottle -> {

                if ((position <= tinyCountRange.endInclusive && position >= tinyCountRange.start)) {
                    String.format("drawable/ic_illustration_multipack_%s_%s", viewMultipackType, position + 1)
                } else {
                    String.format("drawable/ic_illustration_multipack_%s_%s", viewMultipackType, "n")
                }
            }
            else -> String.format("drawable/ic_illustration_multipack_%s", viewMultipackType)
        }
    }

    private fun getIllustrationView(): AppCompatImageView? {
        if (binding is ItemBaseBinding) return binding.illustrationView
        if (binding is MultipackItemBinding) return binding.illustrationView
        if (binding is MultipackBaseBinding) return binding.illustrationView
        if (binding is IconRowBinding) return binding.iconOne
        return null
    }

    private fun getCountLabel(): AppCompatTextView? {
        if (binding is ItemBaseBinding) return binding.countLabel
        if (binding is MultipackItemBinding) return binding.countLabel
        if (binding is MultipackBaseBinding) return binding.countLabel
        return null
    }

    private fun getFirstOverlayImageView(): AppCompatImageView? {
        if (binding is MultipackItemBinding) return binding.firstOverlayImageView
        if (binding is MultipackBaseBinding) return binding.firstOverlayImageView
        if (binding is IconRowBinding) return binding.iconTwo
        return null
    }

    private fun getSecondOverlayImageView(): AppCompatImageView? {

        if (binding is MultipackItemBinding) return binding.secondOverlayImageView
        if (binding is MultipackBaseBinding) return binding.secondOverlayImageView
        if (binding is IconRowBinding) return binding.iconThree
        return null
    }

    /**
     * Runs last in bind, so for None it overrides whatever visibility the earlier steps set.
     */
    private fun hideUnusedViews() {

        if (ViewMultipackType.None == viewMultipackType) {
            getIllustrationView()?.visibility = View.INVISIBLE
            getBaseImageView()?.visibility = View.INVISIBLE
            getSecondaryImageView()?.visibility = View.INVISIBLE
            getCountLabel()?.visibility = View.INVISIBLE
        }
    }

    /**
     * BigSize only writes the text. For Cups, Eggs and Bottle the label shows position+1 and
     * visibility follows the range: 0..3 hides base, secondary and label; 4..8 shows base and
     * label; anything else shows secondary and label. For example, position 9 gives "10x" with the
     * secondary image. Crate shows crateCount whatever the position, and other types are left
     * untouched.
     */
    private fun updateCountLabel(position: Int) {
        if (ImageMultipackSizeType.BigSize == imageMultipackSizeType) {
            getCountLabel()?.text = String.format("%dx", position+1)
        } else {
            when (viewMultipackType) {
                ViewMultipackType.Cups,
                ViewMultipackType.Eggs,
                ViewMultipackType.Bottle -> {
                    if ((position in smallCountRange)) {
                        getBaseImageView()?.visibility = View.INVISIBLE
                        getSecondaryImageView()?.visibility = View.INVISIBLE
                        getCountLabel()?.visibility = View.INVISIBLE
                    } else if (position in mediumCountRange) {
                        getBaseImageView()?.visibility = View.VISIBLE
                        getSecondaryImageView()?.visibility = View.INVISIBLE
                        getCountLabel()?.visibility = View.VISIBLE
                    } else {
                        getBaseImageView()?.visibility = View.INVISIBLE
                        getSecondaryImageView()?.visibility = View.VISIBLE
                        getCountLabel()?.visibility = View.VISIBLE
                    }
                    getCountLabel()?.text = String.format("%dx", position+1)
                }
                ViewMultipackType.Crate -> {
                    getCountLabel()?.text = String.format("%dx", crateCount)

                }
                else -> {}
            }
        }
    }

    /**
     * Receives the page-local position from bind, not the shifted count.
     */
    private fun updateOverlayImages(position: Int) {
        if (imageMultipackSizeType == ImageMultipackSizeType.BigSize) {
            return
        }

        // Both overlays start visible on every bind, so only the checks below decide what ends up
        // hidden.
        getSecondOverlayImageView()?.visibility = View.VISIBLE
        getFirstOverlayImageView()?.visibility = View.VISIBLE

        when (viewMultipackType) {
            ViewMultipackType.Next -> {
                getSecondOverlayImageView()?.visibility = View.INVISIBLE
            }
            else -> {
                // Positions 3, 7, 11 and so on lose the second overlay.
                if ((position+1) % 4 == 0) {
                    getSecondOverlayImageView()?.visibility = View.INVISIBLE
                }
                if (position == selectedIndex +1) {
                    getSecondOverlayImageView()?.visibility = View.INVISIBLE
                }
                if (position in smallCountRange) {
                    getFirstOverlayImageView()?.visibility = View.INVISIBLE
                }
                if (ViewMultipackType.Cups == viewMultipackType) {
                    getFirstOverlayImageView()?.visibility = View.INVISIBLE
                }
                // Eggs keep the first overlay only when crateCount is exactly 10.
                if (ViewMultipackType.Eggs == viewMultipackType &&
                    10 != crateCount
                ) {
                    getFirstOverlayImageView()?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * getIdentifier accepts the full drawable/name form with a null type and yields 0 when no
     * resource matches.
     */
    private fun loadIllustration(position: Int) {
        if (ViewMultipackType.None != viewMultipackType) {
            getIllustrationView()?.let {
                it.setImageResource(
                    context.resources.getIdentifier(
                        getIllustrationName(position),
                        null,
                        context.packageName
                    )
                )
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Offset 2 adds 9 and offset 3 adds 17, so position 0 on page 2 is counted as "10x". The
     * shifted value feeds the illustration and label, while overlays and highlight use the raw
     * position. hideUnusedViews must come after the steps that make views visible.
     */
    override fun bind(position: Int) {

        // Later pages continue the count after the items of the earlier pages
        val bindPos = when (pageOffset) {
            2 -> position + (11 - 1 - 1)
            3 -> position + (19 - 1 - 1)
            else -> position
        }

        loadIllustration(bindPos)
        updateCountLabel(bindPos)
        updateOverlayImages(position)
        highlightIfSelected(position)
        hideUnusedViews()
    }

    init {
        // The holder itself handles taps on the whole item view.
        itemView.setOnClickListener(this)
    }

    companion object {
        private val smallCountRange = IntRange(0, 3)
        private val mediumCountRange = IntRange(4, 8)
        private val tinyCountRange = IntRange(0, 3)
        /**
         * Shared by every holder rather than per instance. It starts at 1, and like any value
         * other than 2 or 3 it leaves positions unshifted. Prev and Next taps change it before
         * asking the delegate to change page.
         */
        private var pageOffset = 1
        fun resetPageOffset() {
            updatePageOffset(1)
        }
        fun updatePageOffset(offset: Int) {
           pageOffset = offset
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            when (viewMultipackType) {
                ViewMultipackType.Prev -> {
                    // Paging happens only when the delegate also implements PageNavigator;
                    // otherwise the tap does nothing and the offset stays as it was.
                    if (delegate is PageNavigator) {
                        pageOffset--
                        delegate.goToPreviousPage()
                    }
                }
                ViewMultipackType.Next -> {
                    if (delegate is PageNavigator) {
                        pageOffset++
                        delegate.goToNextPage()
                    }
                }
                ViewMultipackType.Cups,
                ViewMultipackType.Eggs,
                ViewMultipackType.Bottle,
                -> {
                    // Reads back the "Nx" text written by updateCountLabel, so "10x" becomes 10.
                    // Without a label the count is 1, and text other than digits plus x would make
                    // toInt throw.
                    val mCountLabel = getCountLabel()
                    val value: Int = if (null != mCountLabel) {
                        val labelVal = mCountLabel.text.toString()
                        labelVal.replace("x", "").toInt()
                    } else {
                        1
                    }

                     delegate.onRegistered(value)
                }
                ViewMultipackType.Crate -> {
                    // Crates register their fixed crateCount together with the extra true flag.
                    delegate.onRegistered(crateCount, true)
                }
                else -> {}
            }
        }
    }

    enum class ViewMultipackType {
        Cups,
        Eggs,
        Bottle,
        Crate,
        Prev,
        Next,
        None;

        /**
         * These lowercase names are what %s inserts into the drawable names built by
         * getIllustrationName.
         */
        override fun toString() = super.toString().lowercase(Locale.ROOT)
    }

    /**
     * BigSize cells show only the text count and leave the overlays and range-based visibility
     * untouched.
     */
    enum class ImageMultipackSizeType {
        NormalSize,
        BigSize
    }
}
