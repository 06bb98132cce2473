/*
 * Diff rules for UserTrigger lists: the same id means the same row, and content is unchanged only
 * when the two are equal.
 */
package app.triggers

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.UserTrigger

internal class UserTriggerDiffCallback : DiffUtil.ItemCallback<UserTrigger>() {
    override fun areItemsTheSame(oldItem: UserTrigger, newItem: UserTrigger) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: UserTrigger, newItem: UserTrigger) = oldItem == newItem
}
