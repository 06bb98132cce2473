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
import models.SavingsTransaction

/** The savings tab's rows: plan, amount, date and status; a tap goes to the listener. */
class TransactionsSavingsAdapter :
    ListAdapter<SavingsTransaction, TransactionsSavingsAdapter.ViewHolder>(Diff) {

    interface Listener {
        fun onSavingsItemClick(savings: SavingsTransaction)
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
            txnIcon.setImageResource(R.drawable.ic_ca_transaction_topup)
            description.text = item.plan
            transactionAmount.text = "\u20A6 ${AppHelper.formatKobo(item.amount).removeTrailingZeros()}"
            transactionDate.text = item.date
            status.text = item.status
            root.setOnClickListener { listener?.onSavingsItemClick(item) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<SavingsTransaction>() {
        override fun areItemsTheSame(old: SavingsTransaction, new: SavingsTransaction) = old.id == new.id
        override fun areContentsTheSame(old: SavingsTransaction, new: SavingsTransaction) = old == new
    }
}
