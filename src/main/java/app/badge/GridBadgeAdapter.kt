/*
 * Pages badges into grid cells, with the same slug-based diffing and the same unbind on recycle as
 * BadgeAdapter, but always in the grid layout.
 */
package app.badge

import android.view.ViewGroup
import com.beldavik.android.data.models.Badge
import androidx.paging.PagingDataAdapter

class GridBadgeAdapter(private var listener: BadgeClickListener?): PagingDataAdapter<Badge, BadgeViewHolder>(BadgeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder = GridBadgeViewHolder(parent)

    override fun onViewRecycled(holder: BadgeViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        // A paged list may hold a null placeholder at this position; such a row is left unbound.
        val item = getItem(position) ?: return
        holder.bind(item, listener)
    }

}
