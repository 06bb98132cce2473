package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanTransactionItemBinding
import app.format.removeTrailingZeros
import app.util.AppHelper
import com.beldavik.android.R
import models.WithdrawalTransaction

/** The withdrawals tab's rows: plan, amount, date and status; a tap goes to the listener. */
class TransactionsWithdrawalsAdapter :
    ListAdapter<WithdrawalTransaction, TransactionsWithdrawalsAdapter.ViewHolder>(Diff) {

    interface Listener {
        fun onWithdrawalItemClick(withdrawals: WithdrawalTransaction)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    class ViewHolder(val binding: PlanTransactionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PlanTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            txnIcon.setImageResource(R.drawable.ic_ca_transaction_transfer)
            description.text = item.plan
            transactionAmount.text = "\u20A6 ${AppHelper.formatKobo(item.amount).removeTrailingZeros()}"
            transactionDate.text = item.date
            status.text = item.status
            root.setOnClickListener { listener?.onWithdrawalItemClick(item) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<WithdrawalTransaction>() {
        override fun areItemsTheSame(old: WithdrawalTransaction, new: WithdrawalTransaction) = old.id == new.id
        override fun areContentsTheSame(old: WithdrawalTransaction, new: WithdrawalTransaction) = old == new
    }
}
