/*
 * Lists coupon codes in the item_valtevo_overview layout, each paired with a flag. The row title
 * shows the code masked by MaskFormatter, and the flag selects the check icon or the error icon.
 * setCoupons replaces the list and redraws every row.
 */
package valtevo.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.OverviewItemBinding
import ch.coop.passabene.R
import masking.MaskFormatter

class CouponOverviewAdapter(private val context: Context) :
    RecyclerView.Adapter<ValtevoViewHolder>() {

    private var coupons: ArrayList<Pair<String, Boolean>> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValtevoViewHolder =
        ValtevoViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.item_valtevo_overview, parent, false) as OverviewItemBinding)

    override fun getItemCount(): Int = coupons.size

    override fun onBindViewHolder(holder: ValtevoViewHolder, position: Int) {
        val coupon = coupons[position]
        holder.binding.titleText.text = context.getString(R.string.valtevo_overview_coupon_message, MaskFormatter.applyMask(coupon.first, "####\u2022\u2022\u2022\u2022\u2022\u2022###"))
        // Visibility is set on every bind, so a recycled row always hides the amount and shows the
        // icon.
        holder.binding.amountText.visibility = View.GONE
        holder.binding.iconView.visibility = View.VISIBLE
        holder.binding.iconView
            .setImageResource(if (coupon.second) R.drawable.ic_icon_check_2 else R.drawable.ic_icon_error_2)
    }

    fun setCoupons(couponsList: ArrayList<Pair<String, Boolean>>) {
        // Keeps the caller's list object, so later changes to it appear only after another notify.
        this.coupons = couponsList
        notifyDataSetChanged()
    }
}
