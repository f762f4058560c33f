/*
 * Shows the user's cards in a RecyclerView list, with every card type drawn into the same row
 * layout and views shown or hidden for each type. Cards arrive through setCards, addCard and
 * removeCard. These keep the list sorted by a key from CardNumberFormatter and send the matching
 * change notification. onCreateViewHolder inflates and styles a row, and onBindViewHolder first
 * resets shared views and then fills in the fields for that card's subtype. Taps reach the
 * CardActionListener through the ViewHolder's handlers, and isForPaymentProcess decides whether a
 * tap selects the card or requests an action on it.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cardactions.CardActionListener
import app.format.CardMasker
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.CardNumberFormatter
import org.threeten.bp.LocalDate

class MyCardsAdapter(
    val listener: CardActionListener,
    localizedContext: Context,
    private val isForPaymentProcess: Boolean,
    private val showBarcodeForRalnoRio: Boolean = false,
    private val darkMode: Boolean = false
) : RecyclerView.Adapter<MyCardsAdapter.ViewHolder>() {

    /**
     * The displayed order. setCards replaces this with the caller's list object itself, so later
     * sorts and edits act on that same list.
     */
    private var cards: MutableList<MyCard> = mutableListOf()
    /**
     * Used for colors and strings when binding rows. It starts as the constructor's localized
     * context and is swapped by setCards.
     */
    private var context: Context = localizedContext

    // red once the card has expired, yellow when it expires within the next month
    private fun updateExpirationMarker(validity: String, holder: ViewHolder) {
        val now = LocalDate.now()

        // An empty validity gives no expiry date, so the else branch below hides the marker.
        val expiryDate = if (validity.isNotEmpty()) parseExpiry(validity) else null
        // The expiry parses to the first day of its month. So red shows from the second day of
        // that month, and yellow shows from the second day of the month before it.
        val nextMonth = LocalDate.now().plusMonths(1)

        when {
            expiryDate != null && now.isAfter(expiryDate) -> {
                holder.cardExpirationMarker.setImageResource(R.drawable.ic_card_expiration_red_circle)
                holder.cardExpirationMarker.visibility = View.VISIBLE
            }

            // Red is checked first because any date already past expiry also satisfies this
            // one-month check.
            expiryDate != null && nextMonth.isAfter(expiryDate) -> {
                holder.cardExpirationMarker.setImageResource(R.drawable.ic_card_expiration_yellow_circle)
                holder.cardExpirationMarker.visibility = View.VISIBLE
            }

            else -> {
                holder.cardExpirationMarker.visibility = View.GONE
            }
        }
    }

    // expects "month/year" with a two or four digit year
    private fun parseExpiry(expiry: String): LocalDate {
        // A non-numeric month or year makes toInt throw NumberFormatException, and a month outside
        // 1 to 12 makes LocalDate.of throw.
        val month = expiry.substringBefore("/").toInt()
        val year = expiry.substringAfter("/")
        // A two-digit year gets the prefix "20", while a four-digit year is used as it is.
        val yearNumber = if (year.length == 2) "20$year" else year

        return LocalDate.of(yearNumber.toInt(), month, 1)
    }

    /**
     * Used for payment-card rows outside the payment process. It sends the card to
     * onCardActionClicked rather than onCardSelected.
     */
    private fun handleCardClick(adapter: MyCardsAdapter, holder: ViewHolder, view: View) {
        // The holder may have no adapter position during layout changes, and indexing cards with
        // NO_POSITION (-1) would throw.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        adapter.listener.onCardActionClicked(adapter.cards[holder.adapterPosition])
    }

    fun addCard(myCard: MyCard) {

        cards.add(myCard)
        if(cards.size>1){
            // The list is sorted in place after appending, so the new card can land anywhere in
            // the list.
            cards.sortWith(CardSortComparator())
        }
        // The position is looked up after sorting so that the insert notification names the card's
        // sorted slot. indexOf matches by equals and returns the first equal card.
        notifyItemInserted(cards.indexOf(myCard))
    }

    /**
     * Payment cards are keyed by identifier and all other cards by name. compareValues orders the
     * keys naturally and puts null keys first.
     */
    class CardSortComparator : Comparator<MyCard> {
        override fun compare(a: MyCard, b: MyCard): Int {
            val aSortKey = when (a) {
                is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(a.identifier)
                else -> CardNumberFormatter.getSortKeyForName(a.name)
            }
            val bSortKey = when (b) {
                is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(b.identifier)
                else -> CardNumberFormatter.getSortKeyForName(b.name)
            }
            return compareValues(aSortKey, bSortKey)
        }
    }

    /**
     * Applies the same key rule as CardSortComparator and is the one setCards uses.
     */
    class CardSortComparatorC : Comparator<MyCard> {
        override fun compare(a: MyCard, b: MyCard): Int {
            val aSortKey = when (a) {
                is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(a.identifier)
                else -> CardNumberFormatter.getSortKeyForName(a.name)
            }
            val bSortKey = when (b) {
                is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(b.identifier)
                else -> CardNumberFormatter.getSortKeyForName(b.name)
            }
            return compareValues(aSortKey, bSortKey)
        }
    }

    /**
     * Applies the same key rule as CardSortComparator and is the one removeCard uses.
     */
    class CardSortComparatorB : Comparator<MyCard> {
        override fun compare(a: MyCard, b: MyCard): Int {
            val aSortKey = when (a) {
                is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(a.identifier)
                else -> CardNumberFormatter.getSortKeyForName(a.name)
            }
            val bSortKey = when (b) {
                is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(b.identifier)
                else -> CardNumberFormatter.getSortKeyForName(b.name)
            }
            return compareValues(aSortKey, bSortKey)
        }
    }

    fun removeCard(myCard: MyCard) {
        // The index has to be read before removal, because the notification names the position the
        // card held in the sorted list.
        val index = cards.indexOf(myCard)
        cards.remove(myCard)
        if(cards.size>1){
            cards.sortWith(CardSortComparatorB())
        }
        notifyItemRemoved(index)
    }

    fun setCards(digitalCardList: MutableList<MyCard>, localizedContext: Context) {
        // sortWith below reorders this list in place, so the caller's own list is reordered too.
        this.cards = digitalCardList
        if(cards.size>1){
            cards.sortWith(CardSortComparatorC())
        }
        this.context = localizedContext
        // Rebinds every row, so rows already on screen pick up the new context and order.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]

        // Holders are recycled, so these views are first set to a base state that each card branch
        // then adjusts.
        holder.cardName.text = card.name
        holder.actionButton.visibility = View.VISIBLE
        holder.cardNumber.visibility = View.VISIBLE
        holder.extraInfoContainer.visibility = View.VISIBLE
        holder.extraInfo.visibility = View.VISIBLE
        holder.barcodeButtonLayout.visibility = View.GONE
        holder.divider.visibility = View.GONE
        // This is the default row tap. The PaymentCard branch replaces it when not in the payment
        // process.
        holder.itemView.setOnClickListener { holder.onItemClick() }

        // The text is only turned white here. No else branch restores other colors.
        if (darkMode) {
            holder.cardNumber.setTextColor(context.getColor(R.color.coop_white))
            holder.cardName.setTextColor(context.getColor(R.color.coop_white))
            holder.extraInfo.setTextColor(context.getColor(R.color.coop_white))
        }

        when (card) {
            is MyCard.RalnoRio -> {
                holder.imageViewCard.setImageResource(R.drawable.ic_ralnorio)
                holder.cardNumber.text = card.ralnoRioNumber
                holder.barcodeButtonTitle.text = card.barcodeButtonTitle
                holder.actionButton.visibility = View.GONE
                holder.extraInfoContainer.visibility = View.GONE
                holder.extraInfo.visibility = View.GONE
                // The barcode button and divider stay hidden from the reset above unless this flag
                // is set.
                if (showBarcodeForRalnoRio) {
                    holder.barcodeButtonLayout.visibility = View.VISIBLE
                    holder.divider.visibility = View.VISIBLE
                }
            }
            is MyCard.GooglePayButtonCard -> {
                holder.imageViewCard.setImageResource(R.drawable.ic_icon_google_pay)
                holder.cardNumber.visibility = View.GONE
                // Inside apply, setImageResource and visibility act on actionButton, while the
                // holder-prefixed lines change other views.
                holder.actionButton.apply {
                    holder.extraInfoContainer.visibility = View.GONE
                    holder.extraInfo.visibility = View.GONE
                    if (isForPaymentProcess) {
                        setImageResource(R.drawable.ic_icon_app_menu_chevron)
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            is MyCard.EmployeeCard -> {
                holder.imageViewCard.setImageResource(R.drawable.ic_mitarbeiterrabattkarte)
                holder.cardNumber.text = card.digitalEmployeeCardNumber
                holder.extraInfo.text = card.employeeNumber
                // Employee cards never show the expiry marker.
                holder.cardExpirationMarker.visibility = View.GONE
                holder.actionButton.setImageResource(R.drawable.ic_icon_coop_delete)
            }
            is MyCard.PaymentCard -> {
                holder.imageViewCard.setImageResource(CardNumberFormatter.getCardIconRes(card.identifier))

                if (darkMode) holder.actionButton.visibility = View.GONE
                // A card with no name falls back to a default name derived from its identifier.
                holder.cardName.text = if (TextUtils.isEmpty(card.name)) {
                    CardNumberFormatter.getDefaultCardName(card.identifier)
                } else {
                    card.name
                }
                // The masked number is shown only when a number exists and the identifier is not
                // "TWI". Otherwise the number line is hidden.
                if (card.cardNumber.isNotEmpty() && card.identifier != "TWI") {
                    holder.cardNumber.text = CardMasker.maskCardNumber(card)
                } else {
                    holder.cardNumber.visibility = View.GONE
                }

                // Outside the payment process, tapping the row asks for an action on the card
                // instead of selecting it.
                if (!isForPaymentProcess) {
                    // adds a click listener to whole item
                    holder.itemView.setOnClickListener { handleCardClick(this, holder, it) }
                }

                if (card.validity.isNotEmpty()) {
                    // The validity text is inserted into the localized expiry format string from
                    // the current context.
                    holder.extraInfo.text = String.format(
                        context.getString(R.string.my_cards_datatrans_card_expiry_text),
                        card.validity
                    )
                    holder.extraInfo.visibility = View.VISIBLE
                } else {
                    holder.extraInfo.visibility = View.GONE
                }

                // The expiry marker is set only for payment cards and employee cards in this
                // method.
                updateExpirationMarker(card.validity, holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.my_card_item, parent,false)
        val container = layout.findViewById<ViewGroup>(R.id.container)!!
        // In the payment process the container's right padding is replaced with the d2u dimension,
        // and the other sides are kept.
        if (isForPaymentProcess) {
            container.setPadding(
                container.paddingLeft,
                container.paddingTop,
                layout.context.resources.getDimensionPixelSize(R.dimen.d2u),
                container.paddingBottom
            )
        }
        // The dark background color comes from the adapter's context, not the parent's.
        if (darkMode) container.setBackgroundColor(context.getColor(R.color.coop_dark_blue))
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * An inner class, so the click handlers can read cards, listener and isForPaymentProcess from
     * the adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.image_view_card)
        lateinit var imageViewCard: ImageView

        @BindView(R.id.action_button)
        lateinit var actionButton: ImageButton

        @BindView(R.id.card_name)
        lateinit var cardName: TextView

        @BindView(R.id.extra_info_container)
        lateinit var extraInfoContainer: ConstraintLayout

        @BindView(R.id.card_expiration_marker)
        lateinit var cardExpirationMarker: AppCompatImageView

        @BindView(R.id.extra_info)
        lateinit var extraInfo: TextView

        @BindView(R.id.card_number)
        lateinit var cardNumber: TextView

        @BindView(R.id.barcode_button_layout)
        lateinit var barcodeButtonLayout: LinearLayout

        @BindView(R.id.barcode_button_title)
        lateinit var barcodeButtonTitle: TextView

        @BindView(R.id.divider)
        lateinit var divider: View

        init {
            // Fills the lateinit view fields and wires the @OnClick handlers. It must run before
            // onBindViewHolder touches those fields.
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.action_button)
        fun onActionButtonClick() {
            AppLogger.debug("Action button clicked - $adapterPosition; forPaymentProcess - $isForPaymentProcess")
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // In the payment process the action button selects the card. Otherwise it requests an
            // action on it, such as delete for employee cards.
            if (isForPaymentProcess) {
                listener.onCardSelected(cards[adapterPosition])
            } else {
                listener.onCardActionClicked(cards[adapterPosition])
            }
        }

        @OnClick(R.id.barcode_button_layout)
        fun onBarcodeButtonClick() {
            // Barcode taps are ignored during the payment process and when the holder has no
            // position.
            if (!isForPaymentProcess && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onBarcodeClicked(cards[adapterPosition])
            }
        }

        @OnClick
        fun onItemClick() {
            // Also called from the row click listener set in onBindViewHolder.
            AppLogger.debug("card tile clicked - $adapterPosition")
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onCardSelected(cards[adapterPosition])
        }
    }
}
