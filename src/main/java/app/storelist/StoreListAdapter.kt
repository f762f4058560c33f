/*
 * Shows stores in a RecyclerView: setItems replaces the backing array and redraws all rows,
 * onCreateViewHolder inflates a row and wires its click, and onBindViewHolder fills in the title
 * and the opening-hours subtitle. A click resolves the holder's current adapter position to a
 * store and hands that store to the listener.
 */
package app.storelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.dto.StoreListDO
import app.binding2.WidgetBinding
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.OpeningHoursFormatter
import com.mimetec.ssc.presentation.util.StoreTextFormatter

/**
 * An adapter of the stores list.
 *
 * @param localizedContext a context
 * @param listener a listener
 */
class StoreListAdapter(
    private val localizedContext: Context, private val listener: OnStoreClickListener
) : RecyclerView.Adapter<StoreListAdapter.ViewHolder>() {

    /**
     * A view holder.
     *
     * @param mBinding a binding
     */
    inner class ViewHolder(mBinding: WidgetBinding) : RecyclerView.ViewHolder(mBinding.root) {
        val binding: WidgetBinding = mBinding
    }

    /**
     * A list of items to display.
     */
    private var items: Array<StoreListDO> = emptyArray()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val store = items[position]

        holder.binding.titleView.setTextAppearance(R.style.AppThemeTextViewWhite)

        // Title is the store name plus the distance truncated to a whole number and the localized
        // suffix, so name "Main" with distance 152.8 gives "Main 152" followed by the R.string.m
        // text; a null distance leaves only the name.
        val title: String? = store.storename + if (store.distance != null)
            (" " + store.distance.toInt() + localizedContext.getString(R.string.m))
        else
            ""
        // The range handed to StoreTextFormatter covers only the name's characters, 0 to 4 for
        // "Main", leaving the distance outside it; a null name gives an empty range.
        val boldLength = 0 + (store.storename?.length ?:0)
        holder.binding.titleView.text = StoreTextFormatter.format(title, 0, boldLength)

        val fillerText = localizedContext.getString(R.string.store_search_opening_multiple_filler)
        val shortText = OpeningHoursFormatter.format(store, "-", fillerText)
        val text: CharSequence = shortText.first
        val color = shortText.second
        // Both branches set the text and the visibility because a reused holder may still carry
        // the other state; an empty text hides the subtitle with GONE so that it takes no space.
        if (text.isNotEmpty()) {
            holder.binding.subtitleView.text = text
            holder.binding.subtitleView.visibility = View.VISIBLE
        } else {
            holder.binding.subtitleView.text = ""
            holder.binding.subtitleView.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: WidgetBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.home_store_item_widget, parent, false)

        val holder = ViewHolder(binding)
        // The click listener is attached once per holder rather than per bind, so the store is
        // looked up at click time from the holder's position.
        holder.binding.root.setOnClickListener { view -> onItemClick(holder, view) }
        return holder
    }

    /**
     * Passes the item click over to the listener.
     *
     * @param holder a view holder
     * @param view   a view that was clicked
     */
    private fun onItemClick(holder: ViewHolder, view: View) {
        val position = holder.adapterPosition
        // adapterPosition is NO_POSITION (-1) while the holder has no current position, and such
        // clicks are ignored.
        if (position >= 0) {
            listener.onStoreClick(items[position])
        }
    }

    /**
     * Sets the items.
     *
     * @param items the items
     */
    fun setItems(
        items: Array<StoreListDO>?,
        currentStoreId: String,
    ) {
        // A null array keeps the current items, but every row is still redrawn.
        if (items != null) {
            this.items = items
        }
        notifyDataSetChanged()
    }
}
