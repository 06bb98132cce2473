/*
 * Fills a horizontal badge row the same way as the grid cell: progress bar only when the badge has
 * levels, image and optional animation only when it is unlocked with a non-blank image, the locked
 * drawable otherwise. The animation Job is kept so unbind can cancel it when the row is recycled.
 */
package app.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.HorizontalBadgeItemBinding
import app.format.clearImage
import app.format.loadStorageImage
import app.util.loadAnimationFromStorageUrl as loadAnimationFromUrl
import com.beldavik.android.R
import com.beldavik.android.data.models.Badge
import kotlinx.coroutines.Job

class HorizontalBadgeViewHolder(private val binding: HorizontalBadgeItemBinding) :
    BadgeViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        HorizontalBadgeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * Holds the last load started by bind; a bind that starts no load leaves the earlier Job here,
     * and cancelling a finished Job has no effect.
     */
    private var animationJob: Job? = null
    override fun bind(badge: Badge, listener: BadgeClickListener?) {
        binding.progressBar.isInvisible = !badge.hasLevels
        // If progress is fractional, toInt drops the fraction, so a progress of 42.9 shows as 42.
        binding.progressBar.progress = badge.progress.toInt()
        binding.lottieAnimationView.isVisible = false

        if (!badge.image.isNullOrBlank() && badge.isUnlocked) {
            binding.imageView.loadStorageImage(
                badge.image,
                R.drawable.locked_badge
            )

            if(!badge.animation.isNullOrBlank()) {
                animationJob = binding.lottieAnimationView.loadAnimationFromUrl(badge.animation)
            }
        } else {
            binding.imageView.setImageResource(R.drawable.locked_badge)
        }

        binding.title.text = badge.name
        binding.root.setOnClickListener { handleBadgeClick(listener, badge, it) }
    }

    override fun unbind() {
        binding.imageView.clearImage()
        // Cancels the running animation load, if any
        animationJob?.let { it.cancel() }
    }

    private fun handleBadgeClick(listener: BadgeClickListener?, badge: Badge, view: View) {
        listener?.onBadgeClick(badge)
    }
}
