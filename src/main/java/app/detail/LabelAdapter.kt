/*
 * Loads label images into icon views with Glide and tells a listener when the current batch of
 * labels has finished. setLabels resets both counters and swaps in the new list and context. Each
 * bind then starts a request whose callback feeds recordImageResult, which compares the counters
 * with the list size. The counters are only reset in setLabels, so every finished request adds to
 * the running batch totals.
 */
package app.detail

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseViewHolder
import app.binding2.ImageBaseBinding
import ch.coop.passabene.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class LabelAdapter(localizedContext: Context, listener: OnImagesLoadedListener): RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {
    interface OnImagesLoadedListener {
        fun onAllImagesLoaded()
    }

    companion object {
        /**
         * Shared by all instances; DiskCacheStrategy.ALL keeps both the source data and the
         * decoded result on disk.
         */
        private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    private var context = localizedContext
    private val listener = listener
    private var labels = ArrayList<String>()
    private var loadedCount = 0
    private var failedCount = 0

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        // The memory cache is skipped for these bitmaps, so each bind reads from the disk cache or
        // loads the source again.
        Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .apply(requestOptions)
                .load(labels[position])
                .listener(object: RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        recordImageResult(true)
                        // Returning false lets Glide go on with its default handling, such as
                        // showing an error drawable here or setting the bitmap into the target
                        // below.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        recordImageResult(false)
                        return false
                    }
                })
                .into(holder.binding.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): LabelViewHolder {
        val binding = DataBindingUtil.inflate<ImageBaseBinding>(LayoutInflater.from(parent.context), R.layout.item_detail_label, parent, false)
        return LabelViewHolder(binding)
    }

    fun setLabels(labelList: ArrayList<String>, localizedContext: Context) {
        loadedCount = 0
        failedCount = 0
        labels = labelList
        context = localizedContext
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = labels.size

    // notifies the listener once every label has finished and at least one of them loaded
    private fun recordImageResult(failed: Boolean) {
        if(failed) failedCount++
        else loadedCount++

        if(loadedCount + failedCount == labels.size && loadedCount > 0) {
            listener.onAllImagesLoaded()
        }
    }

    inner class LabelViewHolder(val binding: ImageBaseBinding): BaseViewHolder(binding.root)
}
