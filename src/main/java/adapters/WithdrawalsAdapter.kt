/*
 * Lists a circle's withdrawals using the group member row layout, mapping each record's fields
 * onto that layout's member views. Rows diff by id and compare contents with equals.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupMemberItemBinding
import app.format.formatAmount
import app.util.AppHelper
import models.WithdrawalRecord

/** Withdrawals out of a circle: where the money went, how much, its status and day. */
class WithdrawalsAdapter : ListAdapter<WithdrawalRecord, WithdrawalsAdapter.WithdrawalViewHolder>(WithdrawalDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WithdrawalViewHolder(GroupMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WithdrawalViewHolder, position: Int) = holder.bind(getItem(position))

    class WithdrawalViewHolder(private val binding: GroupMemberItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(withdrawal: WithdrawalRecord) {
            // The member row's fields carry other meanings here: the name shows the destination,
            // the periodic amount shows the amount, the frequency shows the status and the
            // position shows the date.
            binding.memberName.text = withdrawal.destination
            binding.memberPeriodicAmount.text = "₦" + withdrawal.amount.formatAmount()
            binding.memberFrequency.text = withdrawal.status
            // Only the first ten characters of the date string reach formatDate, which drops
            // anything after them, such as a time part. Shorter strings pass through whole.
            binding.memberPosition.text = AppHelper.formatDate(withdrawal.date.take(10))
        }
    }

    private object WithdrawalDiff : DiffUtil.ItemCallback<WithdrawalRecord>() {
        override fun areItemsTheSame(oldItem: WithdrawalRecord, newItem: WithdrawalRecord) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: WithdrawalRecord, newItem: WithdrawalRecord) = oldItem == newItem
    }
}
