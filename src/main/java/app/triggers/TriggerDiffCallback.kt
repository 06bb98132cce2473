/*
 * Matches triggers by id, and treats a matched pair as unchanged only when the two are equal under
 * Trigger's equals.
 */
package app.triggers

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Trigger

internal class TriggerDiffCallback : DiffUtil.ItemCallback<Trigger>() {
    override fun areItemsTheSame(oldItem: Trigger, newItem: Trigger) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Trigger, newItem: Trigger) = oldItem == newItem
}
