/*
 * Diffs notification rows: a matching id keeps the row in place, and the row is bound again with
 * the new item only when the two models are not equal by ==.
 */
package app.duo.invite

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.DuoInviteNotification

class NotificationDiffCallback : DiffUtil.ItemCallback<DuoInviteNotification>() {

    override fun areItemsTheSame(oldItem: DuoInviteNotification, newItem: DuoInviteNotification): Boolean {

        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DuoInviteNotification, newItem: DuoInviteNotification): Boolean {
        return oldItem == newItem
    }

}
