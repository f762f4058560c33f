/*
 * Shows a list of product information entries as tiles, each with an optional subtitle and a body
 * text. setInfos replaces the whole list and asks for a full rebind, after which onBindViewHolder
 * reads each row's entry by position from that list.
 */
package app.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.TileBinding
import app.product.ProductInformation
import ch.coop.passabene.R

class DetailInfoAdapter(localizedContext: Context): RecyclerView.Adapter<DetailInfoAdapter.InfoViewHolder>() {
    private var infos: List<ProductInformation> = ArrayList()

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = infos[position]
        // An empty title hides the subtitle with GONE rather than INVISIBLE, so it takes no space
        // in the tile; its text is only set when it is shown.
        holder.binding.subtitleText.visibility = if(item.title.isNotEmpty()) {
            holder.binding.subtitleText.text = item.title
            View.VISIBLE
        } else View.GONE
        holder.binding.titleText.text = item.body
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): InfoViewHolder {
        val binding = DataBindingUtil.inflate<TileBinding>(LayoutInflater.from(parent.context), R.layout.item_detail_info, parent, false)
        return InfoViewHolder(binding)
    }

    fun setInfos(infoList: List<ProductInformation>, localizedContext: Context) {
        infos = infoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = infos.size

    inner class InfoViewHolder(val binding: TileBinding): BaseViewHolder(binding.root)
}
