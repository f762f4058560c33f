/*
 * Renders nutrition rows with a left and a right label, an optional bracketed subscript next to
 * the right label, and an optional left indent. setNutritions swaps the list and the context used
 * to resolve the indent dimension, then rebinds every row.
 */
package app.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.NutritionSectionBaseBinding
import app.product.Nutrition
import ch.coop.passabene.R

class NutritionAdapter(localizedContext: Context): RecyclerView.Adapter<NutritionAdapter.NutritionViewHolder>() {
    private var context = localizedContext
    private var nutritions: List<Nutrition> = ArrayList()

    override fun onBindViewHolder(holder: NutritionViewHolder, position: Int) {
        val item = nutritions[position]
        holder.binding.leftLabel.text = item.leftLine
        holder.binding.rightLabel.text = item.rightLine
        // With subscriptCount 2 the subscript view shows "[2]" and the right label's right padding
        // becomes 0. With null the subscript becomes INVISIBLE, so it still keeps its space in the
        // row.
        if(item.subscriptCount != null) {
            holder.binding.rightLabel.setPadding(holder.binding.rightLabel.paddingLeft, holder.binding.rightLabel.paddingTop
                    , 0, holder.binding.rightLabel.paddingBottom)
            holder.binding.rightSubscripts.text = "[${item.subscriptCount}]"
            holder.binding.rightSubscripts.visibility = View.VISIBLE
        } else holder.binding.rightSubscripts.visibility = View.INVISIBLE
        holder.binding.rightLabel.text = item.rightLine
        // Both branches set the left padding explicitly because a recycled holder keeps the
        // padding from its last bind. The indent comes from the d2u dimension resolved through the
        // current context; the other three sides are kept as they are.
        if(item.applyIndent) {
            holder.binding.container.setPadding(context.resources.getDimensionPixelSize(R.dimen.d2u)
                    , holder.binding.container.paddingTop
                    , holder.binding.container.paddingRight
                    , holder.binding.container.paddingBottom)
        }
        else {
            holder.binding.container.setPadding(0
                    , holder.binding.container.paddingTop
                    , holder.binding.container.paddingRight
                    , holder.binding.container.paddingBottom)
        }
    }

    /**
     * Every row uses the same item layout, so the view type argument plays no part here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): NutritionViewHolder {
        val binding = DataBindingUtil.inflate<NutritionSectionBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_detail_nutrition, parent, false)
        return NutritionViewHolder(binding)
    }

    fun setNutritions(nutritionList: List<Nutrition>, localizedContext: Context) {
        nutritions = nutritionList
        context = localizedContext
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = nutritions.size

    inner class NutritionViewHolder(val binding: NutritionSectionBaseBinding): BaseViewHolder(binding.root)
}
