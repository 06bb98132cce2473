package app.transactions

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateHeaderBinding
import java.util.Date

/**
 * Viewholder to display the view for the transaction items group by the transaction date.
 */
class DateHeaderViewHolder(
    private val binding: DateHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        binding = DateHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Display appropriate text in the header based on the supplied date.
     *
     * @param txnDate The date of the group of transactions
     */
    fun bindDate(txnDate: Date) {
        // Today is checked first, so a date matching both checks shows "Today".
        binding.textView.text = when {
            // if it is today
            DateUtils.isToday(txnDate.time) -> "Today"
            // if it is yesterday
            DateUtils.isToday(txnDate.time + DateUtils.DAY_IN_MILLIS) -> "Yesterday"
            else -> {
                // otherwise show the date together with its day of the week
                DateUtils.formatDateTime(
                    binding.root.context,
                    txnDate.time,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
                )
            }
        }
    }
}
