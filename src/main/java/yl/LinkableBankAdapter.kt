package yl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.network.models.PaymentAccount
import com.beldavik.android.payment.fragments.AccountSelectListener
import ug.PaymentAccountItemBinding

/** The accounts that hold a bank that can still be linked; a tap picks one. */
class LinkableBankAdapter : ListAdapter<PaymentAccount, LinkableBankAdapter.ViewHolder>(Diff) {

    private var listener: AccountSelectListener? = null

    fun setListener(listener: AccountSelectListener?) {
        this.listener = listener
    }

    class ViewHolder(val binding: PaymentAccountItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PaymentAccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = getItem(position)
        holder.binding.name.text = account.name
        holder.binding.badge.visibility = android.view.View.GONE
        holder.binding.root.setOnClickListener { listener?.onAccountSelected(account) }
    }

    private object Diff : DiffUtil.ItemCallback<PaymentAccount>() {
        override fun areItemsTheSame(oldItem: PaymentAccount, newItem: PaymentAccount) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PaymentAccount, newItem: PaymentAccount) = oldItem == newItem
    }
}
