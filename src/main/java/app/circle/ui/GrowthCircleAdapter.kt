/*
 * Shows a list of growth circles, given once at construction, as image tiles that load each
 * circle's mobile image. Taps go to an optional listener. When a row is recycled, the adapter asks
 * its holder to clear the image before the row is reused.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeaturedCircleItemBinding
import app.format.clearImage
import app.format.loadImage
import com.beldavik.android.data.models.GrowthCircle

class GrowthCircleAdapter(private val items: List<GrowthCircle>) :
    RecyclerView.Adapter<GrowthCircleAdapter.GrowthCircleViewHolder>() {

    interface OnCircleClickListener {
        fun onCircleClick(growthCircle: GrowthCircle)
    }

    /**
     * The listener is read on each bind, so rows that are already bound keep the listener they
     * captured.
     */
    private var listener: OnCircleClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthCircleViewHolder {
        return GrowthCircleViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GrowthCircleViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    /**
     * This runs when a row leaves the list, so its tile image is cleared before the row is bound
     * to another item.
     */
    override fun onViewRecycled(holder: GrowthCircleViewHolder) {
        holder.clearImage()
        super.onViewRecycled(holder)
    }

    fun setListener(listener: OnCircleClickListener?) {
        this.listener = listener
    }

    class GrowthCircleViewHolder(private val binding: FeaturedCircleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            FeaturedCircleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(growthCircle: GrowthCircle, listener: OnCircleClickListener?) {
            binding.image.loadImage(growthCircle.imageUrlMobile, null, false)
            // The closure captures this item and the listener current at bind time.
            binding.root.setOnClickListener { onClickCircle(listener, growthCircle, it) }
        }

        private fun onClickCircle(
            listener: OnCircleClickListener?,
            growthCircle: GrowthCircle,
            v: View
        ) {
            listener?.onCircleClick(growthCircle)
        }

        fun clearImage() {
            // Only the tile image is cleared, and the click handler stays until the next bind
            // replaces it.
            binding.image.clearImage()
        }
    }
}
