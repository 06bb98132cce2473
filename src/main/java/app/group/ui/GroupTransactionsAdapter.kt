/*
 * Renders paged group saving transactions in the GroupMemberItemBinding row layout, putting
 * transaction data into that layout's member fields. PagingDataAdapter receives the pages and
 * diffs them with GroupTransactionDiffCallback. It hands each loaded item to the inner view
 * holder. The holder is inner so that it can read refreshToken from the injected UserSessionHelper
 * while binding.
 */
package app.group.ui

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupMemberItemBinding
import app.format.loadImage
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.UserSessionHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.GroupSavingTransaction
import java.text.DateFormat
import java.util.Calendar

class GroupTransactionsAdapter(
    private val customDataSource: UserSessionHelper
) : PagingDataAdapter<GroupSavingTransaction, GroupTransactionsAdapter.GroupTransactionViewHolder>(
    GroupTransactionDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupTransactionViewHolder {
        val binding = GroupMemberItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupTransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupTransactionViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholder positions that have not loaded yet, so those rows
        // skip bind and keep whatever the recycled holder last showed.
        if (item != null) {
            holder.bind(item)
        }
    }

    class GroupTransactionDiffCallback : DiffUtil.ItemCallback<GroupSavingTransaction>() {
        override fun areItemsTheSame(
            oldItem: GroupSavingTransaction,
            newItem: GroupSavingTransaction
        ): Boolean {
            // Identity is the transaction id, and a matching id lets RecyclerView animate a change
            // instead of a remove and insert.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: GroupSavingTransaction,
            newItem: GroupSavingTransaction
        ): Boolean {
            return oldItem == newItem
        }

    }

    inner class GroupTransactionViewHolder(private val binding: GroupMemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GroupSavingTransaction) {
            binding.profileImage.loadImage(item.memberAvatarUrl, R.drawable.ic_avatar2)
            // Transaction rows are display-only, so the container takes neither clicks nor focus.
            binding.container.isClickable = false
            binding.container.isFocusable = false
            binding.memberName.text = item.memberName
            customDataSource.refreshToken?.apply {
                // The name becomes "You" when refreshToken equals memberId with its hyphens
                // removed, so "ab-12" is compared as "ab12". A null refreshToken skips this check
                // and leaves memberName shown.
                if (this == item.memberId.replace("-", "")) {
                    binding.memberName.text = "You"
                }
            }
            // The amount goes through AppHelper.formatKobo, then removeTrailingZeros, and then
            // gets a literal naira sign prefix.
            binding.memberPeriodicAmount.text =
                "\u20A6 ${AppHelper.formatKobo(item.amount.toString()).removeTrailingZeros()}"
            // The position field shows the transaction date. formatSameDayTime gives only the
            // short time when the date is today and the medium date otherwise. An unparseable date
            // falls back to epoch time 0.
            binding.memberPosition.text =
                DateUtils.formatSameDayTime(
                    AppHelper.parseDateTime(item.date)?.time ?: 0L,
                    Calendar.getInstance().timeInMillis,
                    DateFormat.MEDIUM,
                    DateFormat.SHORT
                )
        }

    }
}
