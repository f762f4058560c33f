/*
 * Shows a fixed list of DigitalCardResponse items in a RecyclerView, one data-bound
 * digital_card_item row each, and reports a tapped card to the OnCardClickListener passed in.
 * onCreateViewHolder inflates the row and wires its click once per holder. onBindViewHolder only
 * swaps the bound item, so the click handler looks the item up by the holder's current position.
 */
package ui.digitalcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.dto.DigitalCardResponse
import app.base.fragment.BaseViewHolder
import app.binding2.FeedbackBaseBinding
import ch.coop.passabene.R

class DigitalCardAdapter (private val digitalCardList: List<DigitalCardResponse>, private val digitalCardListener: OnCardClickListener) :
        RecyclerView.Adapter<DigitalCardAdapter.DigitalCardViewHolder>() {

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): DigitalCardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val dataBinding = DataBindingUtil.inflate<FeedbackBaseBinding>(layoutInflater, R.layout.digital_card_item, parent, false)
        val viewHolder = DigitalCardViewHolder(dataBinding)

        dataBinding.voiceButton.setOnClickListener {
            // Read at click time because a holder is reused for different rows. The value is
            // NO_POSITION (-1) while the holder is unbound or being removed, and the check below
            // skips that case.
            val position = viewHolder.bindingAdapterPosition

            if (position > RecyclerView.NO_POSITION) {
                val digitalCardItem = digitalCardList[position]
                digitalCardListener.onCardSelected(digitalCardItem)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: DigitalCardViewHolder, position: Int) {
        holder.binding.viewModel = digitalCardList[position]
    }

    override fun getItemCount() = digitalCardList.size

    inner class DigitalCardViewHolder(@NonNull val binding: FeedbackBaseBinding) : BaseViewHolder(binding.root)

    interface OnCardClickListener {
        fun onCardSelected(selectedCard: DigitalCardResponse)
    }
}
