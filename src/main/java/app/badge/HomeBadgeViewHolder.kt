/*
 * Fills a HOME_BADGE row with only the image and a click handler. Unlike the grid and horizontal
 * rows it calls loadStorageImage without checking isUnlocked or a blank image, passing
 * locked_badge along, and unbind only clears the image.
 */
package app.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HomeBadgeItemBinding
import app.format.clearImage
import app.format.loadStorageImage
import com.beldavik.android.R
import com.beldavik.android.data.models.Badge

class HomeBadgeViewHolder(private val binding: HomeBadgeItemBinding): BadgeViewHolder(binding.root) {

    constructor(parent: ViewGroup): this(HomeBadgeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bind(badge: Badge, listener: BadgeClickListener?) {
        binding.homeBadgeImageview.loadStorageImage(
            badge.image,
            R.drawable.locked_badge
        )

        // The listener may be null, in which case a click does nothing.
        binding.root.setOnClickListener { handleBadgeClick(listener, badge, it) }
    }

    override fun unbind() {
        binding.homeBadgeImageview.clearImage()
    }

    private fun handleBadgeClick(listener: BadgeClickListener?, badge: Badge, view: View) {
        listener?.onBadgeClick(badge)
    }
}
