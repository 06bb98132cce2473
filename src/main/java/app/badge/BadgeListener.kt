package app.badge

import com.beldavik.android.data.models.Badge

/**
 * Told when a badge in a badge list is tapped.
 */
interface BadgeListener {
    fun onBadgeClick(badge: Badge)
}
