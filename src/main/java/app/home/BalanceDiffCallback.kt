/*
 * Tells ListAdapter how to compare balance lists. Balance rows match on icon and title, headers
 * match on title, and a row never matches a header. Matched items are then compared with equals to
 * decide whether a rebind is needed.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.BalanceContent
import com.beldavik.android.data.models.BalanceHeader
import com.beldavik.android.data.models.BalanceItem

class BalanceDiffCallback : DiffUtil.ItemCallback<BalanceItem>() {
    override fun areItemsTheSame(
        oldItem: BalanceItem,
        newItem: BalanceItem,
    ): Boolean =
        when {
            (oldItem is BalanceContent && newItem is BalanceContent) -> oldItem.icon == newItem.icon && oldItem.title == newItem.title
            (oldItem is BalanceHeader && newItem is BalanceHeader) -> oldItem.title == newItem.title
            else -> false
        }

    override fun areContentsTheSame(
        oldItem: BalanceItem,
        newItem: BalanceItem,
    ): Boolean = oldItem == newItem
}
