/*
 * Tells ListAdapter how to compare action card lists. Content cards are the same item when image
 * and title match, headers when titles match, and a content card never matches a header. Matched
 * items are then compared with equals, so a change in any other field causes a rebind.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.ActionCard
import com.beldavik.android.data.models.ActionCardContent
import com.beldavik.android.data.models.ActionCardHeader

class ActionCardDiffCallback : DiffUtil.ItemCallback<ActionCard>() {
    override fun areItemsTheSame(
        oldItem: ActionCard,
        newItem: ActionCard,
    ): Boolean =
        when {
            (oldItem is ActionCardContent && newItem is ActionCardContent) -> oldItem.image == newItem.image && oldItem.title == newItem.title
            (oldItem is ActionCardHeader && newItem is ActionCardHeader) -> oldItem.title == newItem.title
            else -> false
        }

    override fun areContentsTheSame(
        oldItem: ActionCard,
        newItem: ActionCard,
    ): Boolean = oldItem == newItem
}
