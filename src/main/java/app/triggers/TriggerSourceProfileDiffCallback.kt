/*
 * Identifies profiles by id; a profile whose id is unchanged but which is not equal to its old
 * value is rebound in place rather than moved.
 */
package app.triggers

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.TriggerSourceProfile

internal class TriggerSourceProfileDiffCallback : DiffUtil.ItemCallback<TriggerSourceProfile>() {
    override fun areItemsTheSame(
        oldItem: TriggerSourceProfile,
        newItem: TriggerSourceProfile
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: TriggerSourceProfile,
        newItem: TriggerSourceProfile
    ) = oldItem == newItem
}
