/*
 * Treats two Bank entries as the same row when their code matches, and as unchanged when oldItem
 * == newItem holds.
 */
package bank.list

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Bank

class BankDiffCallback: DiffUtil.ItemCallback<Bank>() {

    override fun areItemsTheSame(oldItem: Bank, newItem: Bank) =
        oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: Bank, newItem: Bank) = oldItem == newItem
}
