/*
 * Lists discount entries as title and amount rows in the item_valtevo_overview layout. setRabates
 * replaces the list and redraws every row.
 */
package valtevo.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.OverviewItemBinding
import ch.coop.passabene.R
import kotlin.math.abs

class ValtevoOverviewAdapter(private val context: Context) :
    RecyclerView.Adapter<ValtevoViewHolder>() {

    private var rabates: List<Pair<String, Double>> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValtevoViewHolder =
        ValtevoViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_valtevo_overview, parent, false) as OverviewItemBinding)

    override fun getItemCount(): Int = rabates.size

    override fun onBindViewHolder(holder: ValtevoViewHolder, position: Int) {
        val valtevo = rabates[position]
        holder.binding.titleText.text = valtevo.first
        // abs drops the sign, so -3.5 and 3.5 are formatted the same way through
        // valtevo_overview_amount.
        holder.binding.amountText.text =
            context.getString(R.string.valtevo_overview_amount, abs(valtevo.second))
    }

    fun setRabates(valtevoList: List<Pair<String, Double>>) {
        this.rabates = valtevoList
        notifyDataSetChanged()
    }
}
