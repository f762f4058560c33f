/*
 * Shows a fixed list of dialog entries, made up of titles, bullet items and dividers, in a
 * RecyclerView. Each item carries its own viewType, whose code is used as the adapter view type.
 * onCreateViewHolder resolves that code with findByCode and inflates the type's resource.
 * onBindViewHolder casts the item to the model its holder binds. The list is set at construction
 * and cannot be replaced later.
 */
package ui.scrollabledialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.AbstractItemBinding
import app.binding2.ItemBinding
import app.binding2.PlainBinding
import com.mimetec.ssc.domain.models.scrollable_dialog_list.ScrollableDialogListViewType
import ui.dialoglist.ScrollableDialogListItem

class ScrollableDialogListAdapter(
    elements: List<ScrollableDialogListItem>
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * There is no method to replace this list, so showing different content means building a new
     * adapter.
     */
    private val items = elements

    class TitleViewHolder(val binding: AbstractItemBinding) :
        BaseViewHolder(binding.root)

    class SymbolBulletViewHolder(val binding: ItemBinding) : BaseViewHolder(binding.root)
    class ScrollableDividerViewHolder(binding: PlainBinding) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        /**
         * The local viewType enum shadows the Int parameter. The when covers all three types, so
         * every code findByCode returns yields a holder.
         */
        return when (val viewType = ScrollableDialogListViewType.findByCode(viewType)) {
            ScrollableDialogListViewType.TITLE -> {
                val binding = DataBindingUtil.inflate<AbstractItemBinding>(
                    layoutInflater,
                    viewType.resource,
                    parent,
                    false
                )
                TitleViewHolder(binding)
            }

            ScrollableDialogListViewType.DIVIDER -> {
                val binding = DataBindingUtil.inflate<PlainBinding>(
                    layoutInflater,
                    viewType.resource,
                    parent,
                    false
                )
                ScrollableDividerViewHolder(binding)
            }

            ScrollableDialogListViewType.SYMBOL_BULLET_ITEM -> {
                val binding = DataBindingUtil.inflate<ItemBinding>(
                    layoutInflater,
                    viewType.resource,
                    parent,
                    false
                )
                SymbolBulletViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            // Any item whose viewType is TITLE must be a TextItem, and any SYMBOL_BULLET_ITEM must
            // be a BulletItem, or this cast throws ClassCastException; divider holders are left
            // unbound.
            holder.binding.item = items[position] as ScrollableDialogListItem.TextItem
        } else if (holder is SymbolBulletViewHolder) {
            holder.binding.item = items[position] as ScrollableDialogListItem.BulletItem
        }
    }

    override fun getItemCount() = items.size

    /**
     * The view type comes from a property on the item rather than from its class, so the model
     * decides which layout each row uses.
     */
    override fun getItemViewType(position: Int) = items[position].viewType.code
}
