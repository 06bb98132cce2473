/*
 * Shows paged PlanTransaction entries. PagingDataAdapter diffs pages with
 * PlanTransactionDiffCallback and hands each loaded item to the view holder. The holder fills the
 * amount, a relative date, an icon and a description chosen from credit or debit, failure and
 * source plan, then the status. Row clicks go to the listener set through setListener. The
 * listener is captured when a row binds, so changing it affects only rows bound afterwards.
 */
package app.ui.adapters

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanTransactionItemBinding
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.hideView
import app.util.setViewAlpha as setViewAlphaWithDefault
import com.beldavik.android.R
import com.beldavik.android.data.models.PlanTransaction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class PlanTransactionAdapter:
    PagingDataAdapter<PlanTransaction, PlanTransactionAdapter.PlanTransactionViewHolder>(PlanTransactionDiffCallback()) {

    class PlanTransactionViewHolder(private val binding: PlanTransactionItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(transaction: PlanTransaction, listener: OnTransactionClickListener?) {
            binding.transactionAmount.text = "\u20A6 ${AppHelper.formatKobo(
                transaction.amountString).removeTrailingZeros()}"
            // Yesterday is worked out as a yyyy-MM-dd string in the device's default time zone, so
            // matching ignores time of day.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val yesterdayDate = sdf.format(calendar.time)
            try {
                // parse reads only the leading yyyy-MM-dd part. Any parse error, a null from
                // parse, or a null from parseDateTime below throws and lands in the catch.
                val date = sdf.parse(transaction.transactionDate)!!
                val formattedDate = sdf.format(date)
                // A transaction from the previous calendar day shows "Yesterday". Otherwise
                // formatSameDayTime shows just the short time for today's entries and a medium
                // date for older ones.
                binding.transactionDate.text =
                    if (yesterdayDate == formattedDate) "Yesterday"
                    else DateUtils.formatSameDayTime(AppHelper.parseDateTime(transaction.transactionDate)!!.time,
                        Calendar.getInstance().timeInMillis,
                        DateFormat.MEDIUM, DateFormat.SHORT)
            }
            catch (e: Exception) {
                // Fallback text for dates that cannot be parsed.
                binding.transactionDate.text = transaction.transactionHumanDate
            }

            // Both checks ignore case. Any entry other than "credit", including null, is treated
            // as a debit.
            val isCredit = transaction.transactionEntry.equals("credit", true)
            val isFailed = transaction.transactionStatus.equals("failed", true)

            binding.apply {
                // Rows are recycled, so every branch sets the icon; the non-failed branch also
                // calls setViewAlphaWithDefault on the amount view.
                if (isFailed) {
                    transactionAmount.hideView()
                    txnIcon.setImageResource(R.drawable.icon_failed_colored)
                }
                else {
                    transactionAmount.setViewAlphaWithDefault()
                    // Debit gets the transfer icon. A credit with a source plan gets the receive
                    // icon, and any other credit gets the top-up icon.
                    val resId = if (!isCredit) R.drawable.ic_ca_transaction_transfer
                         else if (transaction.sourcePlan  != null) R.drawable.ic_ca_transaction_receive
                         else R.drawable.ic_ca_transaction_topup
                    txnIcon.setImageResource(resId)
                }

                // A debit with a named destination reads "Withdrawal to" plus the name; without
                // one it is just "Withdrawal". A credit reads "Transfer from" plus the source plan
                // name when a source plan exists, else "Top up".
                description.text = if (!isCredit) "Withdrawal ${
                    transaction.destinationPlan?.planName?.let { 
                        "to $it"
                    } ?: ""
                }" 
                else if (transaction.sourcePlan != null) {
                    "Transfer from ${transaction.sourcePlan?.planName}"
                } else "Top up"
                status.text = transaction.transactionStatus

                // A click reports the transaction bound at that time, and does nothing while no
                // listener is set.
                root.setOnClickListener {
                    listener?.onTransactionClick(transaction)
                }
            }
        }
        companion object {
            /**
             * Inflates without attaching to the parent, since RecyclerView attaches the view
             * itself.
             */
            fun from(parent: ViewGroup): PlanTransactionViewHolder {
                val binding = PlanTransactionItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return PlanTransactionViewHolder(binding)
            }
        }
    }

    fun interface OnTransactionClickListener {
        fun onTransactionClick(planTransaction: PlanTransaction)
    }

    private var listener: OnTransactionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanTransactionViewHolder {
        return PlanTransactionViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: PlanTransactionViewHolder, position: Int) {
       // getItem returns null for paging placeholders; those rows are not bound.
       getItem(position)?.let { transaction ->
           holder.bind(transaction, listener)
       }
    }


    /**
     * Accepts null to stop click reports for rows bound after the call.
     */
    fun setListener(listener: OnTransactionClickListener?) {
        this.listener = listener
    }
}
