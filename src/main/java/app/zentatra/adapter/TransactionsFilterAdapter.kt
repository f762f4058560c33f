/*
 * Shows the items of a root filter group as RecyclerView rows of six kinds (divider, title, date,
 * total slider, selection checkbox and confirm button), turning each item's class into a view type
 * through TransactionsFilterViewType and back into a holder. Binding writes the user's edits
 * straight into the item models. It then refreshes the affected rows: the group's title row after
 * a checkbox or slider change, and the whole group after a date pick or a title click. Each edit
 * reports to DatePickerCallback through dismiss, showDatePicker or cancel. Slider subscriptions
 * belong to their holder and are disposed on rebind and on recycle.
 */
package app.zentatra.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.AbstractTotalSliderBinding
import app.binding2.ConfirmButtonBinding
import app.binding2.DateItemBinding
import app.binding2.PlainFrameBinding
import app.binding2.SelectionCheckBoxBaseBinding
import app.binding2.TitleBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.TransactionsFilterViewType
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.FilterGroupItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.RootFilterGroupItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.ConfirmButtonItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DateItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.SelectionItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TotalItem
import com.mimetec.ssc.presentation.features.dialog_manager.ScrollableDatePickerDialogFragment
import com.mimetec.ssc.presentation.util.DateTimeUtils
import com.google.android.material.slider.RangeSlider
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class TransactionsFilterAdapter(filterGroup: RootFilterGroupItem, private val listener: DatePickerCallback) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Adapter positions index straight into this list, and indexOf on it finds the row of a
     * group's title or first item.
     */
    private val items = filterGroup.items



    inner class TitleViewHolder(val binding: TitleBinding) : BaseViewHolder(binding.root)

    inner class DateViewHolder(val binding: DateItemBinding) : BaseViewHolder(binding.root)

    inner class TotalViewHolder(val binding: AbstractTotalSliderBinding) : BaseViewHolder(binding.root) {
        /**
         * Holds the debounced slider subscription for the item currently bound, so a reused holder
         * can stop updating the item it showed before.
         */
        var sliderChangedObservable: Disposable? = null

    }

    inner class SelectionViewHolder(val binding: SelectionCheckBoxBaseBinding) : BaseViewHolder(binding.root)

    inner class DividerViewHolder(binding: PlainFrameBinding) : BaseViewHolder(binding.root)

    inner class ConfirmButtonViewHolder(val binding: ConfirmButtonBinding) : BaseViewHolder(binding.root)


    override fun onViewRecycled(holder: BaseViewHolder) =
            when (holder) {
                is TotalViewHolder -> {
                    // Without this, a recycled slider holder would keep delivering debounced
                    // values to the TotalItem it was last bound to.
                    holder.sliderChangedObservable?.dispose()
                    super.onViewRecycled(holder)
                }
                else -> {
                    super.onViewRecycled(holder)
                }
            }


    override fun getItemCount(): Int = items.size

    /**
     * The code written here is the viewType that onCreateViewHolder resolves back with findByCode,
     * so each item gets the holder that matches it.
     */
    override fun getItemViewType(position: Int): Int = TransactionsFilterViewType.findByItemClass(items[position].javaClass).code

    /**
     * The casts hold because each holder was created from the view type of the item at that
     * position; DividerViewHolder reaches the else branch and binds nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
            when (holder) {
                is TitleViewHolder -> bindTitleItem(holder, items[position] as TitleItem)
                is DateViewHolder -> bindDateItem(holder, items[position] as DateItem, position)
                is TotalViewHolder -> bindTotalItem(holder, items[position] as TotalItem)
                is SelectionViewHolder -> bindSelectionItem(holder, items[position] as SelectionItem)
                is ConfirmButtonViewHolder -> bindConfirmButton(holder, items[position] as ConfirmButtonItem)
                else -> Unit
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This when has no else branch, so it compiles only while every TransactionsFilterViewType
        // value has a branch here.
        return when (val type = TransactionsFilterViewType.findByCode(viewType)) {
            TransactionsFilterViewType.DIVIDER -> DividerViewHolder(DataBindingUtil.inflate(inflater, type.layoutId, parent, false) as PlainFrameBinding)
            TransactionsFilterViewType.TITLE_ITEM -> TitleViewHolder(DataBindingUtil.inflate(inflater, type.layoutId, parent, false) as TitleBinding)
            TransactionsFilterViewType.DATE_ITEM -> DateViewHolder(DataBindingUtil.inflate(inflater, type.layoutId, parent, false) as DateItemBinding)
            TransactionsFilterViewType.TOTAL_ITEM -> TotalViewHolder(DataBindingUtil.inflate(inflater, type.layoutId, parent, false) as AbstractTotalSliderBinding)
            TransactionsFilterViewType.SELECTION_ITEM -> SelectionViewHolder(DataBindingUtil.inflate(inflater, type.layoutId, parent, false) as SelectionCheckBoxBaseBinding)
            TransactionsFilterViewType.CONFIRM_BUTTON -> ConfirmButtonViewHolder(DataBindingUtil.inflate(inflater, type.layoutId, parent, false) as ConfirmButtonBinding)
        }
    }

    private fun bindConfirmButton(holder: ConfirmButtonViewHolder, item: ConfirmButtonItem) {
        holder.binding.item = item
        // The confirm button only calls cancel, because checkbox, slider, date and title edits
        // have already been written into the items.
        holder.binding.confirmButton.setOnClickListener { listener.cancel() }

    }

    private fun bindDateItem(holder: DateViewHolder, item: DateItem, position: Int) {
        holder.binding.dateItem = item
        holder.binding.dayText.setOnClickListener {
            // A missing minTime or maxTime is sent as 0L, and the item's currentTime is sent as
            // the date the picker starts on.
            listener.showDatePicker(item.minTime?.timeInMillis ?: 0L, item.maxTime?.timeInMillis ?: 0L, item.currentTime.timeInMillis, object : ScrollableDatePickerDialogFragment.DateSelectedListener {
                override fun onDateSet(year: Int, month: Int, day: Int) {
                    onDatePicked(item, position, year, month, day)
                }
            })
        }
    }

    private fun bindSelectionItem(holder: SelectionViewHolder, item: SelectionItem) {
        holder.binding.item = item

        // The old listener is removed first, so setting isChecked on a recycled checkbox doesn't
        // fire the listener of the item bound there before.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = item.isSelected
        holder.binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val wasActive = isSelectionActive(item)
            item.isSelected = isChecked
            val parent = item.parent
            // The group title only needs a refresh when the group's state flips
            if (parent != null && wasActive != isSelectionActive(item)) {
                parent.getTitle()?.let { title ->
                    Handler(Looper.getMainLooper()).post {
                        notifyItemChanged(items.indexOf(title), "payload")
                    }
                }
            }
            listener.dismiss()
        }
    }

    private fun isSelectionActive(item: SelectionItem): Boolean {
        val parent = item.parent
        // An item with no parent always counts as active.
        return parent?.isSelectable ?: true
    }

    private fun bindTitleItem(holder: TitleViewHolder, item: TitleItem) {
        holder.binding.item = item
        item.parent?.let { parent ->
            holder.binding.valueView.visibility = if (parent.isSelectable) View.GONE else View.VISIBLE
            holder.binding.valueView.setOnClickListener {
                parent.apply()
                notifyGroupChanged(parent)
                listener.dismiss()
                holder.binding.valueView.visibility = View.GONE
            }
        }
    }

    /**
     * This assumes the group's items sit together in items, starting at firstItem. For example,
     * with firstItem at position 3 and 4 items in the group, rows 3 to 6 are rebound.
     */
    private fun notifyGroupChanged(parent: FilterGroupItem) = notifyItemRangeChanged(items.indexOf(parent.firstItem), parent.items.size)


    private fun bindTotalItem(holder: TotalViewHolder, item: TotalItem) {
        holder.binding.total = item
        holder.binding.slider.setLabelFormatter { value ->
            item.formatLabel(value)
        }
        // Disposing first keeps a single subscription per holder when the same holder is bound
        // again.
        holder.sliderChangedObservable?.dispose()
        // Only the value reached after 500 ms without changes reaches setRange. observeOn brings
        // the debounced emission back to the main thread before the item and rows are touched.
        holder.sliderChangedObservable = sliderChangeObservable(holder.binding.slider)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { slider ->
                    val valuesSet = slider.values
                    // values holds the current value of every thumb, for example [10.0, 50.0] for
                    // a two-thumb range.
                    item.setRange(valuesSet)
                    val parent = item.parent
                    if (parent != null) {
                        parent.getTitle()?.let { title ->
                            Handler(Looper.getMainLooper()).post {
                                notifyItemChanged(items.indexOf(title), "payload")
                            }
                        }
                    }
                    listener.dismiss()
                }
    }

    // Emits the slider itself on every value change
    private fun sliderChangeObservable(slider: RangeSlider): Observable<RangeSlider> = Observable.create { emitter: ObservableEmitter<RangeSlider> ->

        val sliderChangedListener = RangeSlider.OnChangeListener { changedSlider: RangeSlider, value: Float, fromUser: Boolean -> emitter.onNext(changedSlider) }

        slider.addOnChangeListener(sliderChangedListener)
    }

    private fun onDatePicked(item: DateItem, position: Int, year: Int, month: Int, day: Int) {
        // The picked year, month and day are applied onto a calendar built from defaultTime,
        // replacing the previous currentTime.
        item.currentTime = DateTimeUtils.buildCalendar(item.defaultTime, year, month, day)
        val parent = item.parent
        if (parent != null) {
            // Inside a group, the group is reset and all of its rows are rebound. An item with no
            // parent refreshes only its own row, at the position captured when it was bound.
            parent.reset()
            notifyGroupChanged(parent)
        } else {
            Handler(Looper.getMainLooper()).post {
                notifyItemChanged(position)
            }
        }
        listener.dismiss()
    }


    companion object
}
