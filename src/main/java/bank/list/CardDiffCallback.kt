/*
 * Treats two Card entries as the same row when their id matches, and as unchanged when oldItem ==
 * newItem holds.
 */
package bank.list

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Card

class CardDiffCallback: DiffUtil.ItemCallback<Card>() {

    override fun areItemsTheSame(oldItem: Card, newItem: Card) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Card, newItem: Card) = oldItem == newItem

}
