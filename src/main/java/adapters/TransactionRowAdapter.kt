package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanTransactionItemBinding
import app.format.removeTrailingZeros
import app.util.AppHelper

/**
 * The transaction history's rows, one [icon] per tab: what [row] gives of an item (its title,
 * amount, date and status) and, on a tap, [onClick]. Items are the same row when [key] matches.
 */
abstract class TransactionRowAdapter<T : Any>(private val icon: Int, key: (T) -> String?) :
    ListAdapter<T, TransactionRowAdapter.ViewHolder>(Diff(key)) {

    /** A row's texts; [amount] is already formatted (see [naira]). */
    class Row(val title: String, val amount: String, val date: String, val status: String)

    protected abstract fun row(item: T): Row

    protected abstract fun onClick(item: T)

    /** "₦ 15,000" of an amount in kobo such as "1500000". */
    protected fun naira(kobo: String) = "\u20A6 ${AppHelper.formatKobo(kobo).removeTrailingZeros()}"

    class ViewHolder(val binding: PlanTransactionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PlanTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val row = row(item)
        holder.binding.apply {
            txnIcon.setImageResource(icon)
            description.text = row.title
            transactionAmount.text = row.amount
            transactionDate.text = row.date
            status.text = row.status
            root.setOnClickListener { onClick(item) }
        }
    }

    private class Diff<T : Any>(private val key: (T) -> String?) : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(old: T, new: T) = key(old) == key(new)

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(old: T, new: T) = old == new
    }
}
