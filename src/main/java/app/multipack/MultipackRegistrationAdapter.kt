/*
 * Lays out one cell per unit of a multipack in a single list, all cells sharing one
 * ViewMultipackType detected from the items' merchandise hierarchy group ids. buildTypes runs once
 * from the constructor, so the cell list and its size are fixed for the adapter's lifetime. Item
 * count and view types come from types, each view type being the enum ordinal that
 * onCreateViewHolder maps back. Registrations from the holders are passed on to
 * registrationDelegate.
 */
package app.multipack

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import registration.RegistrationDelegate
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.basket.SimpleItemMHGSOList
import com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor.MultipackRegistrationViewHolder
import com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor.MultipackRegistrationViewHolder.ImageMultipackSizeType
import com.mimetec.ssc.presentation.features.basket.multipack_item.adaptor.MultipackRegistrationViewHolder.ViewMultipackType
import storeconfig.StoreConfigHelper

class MultipackRegistrationAdapter(localizedContext: Context,
                                   private val multipackSize: Int,
                                   private val items: List<SimpleItemMHGSOList>,
                                   private val registrationDelegate: RegistrationDelegate):
    RecyclerView.Adapter<BaseViewHolder>(), RegistrationDelegate {

    private var context: Context
    private val types = ArrayList<MultipackRegistrationViewHolder.ViewMultipackType>()
    /**
     * Handed to each holder in the slot where MultipackPagerAdapter passes the crate index; for
     * multipackSize 6 it is 5. The egg padding cells lie after it.
     */
    private val lastPosition: Int = multipackSize - 1

    init {
        context = localizedContext

        buildTypes()
    }

    /**
     * Egg group ids are checked before cup ids, so items matching both yield Eggs; an empty item
     * list or no match yields None. The items' group ids are mapped again for each configured id.
     */
    private fun detectMultipackType(): MultipackRegistrationViewHolder.ViewMultipackType {
        StoreConfigHelper.eggGroupIds().forEach {
            val mgId = items.map { lineItem -> lineItem.merchandiseHierarchyGroupId }
            if (mgId.contains(it)) {
                return ViewMultipackType.Eggs
            }
        }

        StoreConfigHelper.cupGroupIds().forEach {
            val mgId = items.map { lineItem -> lineItem.merchandiseHierarchyGroupId }
            if (mgId.contains(it)) {
                return ViewMultipackType.Cups
            }
        }

        return ViewMultipackType.None
    }

    private fun typeAt(i: Int) = ViewMultipackType.values().get(i)

    /**
     * Eggs with multipackSize 10 get two extra None cells, 12 in all. In every other case there
     * are exactly multipackSize cells, and none at all when multipackSize is 0 or less.
     */
    private fun buildTypes() {
        val type = detectMultipackType()
        (0 until multipackSize).forEach { types.add(type) }

        if (ViewMultipackType.Eggs == type && 10 == multipackSize) {
            // By eggs we need two blank places
            types.add(ViewMultipackType.None)
            types.add(ViewMultipackType.None)
        }

    }

    /**
     * Binds the holder to the given position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutId: Int
        val viewSize: ImageMultipackSizeType

        // A multipack of size 2 uses the big image layout
        if (multipackSize == 2) {
            layoutId = R.layout.list_item_multipack_image_size_big
            viewSize = ImageMultipackSizeType.BigSize
        } else {
            layoutId = R.layout.list_item_multipack_image_size_normal
            viewSize = ImageMultipackSizeType.NormalSize
        }

        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
        // viewType is the ordinal from getItemViewType. Layout and image size depend only on
        // multipackSize, so all cells of one adapter share them.
        return MultipackRegistrationViewHolder(binding, typeAt(viewType), viewSize, lastPosition, multipackSize, this)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun getItemViewType(position: Int): Int {
        // Throws for a position outside types.
        return types.get(position).ordinal
    }

    override fun onRegistered(quantity: Int, addCrate: Boolean) {
        // Registrations from holders go straight to the outer delegate unchanged.
        registrationDelegate.onRegistered(quantity, addCrate)
    }

}
