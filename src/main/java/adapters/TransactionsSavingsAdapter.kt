package adapters

import com.beldavik.android.R
import models.SavingsTransaction

/** The savings tab's rows: plan, amount, date and status; a tap goes to the listener. */
class TransactionsSavingsAdapter :
    TransactionRowAdapter<SavingsTransaction>(R.drawable.ic_ca_transaction_topup, { it.id }) {

    interface Listener {
        fun onSavingsItemClick(savings: SavingsTransaction)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun row(item: SavingsTransaction) = Row(item.plan, naira(item.amount), item.date, item.status)

    override fun onClick(item: SavingsTransaction) {
        listener?.onSavingsItemClick(item)
    }
}
