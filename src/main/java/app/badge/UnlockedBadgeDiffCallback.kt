/*
 * Matches unlock notifications by id alone and redraws one only when the whole object differs,
 * e.g. a same-id notification with a new tag updates its row in place.
 */
package app.badge

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.UnlockedBadgeNotification

class UnlockedBadgeDiffCallback : DiffUtil.ItemCallback<UnlockedBadgeNotification>() {
    override fun areItemsTheSame(
        oldItem: UnlockedBadgeNotification,
        newItem: UnlockedBadgeNotification
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: UnlockedBadgeNotification,
        newItem: UnlockedBadgeNotification
    ): Boolean {
        return oldItem == newItem
    }
}
