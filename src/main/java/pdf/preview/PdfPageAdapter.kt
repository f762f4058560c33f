/*
 * Shows a list of page bitmaps in a RecyclerView, one bitmap per row. onCreateViewHolder inflates
 * pdf_page_layout through data binding, and onBindViewHolder puts the bitmap at the row's position
 * into photoView.
 */
package pdf.preview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.AbstractPhotoBinding
import ch.coop.passabene.R

class PdfPageAdapter(private val bitmaps: List<Bitmap>) :
    RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // The cast expects the layout's generated binding to be AbstractPhotoBinding and throws
        // ClassCastException for any other type.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.pdf_page_layout,
            parent,
            false
        ) as AbstractPhotoBinding
        return PageViewHolder(binding)
    }

    override fun getItemCount(): Int = bitmaps.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.binding.photoView.setImageBitmap(bitmaps[position])
    }

    inner class PageViewHolder(val binding: AbstractPhotoBinding) :
        BaseViewHolder(binding.root)
}
