/*
 * Lists Badge items in one of three row layouts, fixed for the whole adapter by badgeLayoutType,
 * so the viewType argument is ignored; every row is bound with the same listener.
 */
package app.badge

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.Badge

class BadgeAdapter(private val badgeLayoutType: BadgeLayoutType, private var listener: BadgeClickListener?): ListAdapter<Badge, BadgeViewHolder>(BadgeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder = when(badgeLayoutType) {
        BadgeLayoutType.HOME_BADGE -> HomeBadgeViewHolder(parent)
        BadgeLayoutType.HORIZONTAL_BADGE -> HorizontalBadgeViewHolder(parent)
        BadgeLayoutType.GRID_BADGE -> GridBadgeViewHolder(parent)
    }

    /**
     * Unbinding before the superclass call clears the row's image, and for some layouts cancels
     * its animation load, before the view is reused.
     */
    override fun onViewRecycled(holder: BadgeViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }
}
