/*
 * Matches trigger sources by id, and reports a matched pair as changed whenever TriggerSource's
 * equals says they differ, which rebinds that chip.
 */
package app.triggers

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.TriggerSource

internal class TriggerSourceDiffCallback : DiffUtil.ItemCallback<TriggerSource>() {
    override fun areItemsTheSame(oldItem: TriggerSource, newItem: TriggerSource) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TriggerSource, newItem: TriggerSource) =
        oldItem == newItem
}
