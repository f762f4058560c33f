/*
 * Renders a mixed shopping-trip list of header, month, trip and divider rows in a RecyclerView.
 * getItemViewType turns each item into a LastShoppingTripViewType code. onCreateViewHolder turns
 * that code back into a type and inflates that type's layout, and onBindViewHolder casts the item
 * at the position to the subclass its holder expects. A header tap calls the open-app listener,
 * and a trip tap passes the trip's transaction to the transaction listener. updateItems swaps the
 * whole list and redraws every row.
 */
package ui.lasttrips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.ShoppingTripHeaderBaseBinding
import app.binding2.PlainFrameBinding
import app.binding2.TripMonthBinding
import app.binding2.TripSummaryBinding
import app.melrorex.LastMelroRexFragment.OnOpenAppRequestListener
import app.melrorex.LastMelroRexFragment.OnTransactionClickListener
import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.LastShoppingTripViewType
import com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip.ShoppingTripItem

class LastShoppingTripAdapter(
    items: List<ShoppingTripItem>,
    private val shoppingTripOnClickListener: OnTransactionClickListener,
    private val headerOnClickListener: OnOpenAppRequestListener
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Kept as a var so updateItems can replace it; the constructor parameter only seeds it.
     */
    private var items: List<ShoppingTripItem> = items

    class HeaderViewHolder(val binding: ShoppingTripHeaderBaseBinding) :
        BaseViewHolder(binding.root)

    class TripViewHolder(val binding: TripSummaryBinding) : BaseViewHolder(binding.root)
    class MonthViewHolder(val binding: TripMonthBinding) : BaseViewHolder(binding.root)
    /**
     * Dividers hold no binding reference because onBindViewHolder binds nothing to them.
     */
    class ShoppingDividerViewHolder(binding: PlainFrameBinding) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        /**
         * The when covers all four types. It depends on the code from getItemViewType mapping back
         * to the same type here.
         */
        return when (LastShoppingTripViewType.fromCode(viewType)) {
            LastShoppingTripViewType.HEADER -> {
                HeaderViewHolder(
                    DataBindingUtil.inflate<ShoppingTripHeaderBaseBinding>(
                        layoutInflater,
                        LastShoppingTripViewType.HEADER.layoutId,
                        parent,
                        false
                    )
                )
            }

            LastShoppingTripViewType.DIVIDER -> {
                ShoppingDividerViewHolder(
                    DataBindingUtil.inflate<PlainFrameBinding>(
                        layoutInflater,
                        LastShoppingTripViewType.DIVIDER.layoutId,
                        parent,
                        false
                    )
                )
            }

            LastShoppingTripViewType.MONTH_ITEM -> {
                MonthViewHolder(
                    DataBindingUtil.inflate<TripMonthBinding>(
                        layoutInflater,
                        LastShoppingTripViewType.MONTH_ITEM.layoutId,
                        parent,
                        false
                    )
                )
            }

            LastShoppingTripViewType.TRIP_ITEM -> {
                TripViewHolder(
                    DataBindingUtil.inflate<TripSummaryBinding>(
                        layoutInflater,
                        LastShoppingTripViewType.TRIP_ITEM.layoutId,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // The casts hold only while the holder's view type and the item at the same position
            // agree, which they do as long as items is replaced only through updateItems.
            holder.binding.header = items[position] as ShoppingTripItem.Header
            holder.binding.root.setOnClickListener {
                headerOnClickListener.onOpenAppRequested()
            }
        } else if (holder is MonthViewHolder) {
            holder.binding.month = items[position] as ShoppingTripItem.Month
        } else if (holder is TripViewHolder) {
            holder.binding.trip = items[position] as ShoppingTripItem.Trip
            // The click reads items[position] when the tap happens, using the position captured at
            // bind time.
            holder.binding.root.setOnClickListener {
                shoppingTripOnClickListener.onTransactionClick(
                    (items[position] as ShoppingTripItem.Trip).transaction
                )
            }
        }
    }

    fun updateItems(items: List<ShoppingTripItem>) {
        this.items = items
        // Without this, RecyclerView would keep showing rows bound to the old list. It rebinds
        // every row, with no diffing or change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The view type is chosen from the item's runtime class, so all items of one ShoppingTripItem
     * subclass share one view type and one holder pool.
     */
    override fun getItemViewType(position: Int) =
        LastShoppingTripViewType.fromItemClass(items[position].javaClass).code
}
