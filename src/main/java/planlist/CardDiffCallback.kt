/*
 * Tells the paging diff that two cards are the same row when their ids match, and unchanged only
 * when the cards are fully equal.
 */
package planlist

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Card

class CardDiffCallback : DiffUtil.ItemCallback<Card>() {
    override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
        return oldItem == newItem
    }
}
