/*
 * Shows a list of image URLs as a looping carousel. Whenever the list is non-empty it reports
 * Int.MAX_VALUE items, and each bound position wraps onto the real list by modulo. Holders load
 * their URL on bind and run clearImage when recycled.
 */
package portfolio.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.JalroTiaHoldingItemBinding
import app.format.clearImage
import app.format.loadImage

class ImageCarouselAdapter : ListAdapter<String, ImageCarouselAdapter.ImageViewHolder>(StringDiffCallback()) {

    class ImageViewHolder(val binding: JalroTiaHoldingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun loadImage(url: String) {
            binding.imageView.loadImage(url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = JalroTiaHoldingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        if (currentList.size != 0) {
            // Wraps the virtual position onto the real list, e.g. with 3 URLs position 7 gives 7 %
            // 3 = 1. The size check above keeps the modulo from dividing by zero.
            val actualPosition = position % currentList.size
            holder.loadImage(getItem(actualPosition))
        }
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        holder.binding.imageView.clearImage()
        super.onViewRecycled(holder)
    }

    // Effectively endless count so the carousel loops over the images
    override fun getItemCount(): Int {
        return if (currentList.size > 0) Int.MAX_VALUE else 0
    }
}
