/*
 * Compares news items for a list diff: the URL decides whether two are the same row, and full
 * equality decides whether it must be redrawn.
 */
package portfolio

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.HoldingNews

class HoldingNewsDiffCallback : DiffUtil.ItemCallback<HoldingNews>() {
    override fun areItemsTheSame(oldItem: HoldingNews, newItem: HoldingNews): Boolean =
        oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: HoldingNews, newItem: HoldingNews): Boolean =
        oldItem == newItem
}
