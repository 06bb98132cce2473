/*
 * Shows a paged list of triggers as cards and forwards clicks on active ones to a listener. The
 * adapter creates one holder type and binds each loaded item with the adapter's savingsMode and
 * current listener. It clears the card image when a holder is recycled. Each bind overwrites every
 * view it touches, including colour, image and click handler, because holders are reused across
 * rows.
 */
package app.triggers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.TriggerItemBinding
import app.format.clearImage
import app.format.loadDrawable
import app.format.loadImage
import com.beldavik.android.data.models.Trigger
import kotlinx.coroutines.Dispatchers

/**
 * Diffed on the main thread: a list diffed in the background and replaced by the next page generation (the refresh that
 * follows each filter) before the diff was applied kept its old rows on screen.
 */
class TriggerAdapter(
    private val savingsMode: Boolean,
) : PagingDataAdapter<Trigger, ViewHolder>(TriggerDiffCallback(), workerDispatcher = Dispatchers.Main) {

    /**
     * Read at bind time and captured by each row's click handler, so a listener set after rows are
     * bound reaches only rows bound later.
     */
    var listener: TriggerClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TriggerViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder as TriggerViewHolder, position)
    }

    private fun bindItem(holder: TriggerViewHolder, position: Int) {
        // getItem returns null for a position whose page is not loaded yet, and the holder is then
        // left as it is.
        getItem(position)?.let { holder.bind(it, listener, savingsMode) }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        releaseHolder(holder as TriggerViewHolder)
    }

    private fun releaseHolder(holder: TriggerViewHolder) {
        holder.releaseImage()
        super.onViewRecycled(holder as ViewHolder)
    }

    class TriggerViewHolder(private val binding: TriggerItemBinding)
        : ViewHolder(binding.root) {

        /**
         * Captured once from the inflated layout, before any bind changes it, so rows without a
         * colour can restore the original.
         */
        private val defaultCardBackground = binding.cardView.cardBackgroundColor

        constructor(parent: ViewGroup) : this(
            TriggerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

        fun bind(trigger: Trigger, listener: TriggerClickListener?, savingsMode: Boolean) {

            // Outside savings mode, "Save" in the name reads "Invest"
            binding.triggerName.text = trigger.name?.let { name ->
                    if (savingsMode) name else name.replace("Save", "Invest")
            }
            binding.sourceName.text = trigger.source?.name

            // Inactive triggers are dimmed and not clickable
            binding.cardView.alpha = if (trigger.isActive) 1.0f else 0.5f

            // A colour without a leading # gets one, e.g. "FF5722" becomes "#FF5722";
            // Color.parseColor throws IllegalArgumentException on any string it cannot parse.
            trigger.backgroundColor?.let { backgroundColor ->
                binding.cardView.setCardBackgroundColor(
                    Color.parseColor(backgroundColor
                        .let { if (!it.startsWith("#")) "#$it" else it }))
            } ?: binding.cardView.setCardBackgroundColor(defaultCardBackground)

            trigger.imageUrl?.let { imageUrl ->
                binding.sourceImage.loadImage(imageUrl)
            } ?: binding.sourceImage.loadDrawable(null)

            binding.root.setOnClickListener { view ->
                onTriggerClicked(trigger, listener, view)
            }
        }

        fun releaseImage() {
            binding.sourceImage.clearImage()
        }

        private fun onTriggerClicked(
            trigger: Trigger,
            listener: TriggerClickListener?,
            view: View?
        ) {
            if (trigger.isActive) {
                listener?.onTriggerSelected(trigger)
            }
        }
    }

    interface TriggerClickListener {
        fun onTriggerSelected(trigger: Trigger)
    }
}
