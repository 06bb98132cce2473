package paymentbanks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.UserBank
import paymentcards.PaymentActionListener

/** The bank accounts of a payment account, one pager page each; a tap opens the bank. */
class LinkableBankAdapter(private val listener: PaymentActionListener) :
    ListAdapter<UserBank, LinkableBankAdapter.ViewHolder>(Diff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.page_title)
        val subtitle: TextView = view.findViewById(R.id.page_subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_page, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bank = getItem(position)
        holder.title.text = bank.bankName
        holder.subtitle.text = bank.accountNumber
        holder.itemView.setOnClickListener { listener.onBankSelected(bank) }
    }

    private object Diff : DiffUtil.ItemCallback<UserBank>() {
        override fun areItemsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem == newItem
    }
}
