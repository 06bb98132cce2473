package adapters

import com.beldavik.android.R
import models.WithdrawalTransaction

/** The withdrawals tab's rows: plan, amount, date and status; a tap goes to the listener. */
class TransactionsWithdrawalsAdapter :
    TransactionRowAdapter<WithdrawalTransaction>(R.drawable.ic_ca_transaction_transfer, { it.id }) {

    interface Listener {
        fun onWithdrawalItemClick(withdrawals: WithdrawalTransaction)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun row(item: WithdrawalTransaction) = Row(item.plan, naira(item.amount), item.date, item.status)

    override fun onClick(item: WithdrawalTransaction) {
        listener?.onWithdrawalItemClick(item)
    }
}
