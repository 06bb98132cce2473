/*
 * Lists badge unlock notifications as popup rows, each showing the notification's image, name and
 * tag. Items are diffed by id through UnlockedBadgeDiffCallback; there is no click handling and no
 * unbind, so images are not cleared on recycle.
 */
package app.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BadgePopupItemBinding
import app.format.loadStorageImage
import com.beldavik.android.R
import com.beldavik.android.data.models.UnlockedBadgeNotification

class UnlockedBadgeAdapter : ListAdapter<UnlockedBadgeNotification, UnlockedBadgeAdapter.UnlockedBadgeViewHolder>(
    UnlockedBadgeDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnlockedBadgeViewHolder =
        UnlockedBadgeViewHolder(parent)


    /**
     * getItem reads from the list last submitted to the adapter, so positions follow submitList
     * updates.
     */
    override fun onBindViewHolder(holder: UnlockedBadgeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class UnlockedBadgeViewHolder(private val binding: BadgePopupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            BadgePopupItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(unlockedBadgeNotification: UnlockedBadgeNotification) {
            // Unlike the grid row, the image is loaded with no lock or blank check, passing
            // locked_badge along to loadStorageImage.
            binding.badgeImageView.loadStorageImage(
                unlockedBadgeNotification.image,
                R.drawable.locked_badge
            )
            // The title comes from name and the subtitle from tag.
            binding.title.text = unlockedBadgeNotification.name
            binding.subText.text = unlockedBadgeNotification.tag
        }
    }

}
