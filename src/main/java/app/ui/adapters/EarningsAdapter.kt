/*
 * Shows Earning records in a RecyclerView. ListAdapter diffs each submitted list with
 * EarningDiffCallback and rebinds only changed rows. Each row receives its Earning from
 * onBindViewHolder and gets its date, balance and returns text from the view holder.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.EarningsItemBinding
import app.format.removeTrailingZeros
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.Earning

class EarningsAdapter: ListAdapter<Earning, EarningsAdapter.EarningViewHolder>(EarningDiffCallback()) {


    class EarningViewHolder(item: EarningsItemBinding): RecyclerView.ViewHolder(item.root) {
        private val binding = item

        constructor(
            parent: ViewGroup
        ) : this(
            EarningsItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

        fun bind(earning: Earning) {
            // formatMediumDate can return null; the row then shows an empty date instead of stale
            // text from a recycled holder.
            binding.dateView.text = AppHelper.formatMediumDate(earning.transactionDate) ?: ""
            // Both amounts use the same pattern: the currency sign string, a space, then
            // AppHelper.formatKobo output with trailing zeros removed.
            binding.amountView.text = "${binding.root.context.getString(R.string.naira_sign)} ${AppHelper.formatKobo(earning.balanceWorthy).removeTrailingZeros()}"
            binding.earningsView.text = "${binding.root.context.getString(R.string.naira_sign)} ${AppHelper.formatKobo(earning.returns).removeTrailingZeros()}"
        }
    }

    class EarningDiffCallback: DiffUtil.ItemCallback<Earning>() {
        override fun areItemsTheSame(oldItem: Earning, newItem: Earning): Boolean {
            // Rows match by id, so an earning whose fields change keeps its position and is only
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Earning, newItem: Earning): Boolean {
            // Compares with Earning's own equals; any difference it detects triggers a rebind.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningViewHolder {
        return EarningViewHolder(parent)
    }

    override fun onBindViewHolder(holder: EarningViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


}
