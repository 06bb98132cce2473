/*
 * Treats two UserBank entries as the same row when their id matches, and as unchanged when oldItem
 * == newItem holds.
 */
package bank.list

import com.beldavik.android.data.models.UserBank
import androidx.recyclerview.widget.DiffUtil

class UserBankDiffCallback: DiffUtil.ItemCallback<UserBank>() {

    override fun areItemsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem == newItem
}
