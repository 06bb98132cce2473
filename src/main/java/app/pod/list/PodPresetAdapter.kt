/*
 * Lists pod presets in a RecyclerView. ListAdapter diffs each submitted list with
 * PodPresetDiffCallback. Each row shows the preset's name and small image, and a tap on a row
 * reports that preset to the listener given to the adapter.
 */
package app.pod.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PodPresetItemBinding
import app.format.loadImage
import com.beldavik.android.data.models.PodPreset

public class PodPresetAdapter(
    private val podPresetClickListener: PodPresetClickListener
) : ListAdapter<PodPreset, PodPresetAdapter.PodPresetViewHolder>(PodPresetDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodPresetViewHolder {
        return PodPresetViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PodPresetViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, podPresetClickListener)
    }

    class PodPresetViewHolder(
        private val binding: PodPresetItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Inflates the row from the parent's context without attaching it, because RecyclerView
         * adds the view itself.
         */
        constructor(parent: ViewGroup) : this(
            PodPresetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        fun bind(podPreset: PodPreset, clickListener: PodPresetClickListener?) {
            binding.apply {
                planName.text = podPreset.name
                logo.loadImage(podPreset.imageUrlSmall)
                // The click listener is set again on every bind, so a recycled row reports the
                // preset it now shows.
                root.setOnClickListener { onClick(podPreset, clickListener) }
            }
        }

        private fun onClick(
            podPreset: PodPreset,
            listener: PodPresetClickListener?,
            view: View? = null
        ) {
            // With a null listener, a tap does nothing.
            listener?.onPodPresetSelected(podPreset)
        }
    }
}
