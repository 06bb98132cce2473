package app.transactions

import com.beldavik.android.data.models.Transaction

/** Told when a stash transaction row is tapped (the stash screens open its receipt). */
interface TransactionClickListener {
    fun onTransactionClicked(txn: Transaction)
}
