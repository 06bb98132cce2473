/*
 * Fills a grid badge cell: a progress bar shown only for badges with levels, the title, a click
 * handler, and, for unlocked badges with a non-blank image, the image plus an optional animation.
 * The animation load returns a Job kept in animationJob, which unbind cancels along with clearing
 * the image.
 */
package app.badge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.BadgeItemBinding
import app.format.clearImage
import app.format.loadStorageImage
import app.util.loadAnimationFromStorageUrl as loadAnimationFromUrl
import com.beldavik.android.R
import com.beldavik.android.data.models.Badge
import kotlinx.coroutines.Job

class GridBadgeViewHolder(private val binding: BadgeItemBinding): BadgeViewHolder(binding.root) {

    constructor(parent: ViewGroup): this(BadgeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    private var animationJob: Job? = null

    override fun bind(badge: Badge, listener: BadgeClickListener?) {
        // isInvisible keeps the bar's space when hidden, so cells with and without levels stay the
        // same size.
        binding.progressBar.isInvisible = !badge.hasLevels
        binding.progressBar.progress = badge.progress.toInt()
        binding.lottieAnimationView.isVisible = false

        // Locked badges, and badges with no image, get the locked drawable; e.g. an unlocked badge
        // with a blank image still shows as locked.
        if(!badge.image.isNullOrBlank() && badge.isUnlocked) {
            binding.badgeImageView.loadStorageImage(
                badge.image,
                R.drawable.locked_badge
            )

            if(!badge.animation.isNullOrBlank()) {
                animationJob = binding.lottieAnimationView.loadAnimationFromUrl(badge.animation)
            }
        } else {
            binding.badgeImageView.setImageResource(R.drawable.locked_badge)
        }

        binding.title.text = badge.name
        binding.root.setOnClickListener { handleBadgeClick(listener, badge, it) }
    }

    override fun unbind() {
        binding.badgeImageView.clearImage()
        // Cancels the running animation load, if any
        animationJob?.let { it.cancel() }
    }

    private fun handleBadgeClick(listener: BadgeClickListener?, badge: Badge, view: View) {
        listener?.onBadgeClick(badge)
    }
}
