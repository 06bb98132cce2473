/*
 * Tells ListAdapter how to diff pod preset lists: presets count as the same item when their names
 * match, and they are unchanged when they are equal.
 */
package app.pod.list

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.PodPreset

internal class PodPresetDiffCallback : DiffUtil.ItemCallback<PodPreset>() {

    override fun areItemsTheSame(oldItem: PodPreset, newItem: PodPreset): Boolean {
        return oldItem.hasSameId(newItem)
    }

    override fun areContentsTheSame(oldItem: PodPreset, newItem: PodPreset): Boolean {
        return oldItem.hasSameContents(newItem)
    }

    private fun PodPreset.hasSameId(newItem: PodPreset): Boolean {
        // Two presets with the same name count as one item, so a change in other fields is treated
        // as an update in place rather than a removal and insertion.
        return this.name == newItem.name
    }

    private fun PodPreset.hasSameContents(newItem: PodPreset): Boolean {
        return this == newItem
    }
}
