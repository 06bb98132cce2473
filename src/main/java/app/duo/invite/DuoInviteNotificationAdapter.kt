/*
 * Shows duo invite notifications as rows, each naming the invite's owner by avatar and @username
 * above a fixed request message. Lists arrive through ListAdapter's submitList,
 * NotificationDiffCallback decides which rows change, and onBindViewHolder passes each item to
 * NotificationViewHolder.bindNotification.
 */
package app.duo.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BadgePopupItemBinding
import app.format.loadImage
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInviteNotification

class DuoInviteNotificationAdapter : ListAdapter<DuoInviteNotification, DuoInviteNotificationAdapter.NotificationViewHolder>(NotificationDiffCallback()) {

    class NotificationViewHolder(private val binding: BadgePopupItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Inflates without attaching to the parent because RecyclerView adds the row view itself.
         */
        constructor(parent: ViewGroup) : this(BadgePopupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        fun bindNotification(duoInviteNotification: DuoInviteNotification) {

            binding.badgeImageView.loadImage(duoInviteNotification.ownerAvatar, R.drawable.ic_avatar2)
            binding.title.text = "@${duoInviteNotification.ownerUsername}"
            binding.subText.text = "Has requested to create a duo Circle with you"
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // ListAdapter items here are non-null, so no placeholder handling is needed.
        val item = getItem(position)
        holder.bindNotification(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(parent)
    }
}
