/*
 * Fills one transaction row by formatting the date and currency amount, then choosing the title,
 * icon and amount sign by transaction type. For transfers it also compares the current user's
 * email with the sender and receiver. A status pass then overrides the color and icon for failed,
 * cancelled or reversal rows, and the subtitle is rewritten from the status. Because rows are
 * recycled, bind resets the badge and title color first, and every type branch sets its own title
 * and icon.
 */
package app.transactions

import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.StashTransactionItemBinding
import app.format.capitalizeWords
import app.format.loadStorageImage
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.Transaction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Viewholder to display the view for the transaction items on the list.
 */
class TransactionViewHolder(
    private val holder: StashTransactionItemBinding,
    private val currentUserEmail: String,
    private val isDollar: Boolean,
    private val showTimeOnly: Boolean
) : RecyclerView.ViewHolder(holder.root) {

    constructor(
        parent: ViewGroup,
        currentUserEmail: String,
        isDollar: Boolean,
        showTimeOnly: Boolean
    ) : this(
        holder = StashTransactionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        currentUserEmail = currentUserEmail,
        isDollar = isDollar,
        showTimeOnly = showTimeOnly
    )

    private fun onRowClick(listener: TransactionClickListener?, item: Transaction, v: View) {
        listener?.onTransactionClicked(item)
    }

    fun bind(item: Transaction, listener: TransactionClickListener?) {
        // If parseDateTime returns null, the date label is set to an empty string.
        val date = AppHelper.parseDateTime(item.transactionDate)
        holder.transactionDate.text = date?.let {
            // With showTimeOnly set, only the clock time shows, e.g. 3:05 PM. Otherwise
            // formatSameDayTime shows the short time for today's dates and the medium date for
            // other days.
            if (showTimeOnly) SimpleDateFormat("h:mm aa").format(date) else DateUtils.formatSameDayTime(
                date.time,
                Calendar.getInstance().timeInMillis,
                DateFormat.MEDIUM,
                DateFormat.SHORT
            )
        } ?: ""

        // The unsigned amount is the default; branches below prefix "- " for outgoing money.
        val currency =
            holder.root.context.getString(if (isDollar) R.string.dollar_sign else R.string.naira_sign)
        holder.amount.text = "$currency ${AppHelper.formatKobo(item.amount)}"
        holder.transactionType.text = item.description
        // Recycled rows may still carry a previous item's badge or grey failed color, so both are
        // reset here.
        holder.smallerIcon.isVisible = false
        holder.planName.setTextColor(
            ContextCompat.getColor(holder.root.context, R.color.colorTextDark)
        )

        // here we check if a transaction item is a transaction from a user wallet or a plan
        if (item.type == ("TRANSACTION_TYPE_RECURRENT") || item.type == ("TRANSACTION_TYPE_REDEMPTION")) {
            holder.planName.text = item.description
            holder.amount.text =
                "$currency ${AppHelper.formatKobo(item.amount)}"
            holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_receive)

        } else if (item.type == ("TRANSACTION_TYPE_WITHDRAW")) {
            // A blank or missing account name falls back to the generic label.
            holder.planName.text =
                if (!item.accountName.isNullOrBlank())
                    "Transfer to ${item.accountName.capitalizeWords()}"
                else "Bank Transfer"

            holder.amount.text =
                "- $currency ${AppHelper.formatKobo(item.amount)}"
            holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_transfer)
        } else if (item.type != ("TRANSFER")) {
            try {
                holder.planName.text = item.description
            } catch (ignored: Exception) {
            }
            holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_topup)
        } else {
            holder.planName.text = item.description

            // Incoming means the user is the receiver but not the sender. A row where both emails
            // equal the user's fails this and the next test and reaches the equal-emails branch.
            if (currentUserEmail == item.receiverEmail &&
                currentUserEmail != item.senderEmail
            ) {
                // Item was received from another user
                holder.planName.text = "Transfer from ${item.senderName}"
                holder.smallerIcon.visibility = View.VISIBLE
                holder.txnIconId.loadStorageImage(
                    item.senderAvatar, R.drawable.ic_avatar2
                )
                holder.amount.text =
                    "$currency ${AppHelper.formatKobo(item.amount)}"
            }
            // if the sender is this user and receiver is another user
            else if (currentUserEmail == item.senderEmail &&
                currentUserEmail != item.receiverEmail
            ) {
                // Item was sent to another user
                val reciever =
                    if (item.recieverPlanIsWallet) item.recieverName else item.recieverPlanName
                holder.planName.text =
                    "Transfer to $reciever"
                holder.smallerIcon.visibility = View.VISIBLE
                holder.amount.text =
                    "- $currency ${AppHelper.formatKobo(item.amount)}"
                holder.txnIconId.loadStorageImage(
                    item.receiverAvatar, R.drawable.ic_avatar2
                )
            } else if (item.senderEmail == item.receiverEmail) {
                // Item was a local transfer on this user
                holder.smallerIcon.isVisible = false
                holder.amount.text =
                    "- $currency ${AppHelper.formatKobo(item.amount)}"
                holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_transfer)
            } else {
                // disable the avatar decoration
                holder.smallerIcon.isVisible = false
                holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_receive)
                holder.amount.text =
                    "$currency ${AppHelper.formatKobo(item.amount)}"
            }

            // Runs after whichever transfer case matched and overrides it. A transfer whose plan
            // is not a wallet therefore always shows the description, an unsigned amount and the
            // receive icon.
            if (!item.planIsWallet) {
                holder.smallerIcon.isVisible = false
                holder.planName.text = item.description
                holder.amount.text =
                    "$currency ${AppHelper.formatKobo(item.amount)}"
                holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_receive)
            }
        }

        // Runs after the type branches, so a status icon replaces the type icon. Lowercasing makes
        // the match case-insensitive, and any other status keeps the type's look.
        when (item.status.lowercase()) {
            "failed" -> {
                holder.planName.setTextColor(Color.parseColor("#7D95B6"))
                holder.txnIconId.setImageResource(R.drawable.icon_failed_colored)
            }
            "cancelled" -> {
                holder.planName.setTextColor(Color.parseColor("#7D95B6"))
                holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_cancel)
            }
            "reversal" -> {
                holder.txnIconId.setImageResource(R.drawable.ic_ca_transaction_reversal)
            }
        }

        // Overwrites the description set earlier. For example, EARNINGS becomes earnings, then
        // Earnings, then Processed; the listed prefix is stripped before capitalizing.
        holder.transactionType.text = item.status
            .lowercase()
            .replace("monnify_", "")
            .replaceFirstChar { it.titlecase() }
            .replace("Earnings", "Processed", ignoreCase = true)

        // With a null listener the click does nothing.
        holder.root.setOnClickListener { v ->
            onRowClick(listener, item, v)
        }
    }
}
