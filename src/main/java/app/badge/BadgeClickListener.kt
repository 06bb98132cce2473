package app.badge

import com.beldavik.android.data.models.Badge

/**
 * Receives taps on a badge cell of BadgeAdapter or GridBadgeAdapter.
 */
interface BadgeClickListener {
    fun onBadgeClick(badge: Badge)
}
