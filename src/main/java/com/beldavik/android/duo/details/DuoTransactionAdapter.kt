/*
 * Shows a paged list of transactions in a RecyclerView, one row per item, through a
 * PagingDataAdapter. The adapter only creates holders and hands each non-null item to
 * TransactionViewHolder.bind along with the current click listener. bind fills every row field
 * from the item: the amount, the avatar, a relative date label, an icon, a title and a type line,
 * and it wires up the row click. The listener is optional and read again on each bind, so rows
 * bound before setTransactionClickListener is called keep a null listener until they are rebound.
 */
package com.beldavik.android.duo.details

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoTransaction
import app.binding.DuoTransactionItemBinding
import app.pod.ui.DuoTransactionDiffCallback
import app.format.loadImage
import app.format.removeTrailingZeros
import app.util.AppHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class DuoTransactionAdapter :
    PagingDataAdapter<DuoTransaction, DuoTransactionAdapter.TransactionViewHolder>(DuoTransactionDiffCallback()) {
    /**
     * Null until setTransactionClickListener is called. Rows bound while it is null ignore clicks.
     */
    private var listener: TransactionClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionViewHolder =
        TransactionViewHolder.create(parent)

    fun setTransactionClickListener(listener: TransactionClickListener) {
        this.listener = listener
    }

    interface TransactionClickListener {
        fun onTransactionClicked(transaction: DuoTransaction)
    }

    class TransactionViewHolder(private val binding: DuoTransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view in the row is assigned on each call, whatever the branch, so a recycled
         * holder keeps nothing from its previous item.
         */
        fun bind(
            transaction: DuoTransaction,
            listener: TransactionClickListener?
        ) {

            // The raw amount string goes through AppHelper.formatKobo, then removeTrailingZeros,
            // and is shown after a currency symbol.
            binding.transactionAmount.text =
                "\u20A6 ${removeTrailingZeros(AppHelper.formatKobo(transaction.amountString))}"

            binding.userAvatar.loadImage(transaction.avatar)
            val pattern = "yyyy-MM-dd"
            val simpleDateFormat = SimpleDateFormat(pattern)
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            // Yesterday's date is formatted with the same date-only pattern, so the two values can
            // be compared as plain strings.
            val yesterdayDate = simpleDateFormat.format(calendar.time)
            try {
                // Parsing with a date-only pattern and formatting again keeps only the year, month
                // and day of the transaction date, so the time of day does not affect the
                // comparison.
                val transactionDate = simpleDateFormat.format(
                    simpleDateFormat.parse(
                        transaction.transactionDate
                    )!!
                )
                // A transaction from yesterday shows "Yesterday". Any other date goes to
                // formatSameDayTime, which shows only the time for a transaction from today and
                // the medium date otherwise.
                binding.transactionDate.text = if (yesterdayDate == transactionDate) "Yesterday" else
                    DateUtils.formatSameDayTime(
                        AppHelper.parseDateTime(transaction.transactionDate)!!.time,
                        Calendar.getInstance().timeInMillis,
                        DateFormat.MEDIUM,
                        DateFormat.SHORT
                    )
            } catch (e: Exception) {
                // Reached when either parse throws or returns null, which also trips the !!. The
                // prebuilt human-readable date is shown instead.
                binding.transactionDate.text = transaction.transactionHumanDate
            }
            val isCreditTransaction = transaction.transactionEntry.contains("credit", true)
            // A failed status wins over the entry direction, so a failed credit still shows the
            // failed icon.
            binding.txnIcon.setImageResource(
                if (transaction.transactionStatus.contains(
                        "failed",
                        true
                    )
                ) R.drawable.icon_failed_colored
                else if (isCreditTransaction) R.drawable.ic_credit
                else R.drawable.ic_debit
            )
            if (isCreditTransaction) {
                binding.transactionTitle.text = "Top up"
                binding.transactionType.text =
                    if (transaction.transactionType == "TRANSACTION_TYPE_RECURRENT") binding.root.context.getString(
                        R.string.periodic_text
                    ) else binding.root.context.getString(R.string.onetime_text)
            } else {
                binding.transactionTitle.text = "Withdrawal to Stash"
                binding.transactionType.text = transaction.transactionStatus
            }
            binding.root.setOnClickListener { listener?.onTransactionClicked(transaction) }
        }

        companion object TransactionViewHolderFactory {
            fun create(parent: ViewGroup): TransactionViewHolder {
                val binding = DuoTransactionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TransactionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val txn = getItem(position)
        // getItem returns null for placeholders that are not loaded yet. Those rows are left
        // unbound until the real item arrives.
        txn?.let { holder.bind(txn, listener) }
    }
}
