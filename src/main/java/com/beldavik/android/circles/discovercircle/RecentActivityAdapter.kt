/*
 * Lists GroupSavingTransaction rows in a RecyclerView and binds each item into a
 * GroupMemberItemBinding row. It reuses GroupTransactionsAdapter's diff callback, so a submitted
 * list rebinds only the rows that changed.
 */
package com.beldavik.android.circles.discovercircle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupMemberItemBinding
import app.format.formatAmount
import app.group.ui.GroupTransactionsAdapter
import app.util.AppHelper
import com.beldavik.android.data.models.GroupSavingTransaction

/** A donation's recent activity: who gave, how much and on what day. */
class RecentActivityAdapter :
    ListAdapter<GroupSavingTransaction, RecentActivityAdapter.ActivityViewHolder>(GroupTransactionsAdapter.GroupTransactionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActivityViewHolder(GroupMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) = holder.bind(getItem(position))

    class ActivityViewHolder(private val binding: GroupMemberItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GroupSavingTransaction) {
            binding.memberName.text = item.memberName
            // The amount is turned into text before formatting and prefixed with the naira sign.
            binding.memberPeriodicAmount.text = "₦" + item.amount.toString().formatAmount()
            // take(10) keeps at most the first ten characters of the date text before AppHelper
            // formats it; a shorter string passes through whole.
            binding.memberPosition.text = AppHelper.formatDate(item.date.take(10))
        }
    }
}
