/*
 * Drives the app menu list, which mixes item rows, divider rows and an optional session footer,
 * each inflated from the view type of its AppMenuType. Item clicks report the entry at the clicked
 * position, and footer label clicks go to the footer listener. The adapter holds and changes the
 * very list it was given.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.AppMenuBaseBinding
import app.binding2.BaseViewBinding
import app.binding2.TwoTextBinding
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.app_menu.AppMenuType
import com.mimetec.ssc.domain.models.app_menu.AppMenuViewType

class AppMenuAdapter(localizedContext: Context, appMenuList: MutableList<AppMenuType>
        , private val itemListener: OnItemClickListener
        , private val footerListener: OnFooterClickListener): RecyclerView.Adapter<BaseViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(appMenuType: AppMenuType)
    }

    interface OnFooterClickListener {
        fun onFooterClick()
    }

    private var context = localizedContext

    private var menuItems = appMenuList
    /**
     * Filled into the footer's store info text; stays empty until setSessionInfo receives a
     * non-empty value.
     */
    private var sessionInfo = ""

    fun setSessionInfo(info: String?) {
        if(info.isNullOrEmpty()) return
        sessionInfo = info

        // the session footer is kept as the last entry of the list
        if(menuItems[menuItems.size - 1] != AppMenuType.SESSION_FOOTER) {
            menuItems.add(AppMenuType.SESSION_FOOTER)
            // The first call appends the footer and announces an insertion, so 5 entries become 6
            // with position 5 inserted. Later calls only rebind that last row to show the new
            // text.
            notifyItemInserted(menuItems.size - 1)
        }
        else {
            notifyItemChanged(menuItems.size - 1)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when(holder) {
            is ItemViewHolder -> {
                holder.binding.context = context
                holder.binding.menuType = menuItems[position]
            }
            is FooterViewHolder -> {
                holder.binding.label = context.getString(R.string.cancel_purchase)
                holder.binding.value = String.format(context.getString(R.string.app_menu_store_info), sessionInfo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // RecyclerView passes the code returned by getItemViewType as the second argument, so it
        // is mapped back through AppMenuViewType.fromCode.
        return when(AppMenuViewType.fromCode(position)) {
            AppMenuViewType.DIVIDER -> DividerViewHolder(DataBindingUtil.inflate(inflater, R.layout.app_menu_list_divider, parent, false))
            AppMenuViewType.SESSION_FOOTER -> {
                val holder = FooterViewHolder(DataBindingUtil.inflate(inflater, R.layout.app_menu_footer, parent, false))
                holder.binding.labelView.setOnClickListener {
                    footerListener.onFooterClick()
                }

                return holder
            }
            AppMenuViewType.ITEM -> {
                val holder = ItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.app_menu_item, parent, false))
                holder.binding.root.setOnClickListener {
                    // The position is read at click time because the holder is reused for other
                    // rows; -1 means the holder has no current position and the click is dropped.
                    val i = holder.adapterPosition
                    if(i > -1) itemListener.onItemClick(menuItems[i])
                }

                return holder
            }
        }
    }

    fun setMenuItems(localizedContext: Context, appMenuList: List<AppMenuType>) {
        context = localizedContext
        // Clearing and refilling keeps the same list object that setSessionInfo appends the footer
        // to.
        menuItems.clear()
        menuItems.addAll(appMenuList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = menuItems.size

    override fun getItemViewType(position: Int): Int = menuItems[position].viewType.code

    inner class ItemViewHolder(val binding: AppMenuBaseBinding): BaseViewHolder(binding.root)
    inner class FooterViewHolder(val binding: TwoTextBinding): BaseViewHolder(binding.root)
    inner class DividerViewHolder(binding: BaseViewBinding): BaseViewHolder(binding.root)
}
